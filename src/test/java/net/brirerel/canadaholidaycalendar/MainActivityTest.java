/*
 * Checks MainActivity from its start: the shown month and its stored event, the previous and next
 * buttons moving both the calendar and the list, and the two menu entries with the activities they
 * open. It also checks the adapter's month filter on its own. Events are written with store before
 * start so that loadEvents picks them up.
 */
package net.brirerel.canadaholidaycalendar;

import static net.brirerel.canadaholidaycalendar.AppTestSupport.dayCell;
import static net.brirerel.canadaholidaycalendar.AppTestSupport.idle;
import static net.brirerel.canadaholidaycalendar.AppTestSupport.monthRows;
import static net.brirerel.canadaholidaycalendar.AppTestSupport.start;
import static net.brirerel.canadaholidaycalendar.AppTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import net.brirerel.materialcalendarview.EventDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String title(Calendar month) {
        // Uses the same pattern as CalendarView's title, so both format the month in the default
        // locale alike.
        return new SimpleDateFormat("MMMM yyyy").format(month.getTime());
    }

    private static String shownTitle(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.currentDateLabel)).getText().toString();
    }

    @Test
    public void startShowsThisMonthWithItsStoredEvent() {
        Calendar today = Calendar.getInstance();
        store("1", CalendarHelper.dateFormat.format(today.getTime()), "Dentist", "0", "0");

        MainActivity activity = start(new Intent());

        assertEquals(title(today), shownTitle(activity));
        TextView cell = dayCell(activity, today.get(Calendar.DAY_OF_MONTH));
        // store sets no event type, and this event's expected cell colour is -1.
        assertEquals(-1, ((ColorDrawable) cell.getBackground()).getColor());
        List<String> rows = monthRows(activity);
        assertEquals(1, rows.size());
        // A row's text ends with " | " and the event's title.
        assertTrue(rows.get(0), rows.get(0).endsWith(" | Dentist"));
    }

    @Test
    public void nextAndPreviousButtonsMoveTheMonthAndTheList() {
        Calendar thisMonth = Calendar.getInstance();
        // Day 1 keeps the add below from clamping at a month's end and puts each event inside its
        // own month.
        thisMonth.set(Calendar.DAY_OF_MONTH, 1);
        Calendar nextMonth = (Calendar) thisMonth.clone();
        nextMonth.add(Calendar.MONTH, 1);
        store("1", CalendarHelper.dateFormat.format(thisMonth.getTime()), "Now", "0", "0");
        store("2", CalendarHelper.dateFormat.format(nextMonth.getTime()), "Later", "0", "0");
        MainActivity activity = start(new Intent());

        // The click runs moveMonth, whose listener resets shownMonth and refilters; monthRows then
        // waits for the new filter.
        activity.findViewById(R.id.forwardButton).performClick();
        assertEquals(title(nextMonth), shownTitle(activity));
        List<String> rows = monthRows(activity);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).endsWith(" | Later"));

        activity.findViewById(R.id.previousButton).performClick();
        assertEquals(title(thisMonth), shownTitle(activity));
        rows = monthRows(activity);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).endsWith(" | Now"));
    }

    @Test
    public void menuOpensTheHolidaysAndTheIconCredits() {
        MainActivity activity = start(new Intent());

        shadowOf(activity).clickMenuItem(R.id.action_holidays);
        // clickMenuItem goes through onOptionsItemSelected; the started intent is picked up here
        // and launched by hand.
        Intent holidays = shadowOf(activity).getNextStartedActivity();
        HolidayActivity holidayActivity = Robolectric.buildActivity(HolidayActivity.class, holidays).setup().get();
        idle();
        RecyclerView holidayList = (RecyclerView) holidayActivity.findViewById(R.id.recyclerViewHoliday);
        // 26 holidays under a header for each of 2018, 2019 and 2020
        assertEquals(29, holidayList.getAdapter().getItemCount());
        assertEquals("Holidays 2018", text(holidayList, 0));
        // Row 0 is the first year's header, and row 1 is that year's first holiday.
        assertEquals("  1 Jan | New Year's Day", text(holidayList, 1));

        shadowOf(activity).clickMenuItem(R.id.action_icons);
        Intent icons = shadowOf(activity).getNextStartedActivity();
        IconLicenseActivity iconActivity = Robolectric.buildActivity(IconLicenseActivity.class, icons).setup().get();
        // The icon credits list is expected to hold 30 entries.
        assertEquals(30, ((ListView) iconActivity.findViewById(R.id.listViewIcon)).getAdapter().getCount());
    }

    private static String text(RecyclerView list, int row) {
        // Reads a laid-out child, so the row must be on screen.
        return ((TextView) list.getChildAt(row).findViewById(R.id.textViewRowHoliday)).getText().toString();
    }

    @Test
    public void monthFilterKeepsYearlyRepeatsOfOtherYears() {
        EventDay repeat = new EventDay("2018 07 01", "Anniversary", "1", "1");
        EventDay once = new EventDay("2018 07 02", "Trip", "1", "0");
        EventDay sameMonth = new EventDay("2019 07 03", "Party", "1", "0");
        EventDay otherMonth = new EventDay("2019 08 01", "Meeting", "1", "1");
        // filterEvents is called directly, without the asynchronous filter.
        EventDayAdapter adapter = new EventDayAdapter(new ArrayList<>(Arrays.asList(repeat, once, sameMonth, otherMonth)));

        // For "201907" only the July 2018 yearly event and the July 2019 event match, in input
        // order. The one-off July 2018 trip and the August event are dropped, though the August
        // one repeats.
        assertEquals(Arrays.asList(repeat, sameMonth), adapter.filterEvents("201907"));
    }
}
