/*
 * Holds app-wide static state and helpers: the date formats shared with EventDatabase and
 * EventDayAdapter, the icon catalogue, display formatting, a built-in holiday list and the
 * reminder path. scheduleDailyAlarm fills the icon list and registers an inexact daily broadcast
 * to AlarmReceiver. sendDueReminders reads today's notifiable events from EventDatabase and hands
 * each qualifying one to postNotification. iconList is shared by every caller and stays empty
 * until loadIcons runs, so icon lookups made before then fall back to defaults. monthNames is
 * never assigned here and must be set before the formatting methods are used.
 */
package net.brirerel.canadaholidaycalendar;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import net.brirerel.materialcalendarview.EventDay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarHelper {
    /**
     * Formats and parses the compact strings stored in the duedate column. The pattern is
     * fixed-width with the year first, so string comparison in SQL gives the same order as the
     * dates, e.g. "20190701" < "20191001".
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Year and month only, e.g. "201907"; EventDayAdapter compares these strings when it filters
     * by month.
     */
    public static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");
    /**
     * Parses a due date joined to reminderTime, e.g. "20190701 07:55:00".
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
    public static SimpleDateFormat dayMonthYearFormat = new SimpleDateFormat("dd-MMM-yyyy");

    public static int unsetId = 9999999;
    public static String dollarSign="$";
    /**
     * Repeat-type value that marks an event as yearly; it is compared against
     * EventDay.getRepeatType.
     */
    public static String onValue="1";
    /**
     * Time of day appended to each due date in sendDueReminders to give the instant a reminder
     * refers to.
     */
    public static String reminderTime = "07:55:00";
    public static String[] dayLabels = null;
    public static String[] monthNames;
    public static String[] weekLabels = null;
    public static String[] monthLabels = null;
    public static String[] yearLabels = null;
    public static String ktnCode="KTN";
    public static String kccCode="KCC";
    public static String kcsCode="KCS";
    public static String kdsnCode="KDSN";
    public static int defaultRepeat =1;
    public static String homeLabel = "HOME";
    /**
     * Shared catalogue whose ids run "1" to "30", so a position equals its id minus one;
     * postNotification relies on this when it indexes by evtype.
     */
    public static ArrayList<IconItem> iconList = new ArrayList<>();

    /**
     * Clears the list before adding, so repeated calls leave exactly thirty entries instead of
     * duplicates.
     */
    public static void loadIcons(){
        iconList.clear();
        iconList.add(new IconItem("1","amar",R.drawable.love,"love"));
        iconList.add(new IconItem("2","idea",R.drawable.idea,"idea"));
        iconList.add(new IconItem("3","cumpleaños",R.drawable.birthday,"birthday"));
        iconList.add(new IconItem("4","sonrisa",R.drawable.smile,"smile"));
        iconList.add(new IconItem("5","triste",R.drawable.sad,"sad"));
        iconList.add(new IconItem("6","compras",R.drawable.shopping,"shopping"));
        iconList.add(new IconItem("7","viajes",R.drawable.plane,"plane"));
        iconList.add(new IconItem("8","colegio",R.drawable.college,"college"));
        iconList.add(new IconItem("9","tarea",R.drawable.task,"task"));
        iconList.add(new IconItem("10","dinero",R.drawable.dollar,"dollar"));
        iconList.add(new IconItem("11","recompensa",R.drawable.reward,"reward"));
        iconList.add(new IconItem("12","celebración",R.drawable.celebration,"celebration"));
        iconList.add(new IconItem("13","automóvil",R.drawable.car,"car"));
        iconList.add(new IconItem("14","autobús",R.drawable.bus,"bus"));
        iconList.add(new IconItem("15","entrenar",R.drawable.train,"train"));
        iconList.add(new IconItem("16","barco",R.drawable.boat,"boat"));
        iconList.add(new IconItem("17","píldora",R.drawable.pill,"pill"));
        iconList.add(new IconItem("18","doctor",R.drawable.doctor,"doctor"));
        iconList.add(new IconItem("19","fútbol",R.drawable.soccer,"soccer"));
        iconList.add(new IconItem("20","baloncesto",R.drawable.basket,"basket"));
        iconList.add(new IconItem("21","anillo",R.drawable.ring,"ring"));
        iconList.add(new IconItem("22","race",R.drawable.race,"race"));
        iconList.add(new IconItem("23","email",R.drawable.email,"email"));
        iconList.add(new IconItem("24","movie",R.drawable.movie,"movie"));
        iconList.add(new IconItem("25","deal",R.drawable.deal,"deal"));
        iconList.add(new IconItem("26","dinner",R.drawable.dinner,"dinner"));
        iconList.add(new IconItem("27","discount",R.drawable.discount,"discount"));
        iconList.add(new IconItem("28","camera",R.drawable.camera,"camera"));
        iconList.add(new IconItem("29","maintenance",R.drawable.maintenance,"maintenance"));
        iconList.add(new IconItem("30","running",R.drawable.running,"running"));
    }

    /**
     * Opens the database for each run and closes it at the end. The "x" filter limits rows to
     * events with notifications on that are due today, or yearly events on today's month and day.
     */
    public static void sendDueReminders(Context context) {
        EventDatabase dbh = new EventDatabase(context);
        SQLiteDatabase dbr = dbh.getWritableDatabase();

        ArrayList<EventDay> listEvents=dbh.queryEvents(dbr,"x");
        for (int q=0;q<listEvents.size();q++) {
            EventDay evday = listEvents.get(q);

            // Taken inside the loop, so each event is compared with the clock at its own turn.
            Date now_time = new Date();

            Date dt_due;
            try {
                String taskTimeStr =evday.getDueDate() + " " + reminderTime;
                dt_due = dateTimeFormat.parse(taskTimeStr);
            } catch (ParseException exc) {
                Log.e("ReminderEditActivity", exc.getMessage(), exc);
                // An unparseable due date skips only this event.
                continue;
            }
            boolean postNotif = false;
            // Worked cases for due date "20190701", whose due instant is 07:55 that day: at 07:30
            // that day now is earlier, so it posts; at 09:00 that day neither test passes and
            // nothing is posted; a yearly event stored as "20180701" and checked at 09:00 in 2019
            // passes the year test and posts. Date.getYear counts years since 1900, so comparing
            // two values is a plain year comparison.
            if(now_time.getTime()<dt_due.getTime()){
                postNotif = true;
            }else{
                if(now_time.getYear()>dt_due.getYear()){
                    postNotif = true;

                }
            }
            if(postNotif){
                postNotification(context, evday);
            }

        }
        dbr.close();
        dbh.close();

    }
    private static void postNotification(Context context, EventDay evday) {
        // Loads the catalogue lazily because this can run from a broadcast when nothing else has
        // filled it.
        if(iconList.size()==0){
            loadIcons();
        }

        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification must name an existing channel; creating the same channel
        // id again on later calls does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("channel-05", "Channel 5", NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(mChannel);
        }

        // The event id serves as the notification id and as the PendingIntent request code. Each
        // event therefore gets its own notification slot and intent, and posting the same event
        // again replaces the earlier notification.
        int remId = Integer.valueOf(evday.getId()).intValue();

        Intent activityIntent = new Intent(context, MainActivity.class);
        activityIntent.putExtra("ID", remId);
        String apname=context.getResources().getString(R.string.app_name);

        // evtype "1" maps to index 0 ("love"); the value must lie between 1 and the size of the
        // list.
        String foto=iconList.get(Integer.valueOf(evday.getEvType()).intValue() -1).getIconName();

        // Resolves the drawable name back to a resource id so the large icon shows the event's
        // chosen icon; the small icon is always the love drawable.
        int imgResId = context.getResources().getIdentifier(foto, "drawable",context.getPackageName());
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(),imgResId);

            String ev="["+evday.formatDueDate()+"] "+evday.getTitle();

            final Notification notif = new NotificationCompat.Builder(context,"channel-05")
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, remId, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setContentTitle(apname)
                    .setContentText(ev)
                    .setColor(Color.WHITE)
                    .setSmallIcon(R.drawable.love)
                    .setLargeIcon(bm)
                    .setTicker(apname)
                    .setWhen(System.currentTimeMillis())
                    .build();

        notif.defaults |= Notification.DEFAULT_SOUND;
            notif.flags |= Notification.FLAG_AUTO_CANCEL;
            nm.notify(remId, notif);
    }

    /**
     * Finds an IconItem by its id string, e.g. "3" gives "birthday"; an unmatched id, or an empty
     * catalogue, gives "task".
     */
    public static String iconNameForKeyword(String keyword) {
        String icon="task";
        for(IconItem anIcon: iconList) {
            if(anIcon.getId().equals(keyword)) {
                icon= anIcon.getIconName();
                break;
            }
        }
        return icon;
    }


    /**
     * Appends fixed holiday entries for three years straight into the caller's list; nothing is
     * written to the database.
     */
    public static void addHolidays(List<EventDay> listEvents) {
        listEvents.add(new EventDay("2018 01 01", "New Year's Day", "999", "0"));
        listEvents.add(new EventDay("2018 03 30", "Good Friday", "999", "0"));
        listEvents.add(new EventDay("2018 05 20", "Victoria Day", "999", "0"));
        listEvents.add(new EventDay("2018 07 01", "Canada Day", "999", "0"));
        listEvents.add(new EventDay("2018 07 02", "Canada Day Observed", "999", "0"));
        listEvents.add(new EventDay("2018 09 03", "Labor Day", "999", "0"));
        listEvents.add(new EventDay("2018 10 08", "Thanksgiving Day", "999", "0"));
        listEvents.add(new EventDay("2018 11 11", "Remembrance Day", "999", "0"));
        listEvents.add(new EventDay("2018 11 12", "Remembrance Day Observed", "999", "0"));
        listEvents.add(new EventDay("2018 12 25", "Christmas Day", "999", "0"));

        listEvents.add(new EventDay("2019 01 01", "New Year's Day", "999", "0"));
        listEvents.add(new EventDay("2019 04 19", "Good Friday", "999", "0"));
        listEvents.add(new EventDay("2019 05 20", "Victoria Day", "999", "0"));
        listEvents.add(new EventDay("2019 07 01", "Canada Day", "999", "0"));
        listEvents.add(new EventDay("2019 09 02", "Labor Day", "999", "0"));
        listEvents.add(new EventDay("2019 10 14", "Thanksgiving Day", "999", "0"));
        listEvents.add(new EventDay("2019 11 11", "Remembrance Day", "999", "0"));
        listEvents.add(new EventDay("2019 12 25", "Christmas Day", "999", "0"));

        listEvents.add(new EventDay("2020 01 01", "New Year's Day", "999", "0"));
        listEvents.add(new EventDay("2020 04 10", "Good Friday", "999", "0"));
        listEvents.add(new EventDay("2020 05 18", "Victoria Day", "999", "0"));
        listEvents.add(new EventDay("2020 07 01", "Canada Day", "999", "0"));
        listEvents.add(new EventDay("2020 09 07", "Labor Day", "999", "0"));
        listEvents.add(new EventDay("2020 10 12", "Thanksgiving Day", "999", "0"));
        listEvents.add(new EventDay("2020 11 11", "Remembrance Day", "999", "0"));
        listEvents.add(new EventDay("2020 12 25", "Christmas Day", "999", "0"));
    }

    /**
     * Builds "day-month-year" from the padded day and monthNames; e.g. day 5, getMonth 6 and
     * getYear 119 give "  5-" + monthNames[6] + "-2019". getMonth is zero-based, so monthNames
     * needs twelve entries starting at January.
     */
    public static String formatDate(Date timeSelected) {
        int day = timeSelected.getDate();
        int month = timeSelected.getMonth();
        String  fechaActual = padDay("" + day) + "-" + monthNames[month] + "-" + (timeSelected.getYear() + 1900);
        return fechaActual;
    }

    /**
     * Any string whose length is not two gets two leading spaces: "5" becomes "  5" and "12" stays
     * "12".
     */
    public static String padDay(String dayOfMonth) {
        String aString = dayOfMonth;
        if (dayOfMonth.length() != 2) {
            aString = "  " + dayOfMonth;
        }
        return aString;
    }
    /**
     * Same as formatDate but without the year and with a space separator, e.g. "12 " +
     * monthNames[11].
     */
    public static String formatDayMonth(Date timeSelected) {
        int day = timeSelected.getDate();
        int month = timeSelected.getMonth();
        String  fechaActual = padDay("" + day) + " " + monthNames[month];
        return fechaActual;
    }

    /**
     * Turns a duedate string such as "20190701" into a Calendar at local midnight of that day. It
     * returns null when the text does not match dateFormat, so a bad row ends up with a null
     * calendar.
     */
    public static Calendar parseDate(String dueDate) {
        Date fechab=null;
        Calendar fechac=null;
        try {
            fechab = dateFormat.parse(dueDate);
            fechac = Calendar.getInstance();
            fechac.setTime(fechab);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fechac;
    }

    public static void scheduleDailyAlarm(Context context) {
        loadIcons();
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Uses request code 0 and no flags, so a later call yields a matching PendingIntent and
        // the alarm is replaced rather than duplicated.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Set the alarm to start at approximately 7:30 a.m.
        Calendar calendar = Calendar.getInstance();
        // Only hour and minute are changed; seconds and milliseconds keep their current values. If
        // 07:30 has already passed today, the first trigger lies in the past and AlarmManager
        // delivers it soon instead of waiting a day.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 07);
        calendar.set(Calendar.MINUTE, 30);

        // Inexact repeating lets the system shift delivery, so the 07:30 start is approximate; it
        // is still set before reminderTime's 07:55.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

}
