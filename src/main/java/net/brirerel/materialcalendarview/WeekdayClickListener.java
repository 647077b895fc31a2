package net.brirerel.materialcalendarview;

import android.view.View;

/**
 * Click listener that passes the clicked view to CalendarView.showNextMonth.
 */
final class WeekdayClickListener implements View.OnClickListener {
    private final CalendarView view;

    private WeekdayClickListener(CalendarView view) {
        this.view = view;
    }

    /**
     * Creates a WeekdayClickListener from the given calendar view
     *
     * @param view source for an entire CalendarView
     * @return a new WeekdayClickListener
     */
    public static View.OnClickListener create(CalendarView view) {
        return new WeekdayClickListener(view);
    }

    /**
     * Passes both the owning CalendarView and the clicked view.
     */
    @Override
    public void onClick(View view) {
        CalendarView.showNextMonth(this.view, view);
    }

}
