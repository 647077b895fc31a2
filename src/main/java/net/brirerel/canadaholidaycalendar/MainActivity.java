/*
 * Shows the stored events and the holidays in a month calendar, with a list below it filtered to
 * the shown month, and edits events through one dialog form. onCreate sets up CalendarHelper's
 * shared month names and icon list, the database, the calendar and the list. loadEvents then fills
 * both views from one sorted list. Day picks, row taps and a reminder's "ID" extra all lead to
 * showEventForm. Its Save button and a row's long press write to the database and then call
 * loadEvents again, so both views are rebuilt from the stored rows.
 */
package net.brirerel.canadaholidaycalendar;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import net.brirerel.materialcalendarview.CalendarView;
import net.brirerel.materialcalendarview.EventDay;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * The month calendar with the stored events and the holidays, and the list of the shown month's
 * events. A picked day or a tapped row opens the event form; a long press deletes the event.
 */
public class MainActivity extends AppCompatActivity implements RecyclerTouchListener.ItemClickListener {

    CalendarView calendarView;
    EventDayAdapter eventDayAdapter;
    EventDatabase eventDatabase;
    ArrayList<EventDay> events;
    /**
     * The month the list is filtered to. It starts at today, the month the calendar opens on, and
     * is replaced by the calendar's copy on each month change.
     */
    Calendar shownMonth = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // formatDate and formatDayMonth read the month names
        CalendarHelper.monthNames = new DateFormatSymbols().getShortMonths();
        // Also loads the icon list, which the stored events' icons are looked up in
        CalendarHelper.scheduleDailyAlarm(this);
        eventDatabase = new EventDatabase(this);

        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calendarView.setOnDayClickListener(ActivityDateListener.create(this));
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(Calendar month) {
                // The calendar hands over a clone of its page, so keeping it here cannot move the
                // calendar.
                shownMonth = month;
                showMonthEvents();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        eventDayAdapter = new EventDayAdapter(new ArrayList<EventDay>());
        recyclerView.setAdapter(eventDayAdapter);
        // Passing this makes onItemClick and onItemLongClick receive the touched row's position.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, this));
        // This must come after the adapter and the calendar exist, since it hands the list to
        // both; the icon list loaded by scheduleDailyAlarm is ready by then too.
        loadEvents();

        // A reminder's notification names its event
        int id = getIntent().getIntExtra("ID", CalendarHelper.unsetId);
        // unsetId is the default when the extra is absent, so a normal launch opens no form; the
        // int id is turned into the string form the query takes.
        if (id != CalendarHelper.unsetId) {
            openEvent("" + id);
        }
    }

    void loadEvents() {
        // Each call reads the events afresh from the database and adds the holidays on top. The
        // sort fixes the order that CalendarView.eventOn scans, so it decides which event colours
        // a day that holds several.
        events = eventDatabase.queryEvents(eventDatabase.getReadableDatabase(), "-9");
        CalendarHelper.addHolidays(events);
        Collections.sort(events);
        // This redraws the shown month with the new colours; the list follows through
        // showMonthEvents.
        calendarView.setEvents(events);
        showMonthEvents();
    }

    /**
     * The filter replaces the adapter's list, so it is handed all events again first.
     */
    void showMonthEvents() {
        eventDayAdapter.setEvents(events);
        // %tY%<tm gives the four-digit year and two-digit month of the same Calendar, e.g. July
        // 2019 gives "201907". The filter publishes later on the main thread and replaces
        // eventDayAdapter.events with the month's rows, which is the list onItemClick indexes.
        eventDayAdapter.getFilter().filter(String.format("%tY%<tm", shownMonth));
    }

    /**
     * A day without a stored event opens the form for a new event on that day.
     */
    public void onDateSelected(EventDay eventDay) {
        if (eventDay.getId().equals("0")) {
            // A fresh EventDay is built from the day's calendar rather than editing the one passed
            // in.
            showEventForm(new EventDay(eventDay.getCalendar()));
        } else {
            openEvent(eventDay.getId());
        }
    }

    void openEvent(String id) {
        // One form opens for each row the query returns for the id; an id with no row opens
        // nothing.
        for (EventDay eventDay : eventDatabase.queryEvents(eventDatabase.getReadableDatabase(), id)) {
            showEventForm(eventDay);
        }
    }

    void showEventForm(final EventDay eventDay) {
        View form = getLayoutInflater().inflate(R.layout.dialog_event, null);
        final EditText title = (EditText) form.findViewById(R.id.editTextTitle);
        final Spinner type = (Spinner) form.findViewById(R.id.spinnerType);
        final CheckBox repeat = (CheckBox) form.findViewById(R.id.checkBoxRepeat);
        final CheckBox remind = (CheckBox) form.findViewById(R.id.checkBoxRemind);
        // The spinner lists CalendarHelper.iconList, so its positions line up with the list Save
        // reads the icon from.
        type.setAdapter(new IconSpinnerAdapter(this, R.layout.spinner_rows, CalendarHelper.iconList, getResources()));
        title.setText(eventDay.getTitle());
        // An icon's position is its id minus one
        type.setSelection(Integer.valueOf(eventDay.getEvType()) - 1);
        // A box is ticked only when the stored value equals onValue; any other value shows
        // unticked and is saved back as "0".
        repeat.setChecked(CalendarHelper.onValue.equals(eventDay.getRepeatType()));
        remind.setChecked(CalendarHelper.onValue.equals(eventDay.getNotif()));
        // Cancel has no listener, so it only dismisses the dialog: the EventDay is left unchanged
        // and nothing is written.
        new AlertDialog.Builder(this)
                .setTitle(CalendarHelper.formatDate(eventDay.getDate().getTime()))
                .setView(form)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Save copies the fields into the same EventDay it was opened with, so a
                        // stored event keeps its id and date.
                        eventDay.setTitle(title.getText().toString());
                        // Position p saves iconList.get(p)'s id, the reverse of the selection
                        // above: position 17 saves "18", as EventsTest checks.
                        eventDay.setEvType(CalendarHelper.iconList.get(type.getSelectedItemPosition()).getId());
                        eventDay.setRepeatType(repeat.isChecked() ? CalendarHelper.onValue : "0");
                        eventDay.setNotif(remind.isChecked() ? CalendarHelper.onValue : "0");
                        saveEvent(eventDay);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * A new event (id "0") takes the next free id; a stored one is written over its own row.
     */
    void saveEvent(EventDay eventDay) {
        SQLiteDatabase db = eventDatabase.getWritableDatabase();
        if (eventDay.getId().equals("0")) {
            // In an empty table the first new event gets "1", as EventsTest expects.
            eventDay.setId("" + eventDatabase.nextIdFor(db, "tbl_event"));
        }
        // The due date is rebuilt from the EventDay's date on each save, in
        // CalendarHelper.dateFormat, the same format the tests store and compare.
        eventDay.setDueDate(CalendarHelper.dateFormat.format(eventDay.getDate().getTime()));
        eventDatabase.insertEvent(db, eventDay);
        // The reload makes the calendar colour and the list row show the write.
        loadEvents();
    }

    /**
     * Holiday rows (type 999) are not stored events, so taps on them do nothing.
     */
    @Override
    public void onItemClick(View child, int position) {
        // position indexes the adapter's filtered month list, the rows actually shown, not
        // MainActivity.events.
        EventDay eventDay = eventDayAdapter.events.get(position);
        if (!eventDay.getEvType().equals("999")) {
            openEvent(eventDay.getId());
        }
    }

    @Override
    public void onItemLongClick(View child, int position) {
        EventDay eventDay = eventDayAdapter.events.get(position);
        if (!eventDay.getEvType().equals("999")) {
            // The delete happens at once, with no confirmation, and the reload then removes the
            // row and the day's colour.
            eventDatabase.deleteEvent(eventDatabase.getWritableDatabase(), eventDay.getId());
            loadEvents();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_holidays) {
            startActivity(new Intent(this, HolidayActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_icons) {
            startActivity(new Intent(this, IconLicenseActivity.class));
            return true;
        }
        // Unhandled items go to the base class, which gives its own result.
        return super.onOptionsItemSelected(item);
    }
}
