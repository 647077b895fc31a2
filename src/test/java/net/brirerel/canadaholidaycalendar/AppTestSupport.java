/*
 * Helpers the Robolectric tests share. store writes a row through EventDatabase before an activity
 * starts. start builds MainActivity and waits, through monthRows, until the asynchronous month
 * filter has replaced the adapter's list. dayCell and touchRow find and touch calendar cells and
 * list rows, and idle runs queued main-thread work.
 */
package net.brirerel.canadaholidaycalendar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brirerel.materialcalendarview.EventDay;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests share: storing events, starting the app and reading and touching its screen.
 */
class AppTestSupport {

    static void store(String id, String dueDate, String title, String repeat, String notif) {
        // The application context puts the row in the database the activity opens later; the event
        // type is not set.
        EventDatabase database = new EventDatabase(RuntimeEnvironment.getApplication());
        EventDay eventDay = new EventDay();
        eventDay.setId(id);
        eventDay.setDueDate(dueDate);
        eventDay.setTitle(title);
        eventDay.setRepeatType(repeat);
        eventDay.setNotif(notif);
        database.insertEvent(database.getWritableDatabase(), eventDay);
        database.close();
    }

    static MainActivity start(Intent intent) {
        // setup runs the lifecycle through onCreate, onStart and onResume, so loadEvents has
        // already run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        monthRows(activity);
        return activity;
    }

    static void idle() {
        // Advancing the main looper delivers posted work such as the filter's results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The texts of the month list's rows, once the month filter has handed its list back.
     */
    static List<String> monthRows(MainActivity activity) {
        // showMonthEvents hands the adapter MainActivity.events itself, so the same reference
        // means the filter has not published yet. The real sleep gives the filter's worker thread
        // time, and after 200 rounds the rows are read anyway.
        for (int i = 0; i < 200 && activity.eventDayAdapter.events == activity.events; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so the result is the visible rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.textViewDesc)).getText().toString());
        }
        return rows;
    }

    static TextView dayCell(MainActivity activity, int day) {
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.calendarGrid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = (TextView) grid.getChildAt(i);
            // Header and blank cells have no tag, so a weekday name or a blank never matches.
            if (cell.getTag() != null && cell.getText().toString().equals("" + day)) {
                return cell;
            }
        }
        throw new AssertionError("no cell for day " + day);
    }

    /**
     * Touches the middle of the list's row, held long enough for a long press when asked.
     */
    static void touchRow(MainActivity activity, int row, boolean longPress) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        View child = list.getChildAt(row);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // Running the main looper for one second passes the long-press timeout before the up
            // event.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The up event keeps the down time and takes the current time as its event time.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
