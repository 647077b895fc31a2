package net.brirerel.materialcalendarview;

import android.view.View;

/**
 * Click listener that passes the clicked view to CalendarView.access$300.
 */
final class NextMonthClickListener implements View.OnClickListener {
  private final CalendarView view;

  private NextMonthClickListener(CalendarView view) {
    this.view = view;
  }

  /**
   * Creates a NextMonthClickListener from the passed source
   *
   * @param source source for an entire CalendarView
   * @return a new NextMonthClickListener
   */
  public static View.OnClickListener create(CalendarView source) {
    return new NextMonthClickListener(source);
  }

  /**
   * Passes both the owning CalendarView and the clicked view.
   */
  @Override public void onClick(View view) {
    CalendarView.access$300(this.view, view);
  }

}
