/*
 * Wraps one SQLite table, tbl_event in database "dbcal", which holds user events with dates kept
 * as yyyyMMdd text. Callers open a database through the helper and pass it to each method, so
 * opening and closing stay with them. Both query methods map rows into EventDay in the same column
 * order, parse the date with CalendarHelper.parseDate and take the icon name from evtype via
 * CalendarHelper.iconNameForKeyword. CalendarHelper.loadIcons should therefore run first, or every
 * icon reads "task".
 */
package net.brirerel.canadaholidaycalendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import net.brirerel.materialcalendarview.EventDay;

import java.util.ArrayList;
import java.util.Calendar;

public class EventDatabase extends SQLiteOpenHelper {


    public EventDatabase(Context context) {
        // Version 1; raising it would call onUpgrade, which changes no tables.
        super(context, "dbcal", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs; no table is dropped or altered.
        Log.w("Constants","Upgrading database, which will destroy all old data");
    }
    @Override
    public void onOpen(SQLiteDatabase db) {
        // Runs on every open of the database and only logs.
        Log.w("Constants","Upgrading database, which will destroy all old data");
    }

    /**
     * replace inserts the row, or deletes and rewrites an existing row that has the same _id, so
     * one method serves both add and edit. It returns the new row id, or -1 on error.
     */
    public long insertEvent(SQLiteDatabase database, EventDay eveday) {
        ContentValues values = new ContentValues();

        values.put("duedate", eveday.getDueDate());
        values.put("_id", eveday.getId());
        values.put("title", eveday.getTitle());
        values.put("description", eveday.getDescription());
        values.put("evtype", eveday.getEvType());
        values.put("repeattype", eveday.getRepeatType());
        values.put("image", eveday.getUrlImage());
        values.put("notif", eveday.getNotif());
        values.put("status", eveday.getRepeatType());
        values.put("colorid", eveday.getColorId());



        return database.replace("tbl_event", "_id", values);
    }

    /**
     * Only the id mode binds its value as an argument; the other modes build their SQL from dates
     * formatted here. Every mode except the id lookup leaves out rows whose _id is 0 or below.
     */
    public ArrayList<EventDay> queryEvents(SQLiteDatabase db,String filter){
        String query="";
        String[] args = null;
        //filter 0 = semua dari hari ini
        //filter -9 = semua record
        //filter x = untuk notifikasi 1 = akan di tampilkan jika di tabel notif value >0
        //filter lainnya = event dengan _id tersebut
        if(filter.equals("0")){
            Calendar cal = Calendar.getInstance();
            // Text comparison on yyyyMMdd follows date order, so ">=" today keeps rows for today
            // and later.
            query = "SELECT _id, duedate, title, description, evtype, repeattype, image,status,notif, colorid FROM tbl_event where _id>0 and duedate >= '"+CalendarHelper.dateFormat.format(cal.getTime())+"' ORDER BY duedate";

        }else if(filter.equals("-9")){
            query = "SELECT _id, duedate, title, description, evtype, repeattype, image,status,notif, colorid FROM tbl_event where _id>0 ORDER BY duedate";
        }else if(filter.equals("x")){

            Calendar cal = Calendar.getInstance();
            String dt = CalendarHelper.dateFormat.format(cal.getTime());
            // SQLite substr is 1-based: for duedate "20180701", substr(duedate,5,4) is "0701", and
            // for today "20190701", dt.substring(4, 8) is also "0701". A yearly event (repeattype
            // 1) stored in an earlier year therefore matches today's month and day.
            query = "SELECT _id, duedate, title, description, evtype, repeattype, image,status,notif, colorid FROM tbl_event where _id>0 and " +
                    " (duedate = '"+dt+"' or (substr(duedate,5,4) = '"+dt.substring(4, 8)+"' and repeattype=1)) and notif!=0 ORDER BY duedate";
        }else{
            query = "SELECT _id, duedate, title, description, evtype, repeattype, image,status,notif, colorid FROM tbl_event where _id=? ORDER BY duedate";
            args = new String[]{filter};

        }

        Cursor cursor = db.rawQuery(query, args);
        ArrayList<EventDay> eventosRows = new ArrayList<>();
        EventDay row;
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                row = new EventDay();
                // Column indexes follow the SELECT list, where status is 7 and notif is 8.
                // Changing the SELECT order needs the same change here and in queryMonthEvents.
                row.setId(cursor.getString(0));
                row.setDueDate(cursor.getString(1));
                row.setCalendar(CalendarHelper.parseDate(row.getDueDate()));
                row.setTitle(cursor.getString(2));
                row.setDescription(cursor.getString(3));
                row.setEvType(cursor.getString(4));
                row.setRepeatType(cursor.getString(5));
                row.setUrlImage(cursor.getString(6));
                row.setStatus(cursor.getString(7));
                row.setNotif(cursor.getString(8));
                row.setIcon(CalendarHelper.iconNameForKeyword(cursor.getString(4)));
                row.setColorId(cursor.getString(9));
                eventosRows.add(row);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return eventosRows;
    }


    /**
     * Sets the caller's Calendar to day 1 as a side effect. For July 2019 the range is "20190701"
     * to "20190731", and getActualMaximum handles months of 28 to 31 days. Unlike the "x" filter,
     * this query has no repeattype test, so yearly rows stored in other years are not returned.
     */
    public ArrayList<EventDay> queryMonthEvents(SQLiteDatabase db,Calendar monthTodisplay){

        monthTodisplay.set(Calendar.DAY_OF_MONTH,1);
        String firstDay=CalendarHelper.dateFormat.format(monthTodisplay.getTime());

        Calendar monthTo=Calendar.getInstance();
        monthTo.setTime(monthTodisplay.getTime());
        monthTo.set(Calendar.DAY_OF_MONTH,monthTo.getActualMaximum(Calendar.DAY_OF_MONTH));

        String maxDay =CalendarHelper.dateFormat.format(monthTo.getTime());

        String query = "SELECT _id, duedate, title, description, evtype, repeattype, image,status,notif, colorid FROM tbl_event where _id>0 and " +
                " (duedate>= '"+firstDay+"' and duedate <='"+maxDay+"') ORDER BY duedate";
        ArrayList<EventDay> eventosRows = new ArrayList<>();
        EventDay row;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                row = new EventDay();
                row.setId(cursor.getString(0));
                row.setDueDate(cursor.getString(1));
                row.setCalendar(CalendarHelper.parseDate(row.getDueDate()));
                row.setTitle(cursor.getString(2));
                row.setDescription(cursor.getString(3));
                row.setEvType(cursor.getString(4));
                row.setRepeatType(cursor.getString(5));
                row.setUrlImage(cursor.getString(6));
                row.setStatus(cursor.getString(7));
                row.setNotif(cursor.getString(8));
                row.setIcon(CalendarHelper.iconNameForKeyword(cursor.getString(4)));
                row.setColorId(cursor.getString(9));
                eventosRows.add(row);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return eventosRows;
    }

    public void createTables(SQLiteDatabase database) {

        database.execSQL("CREATE TABLE tbl_event (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "duedate TEXT, title TEXT, description TEXT, evtype INTEGER, colorid INTEGER, iconid INTEGER,repeattype INTEGER, image TEXT, notif INTEGER, x1 TEXT, x2 TEXT, x3 TEXT, x4 TEXT, x5 TEXT, status INTEGER);");
    }

    /**
     * Returns one more than the highest _id in the named table. The table name is joined into the
     * SQL text, so it must be a plain table name. The aggregate yields a single row, so the loop
     * reads one value.
     */
    public int nextIdFor(SQLiteDatabase dc, String tableName) {
        String sql = "SELECT max(_id) FROM " + tableName;
        Cursor cursor = dc.rawQuery(sql, null);
        int id = 0;
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                id=cursor.getInt(0);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return id+1;
    }

    public long deleteEvent(SQLiteDatabase db, String rowId) {
        // Returns the number of rows removed; since _id is the primary key, that is 0 or 1.
        return db.delete("tbl_event", "_id=?", new String[]{rowId});
    }
}
