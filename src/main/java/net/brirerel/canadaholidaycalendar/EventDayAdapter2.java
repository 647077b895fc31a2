package net.brirerel.canadaholidaycalendar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner adapter whose rows show an IconItem's label and icon, for both the closed view and the
 * dropdown.
 */
public class EventDayAdapter2 extends ArrayAdapter<String> {

    public  Resources resources;
    LayoutInflater inflater;
    private Activity activity;
    /**
     * Raw list holding IconItem objects, even though the superclass is typed on String; buildRow
     * casts each element.
     */
    private ArrayList events;

    public EventDayAdapter2(Activity activity, int textViewResourceId, ArrayList   events, Resources resources) {

        super(activity, textViewResourceId, events);


        this.activity   = activity;
        this.events    = events;
        this.resources  = resources;


        inflater = (LayoutInflater) this.activity. getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    IconItem  currentEvent = null;

    public View buildRow(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so rows are never
        // reused.
        View row = inflater.inflate(R.layout.row_eventday, parent, false);
        currentEvent = null;
        // Throws ClassCastException if the list holds anything other than IconItem.
        currentEvent = (IconItem) events.get(position);
        TextView desc = (TextView) row.findViewById(R.id.textViewDesc);

        ImageView imgIcon = (ImageView) row.findViewById(R.id.imageViewIcon);

        desc.setText(currentEvent.getLabel());

        imgIcon.setImageDrawable(activity.getResources().getDrawable(currentEvent.getIconRes()));

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildRow(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildRow(position, convertView, parent);
    }
}
