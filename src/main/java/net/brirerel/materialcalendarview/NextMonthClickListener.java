package net.brirerel.materialcalendarview;

import android.view.View;

/**
 * Click listener that passes the clicked view to CalendarView.showNextMonth.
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
    CalendarView.showNextMonth(this.view, view);
  }

}
