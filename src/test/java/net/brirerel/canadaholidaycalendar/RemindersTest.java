/*
 * Runs the reminder path. MainActivity's start schedules a daily alarm, and firing that alarm
 * posts a notification for each due event whose reminder is on. Tapping the notification opens
 * that event's form. The two stored yearly events differ in title and reminder flag, and one
 * notification is expected.
 */
package net.brirerel.canadaholidaycalendar;

import static net.brirerel.canadaholidaycalendar.AppTestSupport.idle;
import static net.brirerel.canadaholidaycalendar.AppTestSupport.start;
import static net.brirerel.canadaholidaycalendar.AppTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    @Test
    public void dailyAlarmPostsDueRemindersWhoseTapOpensTheEvent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Calendar earlier = Calendar.getInstance();
        // Going four years back keeps today's day and month on the stored date.
        earlier.add(Calendar.YEAR, -4);
        String due = CalendarHelper.dateFormat.format(earlier.getTime());
        // Yearly events from an earlier year are due today at any hour
        store("3", due, "Birthday", "1", "1");
        store("5", due, "Quiet birthday", "1", "0");
        // The intent has no ID extra, so no form opens.
        start(new Intent());
        assertNull(ShadowDialog.getLatestDialog());

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Sending the PendingIntent delivers the broadcast to AlarmReceiver, and idle lets it run.
        alarm.operation.send();
        idle();
        List<Notification> posted =
                shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Canada Holiday Calendar", notification.extras.getString(Notification.EXTRA_TITLE));
        // The text shows today's date, not the stored one, followed by the title.
        assertEquals("[" + new SimpleDateFormat("dd MMM").format(Calendar.getInstance().getTime()) + "] Birthday",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The notification's intent carries the event's ID extra, so onCreate opens that event's
        // form.
        start(shadowOf(notification.contentIntent).getSavedIntent());
        idle();
        EditText title = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTextTitle);
        assertEquals("Birthday", title.getText().toString());
    }
}
