/*
 * Holds one calendar event as string fields plus a Calendar, and orders events by that Calendar.
 * The four-argument constructor strips spaces from the due date and passes it to
 * DateUtils.toCalendar to get the Calendar. The Calendar constructor starts from the defaults and
 * sets the date through setCalendar, which also records the month. formatDueDate turns the
 * yyyyMMdd due date into a short day-month label.
 */
package net.brirerel.materialcalendarview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.brirerel.materialcalendarview.utils.DateUtils;

public class EventDay implements Comparable{

    private String id , duedate, title, description, evtype, icon, repeat_type,
                    url_image, notif, status, colorid, groupid, month;
    private Calendar calendar;


    /**
     * These defaults leave calendar null, so compareTo and anything else that reads getDate needs
     * setCalendar first.
     */
    public EventDay() {
        groupid = "-1";
        id = "0";
        duedate ="";
        title ="";
        description = "";
        evtype="1";
        icon = "love";
        repeat_type = "0";
        url_image = "";
        notif = "";
        status = "1";
        colorid = "-1";
        month = "0";
    }

    public EventDay(String duedate, String title, String evtype,
                    String repeat_type) {
        groupid = "-1";
        id = "0";
        // Spaces are removed before parsing, so "2020 01 05" is stored as "20200105". A null
        // duedate throws NullPointerException.
        this.duedate =duedate.replace(" ","");
        this.title =title;
        this.evtype=evtype;
        description = "";
        icon = "love";
        this.repeat_type =repeat_type;
        url_image = "";
        notif = "";
        status = "1";
        colorid = "-1672077";
        month = "0";
        // calendar is assigned directly here, so month keeps its default "0" instead of taking the
        // Calendar's month.
        calendar = DateUtils.toCalendar(getDueDate());
    }

    public EventDay(Calendar calendar) {
        this();
        this.setCalendar(calendar);
    }

    public int compareEvent(EventDay e1){
        return this.getDate().compareTo(e1.getDate());
    }

    public Calendar getDate(){
        return getCalendar();
    }

    public void setMonth(String month){
        this.month = month;
    }
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
        // Date.getMonth is zero-based, so a Calendar in March stores month "2".
        setMonth(""+calendar.getTime().getMonth());
    }

    public String getColorId() {
        return colorid;
    }

    public void setColorId(String colorid) {
        this.colorid = colorid;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setId(String id){
        this.id = id;
    }

    /**
     * Ordering follows Calendar.compareTo on the two events' times. The cast throws
     * ClassCastException for a non-EventDay, and both calendars must be non-null.
     */
    public int compareTo(Object ot) {
        return compareEvent((EventDay) ot);
    }

    public String getId(){ return id;};


    public void setDueDate(String duedate){this.duedate = duedate;}
    public String getDueDate(){return duedate;}

    public void setTitle(String title){this.title = title;}
    public String getTitle(){return title; }

    public void setDescription(String d){this.description = d;}
    public String getDescription(){return description;}

    public void setEvType(String ev){this.evtype = ev;}
    public String getEvType(){return evtype;}

    public void setIcon(String icon){this.icon = icon;}
    public String getIcon(){return icon;}

    public void setRepeatType(String repeat){this.repeat_type = repeat;}
    public String getRepeatType(){return repeat_type;}

    public void setUrlImage(String url_image){this.url_image = url_image; }
    public String getUrlImage(){return url_image; }

    public void setNotif(String notif){this.notif = notif;}
    public String getNotif(){return notif;}

    public void setStatus(String status){this.status =status;}



    // Formats the due date as day and month
    public String formatDueDate(){
        // Both formatters use the default locale, so the month abbreviation follows the device
        // language. duedate must be in yyyyMMdd form for the parse to succeed.
        SimpleDateFormat dateParser = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
        String formattedDate = "";
        try {
            Date date = dateParser.parse(duedate);
            // Only day and month are shown, so the parsed year stays: "20200105" is formatted as
            // "05 Jan", and "20240229" as "29 Feb" in any year.
            formattedDate = dateFormat.format(date);
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and an empty string is returned.
            e.printStackTrace();
        }
        return  formattedDate;
    }

    @Override public String toString(){
        return "EventDay{ "+
                "colorid='" + colorid + '\''+
            ", id='"+id +'\''+
            ", duedate='"+duedate +'\''+
            ", title='"+title+'\''+
            ", description='"+description+'\''+
            ", evtype='"+evtype+'\''+
            ", icon='"+icon+'\''+
            ", repeat_type='"+repeat_type+'\''+
            ", url_image='"+url_image+'\''+
            ", notif='"+notif+'\''+
            ", status='"+status+'\''+
            "}";
    }

}
