/*
 * Handles an alarm broadcast by asking CalendarHelper to send whichever reminders are due, doing
 * nothing else itself.
 */
package net.brirerel.canadaholidaycalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CalendarHelper.sendDueReminders(context);
    }
}
