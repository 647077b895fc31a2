package net.brirerel.materialcalendarview;

import android.view.View;

/**
 * Click listener that passes the clicked view to CalendarView.showPreviousMonth.
 */
final class PreviousMonthClickListener implements View.OnClickListener {
  private final CalendarView view;

  private PreviousMonthClickListener(CalendarView view) {
    this.view = view;
  }

  /**
   * Creates a PreviousMonthClickListener from the given source
   *
   * @param source source for an entire CalendarView
   * @return a new PreviousMonthClickListener
   */
  public static View.OnClickListener create(CalendarView source) {
    return new PreviousMonthClickListener(source);
  }

  /**
   * Passes both the owning CalendarView and the clicked view.
   */
  @Override public void onClick(View view) {
    CalendarView.showPreviousMonth(this.view, view);
  }

}
