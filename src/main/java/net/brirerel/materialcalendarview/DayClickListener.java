package net.brirerel.materialcalendarview;

import android.view.View;

/**
 * Click listener that passes the clicked view to CalendarView.showNextMonth.
 */
final class DayClickListener implements View.OnClickListener {
  private final CalendarView view;

  private DayClickListener(CalendarView calendarView) {
    this.view = calendarView;
  }

  /**
   * Creates a DayClickListener from the given calendar view
   *
   * @param calendarView source for an entire CalendarView
   * @return a new DayClickListener
   */
  public static View.OnClickListener create(CalendarView calendarView) {
    return new DayClickListener(calendarView);
  }

  /**
   * Passes both the owning CalendarView and the clicked view.
   */
  @Override public void onClick(View view) {
    CalendarView.showNextMonth(this.view, view);
  }

}
