package net.brirerel.materialcalendarview.utils;

import java.util.Calendar;

/**
 * A day cell of the CalendarView, holding the day it stands for.
 */
public class CalendarDay {
    /**
     * Held as given, not copied. CalendarView hands each cell its own clone.
     */
    private final Calendar calendar;

    public CalendarDay(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }
}
