/*
 * Shows a list of IconItem icons in a RecyclerView and marks the icon at selectedPosition with a
 * highlight background. RecyclerView asks for holders through onCreateViewHolder, which inflates
 * item_icon through createHolder. It fills them through onBindViewHolder, which hands off to
 * bindIcon.
 */
package net.brirerel.canadaholidaycalendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {

    List<IconItem> items;
    Context context;
    /**
     * Index of the highlighted row, set when the adapter is built. No method of this class changes
     * it, so the highlight moves only if a new adapter is built.
     */
    int selectedPosition;

    IconAdapter(Context context, List<IconItem> items, int index) {
        this.context = context;
        this.items = items;
        this.selectedPosition = index;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        bindIcon(holder, position);
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindIcon(IconViewHolder holder, final int position) {
        holder.icon.setImageResource(items.get(position).getIconRes());
        // Highlight the selected icon
        if (selectedPosition == position) {
            // Every bind sets one of the two backgrounds because recycled holders keep the
            // background from their previous position.
            holder.icon.setBackgroundResource(R.drawable.bgrectangle);
        } else {
            holder.icon.setBackgroundResource(R.color.AntiqueWhite);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        IconViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.imageViewIcon);
        }
    }

    public IconViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the view to the parent itself.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, parent, false);
        return new IconViewHolder(layout);
    }
}
