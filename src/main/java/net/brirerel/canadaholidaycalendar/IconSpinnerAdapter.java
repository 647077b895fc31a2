/*
 * Spinner adapter that renders each IconItem as its label beside its drawable. The closed spinner
 * and its dropdown both use the same row builder.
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

public class IconSpinnerAdapter extends ArrayAdapter<String> {

    private Activity context;
    /**
     * The same list handed to ArrayAdapter; buildView reads entries by position from this
     * reference.
     */
    private ArrayList items;
    public Resources resources;
    /**
     * Holds whichever item buildView rendered last, not the user's choice in the spinner.
     */
    IconItem selectedIcon = null;
    LayoutInflater inflater;

    /**
     * The objects list must hold IconItem instances; buildView casts each entry to IconItem.
     */
    public IconSpinnerAdapter(Activity context, int textViewResourceId,ArrayList objects,Resources resLocal) {
		  	super(context, textViewResourceId, objects);
			  this.context = context;
			  this.items = objects;
              resources=resLocal;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);
    }
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        return buildView(pos, convertView, parent);
    }



    /**
     * A new row is inflated for every call and convertView is ignored, so views are never recycled.
     */
    public View buildView(int pos, View convertView, ViewGroup parent) {
        View row = inflater.inflate(R.layout.spinner_rows, parent, false);
        selectedIcon = (IconItem) items.get(pos);
        TextView main_text = (TextView) row.findViewById(R.id.company);
        ImageView iconImage = (ImageView) row.findViewById(R.id.image);
        main_text.setText(selectedIcon.getLabel());
        // getIconRes must be a drawable id in this app, such as the R.drawable values that
        // loadIcons supplies.
        iconImage.setImageDrawable(context.getResources().getDrawable(selectedIcon.getIconRes()));
        return row;
    }
}
