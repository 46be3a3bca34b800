/*
 * Feeds every touch event of the list through one GestureDetector and reports taps and long
 * presses for the row under the touch point, identified by its adapter position. A tap is reported
 * from onInterceptTouchEvent on the event the detector accepts as the lift of a tap. A long press
 * comes from the detector's own callback. Touches outside any row, or on a row without an adapter
 * position, report nothing.
 */
package com.lannebex.rally.orderform.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on RecyclerView rows with the row's adapter position. The touch
 * events are not consumed, so the rows' own click listeners still work.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    private final GestureDetector gestureDetector;
    private final ClickListener clickListener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true marks the finger lift of a single tap, which
                // onInterceptTouchEvent reads as its tapped flag.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The press point is mapped back to the row that lies under it now.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null) {
                    int position = recyclerView.getChildAdapterPosition(child);
                    // NO_POSITION comes back for a row whose item was removed or is still waiting
                    // for a layout pass, so such rows are skipped.
                    if (position != RecyclerView.NO_POSITION) {
                        clickListener.onLongClick(child, position);
                    }
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Every event goes to the detector, so it sees whole gestures.
        boolean tapped = gestureDetector.onTouchEvent(e);
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (tapped && child != null && clickListener != null) {
            int position = rv.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                clickListener.onClick(child, position);
            }
        }
        // Never intercepting leaves scrolling and the rows' own click handling to the
        // RecyclerView.
        return false;
    }

    /**
     * Empty because this is only called after an intercept, which never happens here.
     */
    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
