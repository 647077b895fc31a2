package net.brirerel.canadaholidaycalendar;

import net.brirerel.materialcalendarview.EventDay;
import net.brirerel.materialcalendarview.listeners.OnEventDayListener;

/**
 * Passes each calendar event-day callback straight to MainActivity.onDateSelected.
 */
final class ActivityDateListener implements OnEventDayListener {
    private final MainActivity activity;

    private ActivityDateListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates a listener that forwards events to the given activity
     *
     * @param activity activity that receives the events
     * @return a new ActivityDateListener
     */
    public static OnEventDayListener create(MainActivity activity) {
        return new ActivityDateListener(activity);
    }

    @Override
    public void onEventDay(EventDay calendarDay) {
        activity.onDateSelected(calendarDay);
    }

}
