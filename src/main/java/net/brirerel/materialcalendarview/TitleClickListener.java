package net.brirerel.materialcalendarview;

import android.view.View;

/**
 * Click listener that passes the clicked view to CalendarView.showPreviousMonth.
 */
final class TitleClickListener implements View.OnClickListener {
    private final CalendarView view;

    private TitleClickListener(CalendarView view) {
        this.view = view;
    }

    /**
     * Creates a TitleClickListener from the given source
     *
     * @param source source for an entire CalendarView
     * @return a new TitleClickListener
     */
    public static View.OnClickListener create(CalendarView source) {
        return new TitleClickListener(source);
    }

    /**
     * Passes both the owning CalendarView and the clicked view.
     */
    @Override
    public void onClick(View view) {
        CalendarView.showPreviousMonth(this.view, view);
    }

}
