/*
 * Shows EventDay rows in a RecyclerView, each as the padded day, month name and title, coloured by
 * the event's colorId and with its icon loaded through Glide. Events with evType "999" or "1000"
 * keep their icon slot but hide the icon. getFilter narrows the list to one month from a "yyyyMM"
 * constraint and also keeps yearly repeating events from other years. publishResults replaces
 * events, so each later filtering starts from the current list unless setEvents supplies a new
 * one.
 */
package net.brirerel.canadaholidaycalendar;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.brirerel.materialcalendarview.EventDay;

import java.util.ArrayList;
import java.util.List;

public class EventDayAdapter extends RecyclerView.Adapter<EventDayAdapter.EventDayViewHolder>  implements Filterable {

    List<EventDay> events;

    public EventDayAdapter(List<EventDay> events) {
        this.events = events;
    }


    @Override
    public EventDayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }


    public static class EventDayViewHolder extends RecyclerView.ViewHolder {


        TextView description;
        ImageView icon;


        EventDayViewHolder(View itemView) {
            super(itemView);
            description = (TextView) itemView.findViewById(R.id.textViewDesc);
            icon = (ImageView) itemView.findViewById(R.id.imageViewIcon);

        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void onBindViewHolder(EventDayViewHolder viewHolder, int i) {
        bindHolder(viewHolder,i);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * Does not notify the RecyclerView; the caller must trigger a refresh.
     */
    public void setEvents(List<EventDay> events) {
        this.events = events;
    }

        public void bindHolder(EventDayViewHolder holder, int position){
            String strcolor=events.get(position).getColorId();
            // colorId holds a packed ARGB int as decimal text, and it is applied directly as the
            // text colour.
            int color=   Integer.valueOf(strcolor).intValue();
            holder.icon.setVisibility(View.VISIBLE);
            holder.description.setText(CalendarHelper.formatDayMonth(events.get(position).getDate().getTime())+" | "+events.get(position).getTitle());
            holder.description.setTextColor(color);
            // Resets the image and background first because holders are recycled and may still
            // show a previous row's icon.
            holder.icon.setImageResource(android.R.color.transparent);
            holder.icon.setBackgroundColor(holder.icon.getContext().getResources().getColor(R.color.White));
            if(events.get(position).getEvType().equals("999") || events.get(position).getEvType().equals("1000")){
                holder.icon.setVisibility(View.INVISIBLE);
            }else{
                holder.icon.setVisibility(View.VISIBLE);
                // Turns the stored icon name into a drawable id in this package; Glide then loads
                // it asynchronously into the view.
                int resID=holder.icon.getContext().getResources().getIdentifier(events.get(position).getIcon(), "drawable", holder.icon.getContext().getPackageName());
                Glide.with(holder.icon.getContext()).load(resID).into(holder.icon);
            }
        }

        public EventDayViewHolder createHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_eventday, viewGroup, false);
            return new EventDayViewHolder(v);
        }



    /**
     * Keeps events whose yyyyMM equals searchIn, or whose month alone matches and whose repeat
     * type is "1". With searchIn "201907", an event in "201907" is kept, a yearly one in "201807"
     * is kept because "07" equals "07", and a one-off in "201807" is dropped.
     */
    protected List<EventDay> filterEvents(String searchIn){

        List<EventDay> filteredEvents = new ArrayList<>();
        for (EventDay aEvent : events) {

            String xdate = CalendarHelper.monthFormat.format( aEvent.getCalendar().getTime());
            String dateString = xdate.substring(4);
            if (xdate.equals(searchIn)) {
                filteredEvents.add(aEvent);
            }else{
                // yearly repeating events only need the same month
                String dateSearch=searchIn.substring(4);
                if(dateString.equals(dateSearch) && aEvent.getRepeatType().equals(CalendarHelper.onValue)){
                    filteredEvents.add(aEvent);
                }

            }

        }
        return filteredEvents;

  }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<EventDay> filteredEvents = events;
                // A null or empty constraint leaves the current list unchanged. Lower-casing does
                // not affect the digit strings this filter expects.
                if (charSequence != null && charSequence.length() != 0) {
                    filteredEvents = filterEvents(charSequence.toString().toLowerCase());
                }

                FilterResults results = new FilterResults();
                results.values = filteredEvents;
                return results;
            }
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                events = (ArrayList<EventDay>)results.values;
                notifyDataSetChanged();
            }

        };
    }

}
