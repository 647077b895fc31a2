/*
 * Adapts a list of IconItem objects for an ArrayAdapter-backed list or spinner. Each row is drawn
 * from row_eventday with the item's label and icon drawable. getView and getDropDownView both go
 * through buildRow, so the closed row and the dropdown rows look the same.
 */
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
 * List adapter whose rows show an IconItem's label (its credit) and icon.
 */
public class IconLicenseAdapter extends ArrayAdapter<String> {

    public  Resources resources;
    LayoutInflater inflater;
    private Activity activity;
    /**
     * Raw list that also backs the ArrayAdapter. Its entries must be IconItem instances, or the
     * cast in buildRow throws ClassCastException.
     */
    private ArrayList icons;

    public IconLicenseAdapter(Activity activity, int textViewResourceId, ArrayList   icons, Resources resources) {

        super(activity, textViewResourceId, icons);


        this.activity   = activity;
        this.icons    = icons;
        this.resources  = resources;


        inflater = (LayoutInflater) this.activity. getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Holds the item of the most recently built row and is overwritten on each buildRow call.
     */
    IconItem  currentIcon = null;

    public View buildRow(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so no state from a
        // recycled row carries over.
        View row = inflater.inflate(R.layout.row_eventday, parent, false);
        currentIcon = (IconItem) icons.get(position);
        TextView desc = (TextView) row.findViewById(R.id.textViewDesc);

        ImageView imgIcon = (ImageView) row.findViewById(R.id.imageViewIcon);

        desc.setText(currentIcon.getLabel());

        imgIcon.setImageDrawable(activity.getResources().getDrawable(currentIcon.getIconRes()));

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
