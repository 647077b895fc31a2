package net.brirerel.materialcalendarview.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

    /**
     * Reads a yyyyMMdd date, for example "20190701", into a Calendar at the start of that day.
     */
    public static Calendar toCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Time fields come from the parse, so the result is local midnight. The default format
            // is lenient, so "20191301" reads as January 2020.
            calendar.setTime(new SimpleDateFormat("yyyyMMdd").parse(date));
        } catch (ParseException e) {
            // Unparseable text throws IllegalArgumentException carrying that text.
            throw new IllegalArgumentException(date, e);
        }
        return calendar;
    }
}
