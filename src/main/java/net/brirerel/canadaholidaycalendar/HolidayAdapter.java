/*
 * Feeds a flat list of HolidayItem entries to a RecyclerView and picks each row's kind from the
 * entry's isDate flag. getItemViewType, onCreateViewHolder and onBindViewHolder all branch on that
 * same test, so the cast made during binding matches the holder created for that position.
 */
package net.brirerel.canadaholidaycalendar;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * View type 1 is a holiday's date row and 0 is a year header. Both inflate the same layout and
 * differ only in colours.
 */
public class HolidayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private List<HolidayItem> items;

    public HolidayAdapter(List<HolidayItem> items) {
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The base result is discarded; only the flag decides the type.
        super.getItemViewType(position);
        return items.get(position).isDate() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_holiday, parent, false);
            // The red background is set once, at creation. RecyclerView pools views by view type,
            // so header views are only reused for headers, and date rows keep the layout's own
            // background.
            v.setBackgroundColor(Color.RED);
            return new YearHeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_holiday, parent, false);

            return new HolidayViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HolidayItem item = items.get(position);
        // Date items are bound to HolidayViewHolder (view type 1) and all others to
        // YearHeaderViewHolder.
        if (item.isDate()) {
            HolidayViewHolder pvh = (HolidayViewHolder) holder;
            // Date rows show getDate and headers show getText.
            pvh.label.setText(item.getDate());
            pvh.label.setTextColor(Color.RED);
        } else {
            YearHeaderViewHolder pvh = (YearHeaderViewHolder) holder;
            pvh.label.setText(item.getText());
            pvh.label.setTextColor(Color.WHITE);
            // Headers are set to bold on every bind; date rows never change typeface.
            pvh.label.setTypeface(null, Typeface.BOLD);
        }
    }
    public class YearHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public YearHeaderViewHolder(View itemView) {
            super(itemView);
            label = (TextView)itemView.findViewById(R.id.textViewRowHoliday);
        }
    }

    public class HolidayViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public HolidayViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.textViewRowHoliday);
        }
    }
}
