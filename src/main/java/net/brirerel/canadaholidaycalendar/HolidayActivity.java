/*
 * Shows a scrolling list of holidays grouped by year. onCreate inflates the layout, hides the
 * floating button and prepares the RecyclerView with a linear layout manager, then calls
 * loadHolidays. loadHolidays has CalendarHelper fill eventDays and turns them into listItems: a
 * year header before each run of holidays in the same year, and one "day month | title" line per
 * holiday. It then hands that list to a HolidayAdapter.
 */
package net.brirerel.canadaholidaycalendar;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.brirerel.materialcalendarview.EventDay;

public class HolidayActivity extends AppCompatActivity {

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView holidayRecyclerView;

    /**
     * Both lists start empty for each activity instance and are filled once, from onCreate through
     * loadHolidays.
     */
    List<EventDay> eventDays = new ArrayList<>();
    List<HolidayItem> listItems = new ArrayList<>();



    private void loadHolidays() {

        CalendarHelper.addHolidays(eventDays);

        // First Year
        int prevYear = eventDays.get(0).getDate().getTime().getYear() + 1900;
        listItems.add(HolidayItem.ofText(getString(R.string.holidays) + " " + prevYear));

        // A new year header is inserted whenever the year changes
        for (EventDay eventDay : eventDays) {
            int year = eventDay.getDate().getTime().getYear() + 1900;
            // Headers assume eventDays is ordered by year. Days in 2017, 2017, 2018 give header
            // 2017, two rows, header 2018, one row, while a 2017 day after a 2018 one would add a
            // second 2017 header.
            if (year == prevYear) {
                listItems.add(HolidayItem.ofDate(CalendarHelper.formatDayMonth(eventDay.getDate().getTime()) + " | " + eventDay.getTitle()));
            } else {
                prevYear = year;
                listItems.add(HolidayItem.ofText(getString(R.string.holidays) + " " + prevYear));
                listItems.add(HolidayItem.ofDate(CalendarHelper.formatDayMonth(eventDay.getDate().getTime()) + " | " + eventDay.getTitle()));
            }
        }


        HolidayAdapter holidayAdapter = new HolidayAdapter(listItems);
        holidayRecyclerView.setAdapter(holidayAdapter);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        fab.setVisibility(View.GONE);

        holidayRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewHoliday);
        holidayRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(HolidayActivity.this);
        holidayRecyclerView.setLayoutManager(layoutManager);

        // Must run after holidayRecyclerView is assigned and given its layout manager, because
        // loadHolidays sets the adapter on it.
        loadHolidays();
    }


}
