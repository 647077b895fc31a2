package net.brirerel.materialcalendarview;

import com.annimon.stream.function.Function;

import net.brirerel.materialcalendarview.utils.CalendarDay;

/**
 * Stateless singleton implementing Function that maps a CalendarDay to its Calendar.
 */
final class CalendarDayFunction implements Function {
    private static final CalendarDayFunction INSTANCE = new CalendarDayFunction();

    private CalendarDayFunction() {
        // No instances
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        // Throws ClassCastException for any input that is not a CalendarDay.
        return ((CalendarDay) input).getCalendar();
    }
}
