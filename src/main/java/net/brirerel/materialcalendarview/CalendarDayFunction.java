package net.brirerel.materialcalendarview;

import com.a.a.a.b;

import net.brirerel.materialcalendarview.utils.CalendarDay;

/**
 * Stateless singleton implementing b that maps a CalendarDay to its Calendar.
 */
final class CalendarDayFunction implements b {
    private static final CalendarDayFunction INSTANCE = new CalendarDayFunction();

    private CalendarDayFunction() {
        // No instances
    }

    public static b getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object input) {
        // Throws ClassCastException for any input that is not a CalendarDay.
        return ((CalendarDay) input).getCalendar();
    }
}
