/*
 * Turns touches on a RecyclerView into item click and long-press callbacks that carry the child
 * view and its adapter position. onInterceptTouchEvent passes each event to a GestureDetector.
 * When the detector reports a single tap-up over a child, the click is delivered and the event is
 * consumed. Long presses are reported from the detector's onLongPress.
 */
package net.brirerel.canadaholidaycalendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{

    GestureDetector gestureDetector;
    private ItemClickListener listener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener){
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true for the up event
                // of a tap, and that is what triggers onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A press over empty space finds no child and is ignored.
                if(child != null && listener != null){
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if(child != null && listener != null && gestureDetector.onTouchEvent(e)){
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public static interface ItemClickListener{
        void onItemClick(View child, int position);
        void onItemLongClick(View child, int position);
    }
}
