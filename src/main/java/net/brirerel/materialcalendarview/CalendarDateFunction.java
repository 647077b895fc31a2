package net.brirerel.materialcalendarview;

import com.a.a.a.b;

import java.util.Calendar;

/**
 * Stateless singleton implementing b that maps a Calendar through CalendarView.getDate.
 */
final class CalendarDateFunction implements b {
    private static final CalendarDateFunction INSTANCE = new CalendarDateFunction();

    private CalendarDateFunction() {
        // No instances
    }

    public static b getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object input) {
        // The input must be a Calendar, or the cast throws.
        return CalendarView.getDate((Calendar) input);
    }
}
