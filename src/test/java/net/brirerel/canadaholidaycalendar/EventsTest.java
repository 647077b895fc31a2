/*
 * Drives MainActivity's event form end to end. One test picks a day and saves a new event, one
 * taps a row to edit a stored event in place, and one long-presses a row to delete it. Each test
 * checks the month list, the day cell's colour and the rows read straight from the database.
 */
package net.brirerel.canadaholidaycalendar;

import static net.brirerel.canadaholidaycalendar.AppTestSupport.dayCell;
import static net.brirerel.canadaholidaycalendar.AppTestSupport.idle;
import static net.brirerel.canadaholidaycalendar.AppTestSupport.monthRows;
import static net.brirerel.canadaholidaycalendar.AppTestSupport.start;
import static net.brirerel.canadaholidaycalendar.AppTestSupport.store;
import static net.brirerel.canadaholidaycalendar.AppTestSupport.touchRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import net.brirerel.materialcalendarview.EventDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private static AlertDialog form() {
        // The dialog shows through posted work, so the looper runs first.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static EditText titleOf(AlertDialog form) {
        return (EditText) form.findViewById(R.id.editTextTitle);
    }

    private static List<EventDay> stored(MainActivity activity) {
        // Reads the rows with the same query loadEvents uses, without going through the views.
        return activity.eventDatabase.queryEvents(activity.eventDatabase.getReadableDatabase(), "-9");
    }

    @Test
    public void pickedDayOpensTheFormAndSavesANewEvent() {
        Calendar day = Calendar.getInstance();
        // The calendar opens on this month, so day 15 of it is the cell clicked below.
        day.set(Calendar.DAY_OF_MONTH, 15);
        MainActivity activity = start(new Intent());

        dayCell(activity, 15).performClick();
        AlertDialog form = form();
        titleOf(form).setText("Dentist");
        ((Spinner) form.findViewById(R.id.spinnerType)).setSelection(17);
        ((CheckBox) form.findViewById(R.id.checkBoxRepeat)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.checkBoxRemind)).setChecked(true);
        // Save should store spinner position 17 as icon id "18" and both ticked boxes as "1".
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        List<String> rows = monthRows(activity);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).endsWith(" | Dentist"));
        // The day cell now carries the saved event's colour.
        assertEquals(-1, ((ColorDrawable) dayCell(activity, 15).getBackground()).getColor());
        EventDay saved = stored(activity).get(0);
        // An empty table gives the new event id "1".
        assertEquals("1", saved.getId());
        // The due date is day 15 of this month in CalendarHelper.dateFormat.
        assertEquals(CalendarHelper.dateFormat.format(day.getTime()), saved.getDueDate());
        assertEquals("18", saved.getEvType());
        assertEquals("1", saved.getRepeatType());
        assertEquals("1", saved.getNotif());
    }

    @Test
    public void tappedRowOpensItsEventAndSavesItOverItsRow() {
        Calendar today = Calendar.getInstance();
        // The event is stored before start, so loadEvents lists it as the only row.
        store("4", CalendarHelper.dateFormat.format(today.getTime()), "Dentist", "0", "0");
        MainActivity activity = start(new Intent());

        touchRow(activity, 0, false);
        AlertDialog form = form();
        assertEquals("Dentist", titleOf(form).getText().toString());
        titleOf(form).setText("Doctor");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        List<String> rows = monthRows(activity);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).endsWith(" | Doctor"));
        // Save wrote over row 4 instead of adding a row.
        assertEquals(1, stored(activity).size());
        assertEquals("4", stored(activity).get(0).getId());
        assertEquals("Doctor", stored(activity).get(0).getTitle());

        // The day that holds it opens it too
        dayCell(activity, today.get(Calendar.DAY_OF_MONTH)).performClick();
        // The cell's event has an id other than "0", so onDateSelected opens the stored row
        // through openEvent.
        assertEquals("Doctor", titleOf(form()).getText().toString());
    }

    @Test
    public void longPressedRowIsDeleted() {
        Calendar today = Calendar.getInstance();
        store("4", CalendarHelper.dateFormat.format(today.getTime()), "Dentist", "0", "0");
        MainActivity activity = start(new Intent());

        // A held press reaches onItemLongClick only, so no form opens.
        touchRow(activity, 0, true);

        assertEquals(0, monthRows(activity).size());
        assertEquals(0, stored(activity).size());
        // With no event left, the rebuilt cell has no background at all.
        assertNull(dayCell(activity, today.get(Calendar.DAY_OF_MONTH)).getBackground());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
