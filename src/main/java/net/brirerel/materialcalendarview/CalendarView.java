/*
 * Draws one month as a grid of text cells and reports taps and month moves to listeners. showMonth
 * rebuilds the whole grid from currentPage and the events list: a title, seven weekday headers,
 * blanks up to day 1, then one tagged, clickable cell per day. The previous and next buttons call
 * moveMonth, which shifts currentPage, redraws and hands the listener a copy. A day tap maps the
 * cell's tag back to its Calendar and reports the first event on that day, or a new EventDay for
 * it.
 */
package net.brirerel.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.brirerel.canadaholidaycalendar.R;
import net.brirerel.materialcalendarview.listeners.OnEventDayListener;
import net.brirerel.materialcalendarview.utils.CalendarDay;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Month calendar: the month and year between a previous and a next button, over the days of that
 * month, where a day that holds an event takes the colour of its first event.
 */
public class CalendarView extends LinearLayout {

    /**
     * Told of the month shown after the previous or next button.
     */
    public interface OnMonthChangeListener {
        void onMonthChange(Calendar month);
    }

    /**
     * Gives the title, e.g. "July 2019"; MainActivityTest builds the title it expects with the
     * same pattern.
     */
    private final SimpleDateFormat titleFormat = new SimpleDateFormat("MMMM yyyy");
    /**
     * Day keys drop the time, so events and cells on the same date match whatever their hour.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Day 1 of the shown month.
     */
    private final Calendar currentPage = Calendar.getInstance();
    private final TextView title;
    private final GridLayout grid;
    /**
     * It starts empty so the constructor's first showMonth can run before setEvents. setEvents
     * keeps the caller's list itself, not a copy.
     */
    private List<EventDay> events = new ArrayList<>();
    private OnEventDayListener onDayClickListener;
    private OnMonthChangeListener onMonthChangeListener;

    private final View.OnClickListener dayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View dayView) {
            // The tag set in showMonth is turned back into that cell's Calendar by
            // CalendarDayFunction.
            Calendar day = (Calendar) CalendarDayFunction.getInstance().apply(dayView.getTag());
            EventDay eventDay = eventOn(day);
            // With no listener set, taps are ignored.
            if (onDayClickListener != null) {
                onDayClickListener.onEventDay(eventDay != null ? eventDay : new EventDay(day));
            }
        }
    };

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.calendar_view, this);
        title = (TextView) findViewById(R.id.currentDateLabel);
        grid = (GridLayout) findViewById(R.id.calendarGrid);
        findViewById(R.id.previousButton).setOnClickListener(PreviousMonthClickListener.create(this));
        findViewById(R.id.forwardButton).setOnClickListener(NextMonthClickListener.create(this));
        // Day 1 keeps month steps from clamping: 31 January plus one month would become 28 or 29
        // February, while 1 January becomes 1 February.
        currentPage.set(Calendar.DAY_OF_MONTH, 1);
        showMonth();
    }

    public static Date getDate(Calendar calendar) {
        return calendar.getTime();
    }

    /**
     * Shows the month after the shown one.
     */
    static void showNextMonth(CalendarView calendarView, View button) {
        calendarView.moveMonth(1);
    }

    /**
     * Shows the month before the shown one.
     */
    static void showPreviousMonth(CalendarView calendarView, View button) {
        calendarView.moveMonth(-1);
    }

    public void setEvents(List<EventDay> events) {
        this.events = events;
        showMonth();
    }

    public void setOnDayClickListener(OnEventDayListener listener) {
        onDayClickListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    private void moveMonth(int months) {
        currentPage.add(Calendar.MONTH, months);
        showMonth();
        if (onMonthChangeListener != null) {
            // The listener gets a clone, so changes it makes to that Calendar cannot move the
            // page; it runs after the redraw.
            onMonthChangeListener.onMonthChange((Calendar) currentPage.clone());
        }
    }

    private void showMonth() {
        title.setText(titleFormat.format(getDate(currentPage)));
        // The whole grid is rebuilt on each call, so old cells, tags and colours never linger.
        grid.removeAllViews();
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        // getShortWeekdays is indexed by the Calendar constants, SUNDAY = 1 to SATURDAY = 7, so
        // index 0 is never read.
        for (int weekday = Calendar.SUNDAY; weekday <= Calendar.SATURDAY; weekday++) {
            addCell(weekdays[weekday]);
        }
        // The walk uses a copy so currentPage stays on day 1.
        Calendar day = (Calendar) currentPage.clone();
        // Blank cells put day 1 under its weekday
        for (int weekday = Calendar.SUNDAY; weekday < day.get(Calendar.DAY_OF_WEEK); weekday++) {
            // A month whose day 1 is a Wednesday (DAY_OF_WEEK 4) gets three blanks, for Sunday to
            // Tuesday.
            addCell("");
        }
        int month = day.get(Calendar.MONTH);
        // The loop stops when adding a day rolls into the next month, which gives 28 to 31 day
        // cells.
        while (day.get(Calendar.MONTH) == month) {
            TextView cell = addCell("" + day.get(Calendar.DAY_OF_MONTH));
            // Each tag gets its own clone because day keeps moving; header and blank cells get no
            // tag, which AppTestSupport.dayCell relies on.
            cell.setTag(new CalendarDay((Calendar) day.clone()));
            cell.setOnClickListener(dayClickListener);
            EventDay eventDay = eventOn(day);
            if (eventDay != null) {
                // colorId holds a colour int as a decimal string.
                cell.setBackgroundColor(Integer.valueOf(eventDay.getColorId()));
                cell.setTextColor(Color.BLACK);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private TextView addCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 8, 0, 8);
        // UNDEFINED lets GridLayout place the cells one after another; width 0 with weight 1
        // shares each row's width equally among the columns.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        grid.addView(cell, params);
        return cell;
    }

    /**
     * The first event on the given day, or null.
     */
    private EventDay eventOn(Calendar day) {
        // This is a linear scan of the whole list for every cell, so list order decides which
        // event a day shows.
        String key = dayKey(day);
        for (EventDay eventDay : events) {
            if (key.equals(dayKey(eventDay.getCalendar()))) {
                return eventDay;
            }
        }
        return null;
    }

    private String dayKey(Calendar calendar) {
        // Formats the Date that CalendarDateFunction gives for the calendar, e.g. 1 July 2019
        // gives "20190701".
        return dayFormat.format(CalendarDateFunction.getInstance().apply(calendar));
    }
}
