package net.brirerel.materialcalendarview;

import com.annimon.stream.function.Function;

import java.util.Calendar;

/**
 * Stateless singleton implementing Function that maps a Calendar through CalendarView.getDate.
 */
final class CalendarDateFunction implements Function {
    private static final CalendarDateFunction INSTANCE = new CalendarDateFunction();

    private CalendarDateFunction() {
        // No instances
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        // The input must be a Calendar, or the cast throws.
        return CalendarView.getDate((Calendar) input);
    }
}
