/*
 * Holds one list entry that is either a date or a line of text. Each factory sets only one of the
 * two strings, and it sets the isDate flag that tells readers which getter holds the value.
 */
package net.brirerel.canadaholidaycalendar;

public class HolidayItem {
    private String date;
    private String text;
    private boolean isDate;

    public static HolidayItem ofDate(String date) {
        HolidayItem h = new HolidayItem();
        h.date = date;
        h.isDate = true;
        return h;
    }

    public static HolidayItem ofText(String text) {
        HolidayItem h = new HolidayItem();
        h.text = text;
        h.isDate = false;
        return h;
    }

    public String getDate() {
        return this.date;
    }

    public String getText() {
        return this.text;
    }

    public boolean isDate(){
        return this.isDate;
    }
}
