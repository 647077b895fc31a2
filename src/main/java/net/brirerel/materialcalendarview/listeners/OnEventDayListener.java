package net.brirerel.materialcalendarview.listeners;

import net.brirerel.materialcalendarview.EventDay;

/**
 * Told of the day picked in a CalendarView, as the first event on it or a new EventDay for it.
 */
public interface OnEventDayListener {
    /**
     * Never null: an empty day arrives as a new EventDay.
     */
    void onEventDay(EventDay eventDay);
}
