/*
 * Stand-in for com.jmedeisis.draglinearlayout.DragLinearLayout, which no registry here serves: a
 * vertical LinearLayout whose draggable children are reordered by dragging them by their handle.
 * Only the members that the app calls are here.
 */
package com.jmedeisis.draglinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashSet;
import java.util.Set;

public class DragLinearLayout extends LinearLayout {

    /**
     * Told of each swap: both views, each with its new child position.
     */
    public interface OnViewSwapListener {
        void onSwap(View firstView, int firstPosition, View secondView, int secondPosition);
    }

    private final Set<View> draggableChildren = new HashSet<>();
    private ScrollView containerScrollView;
    private OnViewSwapListener swapListener;
    private float lastY;

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The scroll view that holds this layout; it stops scrolling while a child is dragged.
     */
    public void setContainerScrollView(ScrollView scrollView) {
        containerScrollView = scrollView;
    }

    public void setOnViewSwapListener(OnViewSwapListener listener) {
        swapListener = listener;
    }

    public void setViewDraggable(final View child, View dragHandle) {
        draggableChildren.add(child);
        dragHandle.setOnTouchListener((handle, event) -> onHandleTouch(child, event));
    }

    private boolean onHandleTouch(View child, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                if (containerScrollView != null) containerScrollView.requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                child.setTranslationY(child.getTranslationY() + event.getRawY() - lastY);
                lastY = event.getRawY();
                swapIfPastNeighbour(child);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                child.setTranslationY(0);
                if (containerScrollView != null) containerScrollView.requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return false;
        }
    }

    /**
     * Swaps the dragged child with the nearest draggable child in the direction of the drag once
     * the dragged child's centre has passed that neighbour's centre.
     */
    private void swapIfPastNeighbour(View child) {
        final int step = child.getTranslationY() > 0 ? 1 : -1;
        final int index = indexOfChild(child);
        int other = index + step;
        while (other >= 0 && other < getChildCount() && !draggableChildren.contains(getChildAt(other))) {
            other += step;
        }
        if (other < 0 || other >= getChildCount()) return;
        final View neighbour = getChildAt(other);
        final float centre = child.getTop() + child.getTranslationY() + child.getHeight() / 2f;
        final float neighbourCentre = neighbour.getTop() + neighbour.getHeight() / 2f;
        if (step > 0 ? centre <= neighbourCentre : centre >= neighbourCentre) return;

        // The dragged child stays under the finger: its new top makes up for the move.
        final int newTop = step > 0 ? neighbour.getBottom() - child.getHeight() : neighbour.getTop();
        child.setTranslationY(child.getTranslationY() - (newTop - child.getTop()));

        // Detached rather than removed, so the touch that drags the child goes on.
        final int low = Math.min(index, other);
        final int high = Math.max(index, other);
        final View lowView = getChildAt(low);
        final View highView = getChildAt(high);
        detachViewFromParent(high);
        detachViewFromParent(low);
        attachViewToParent(highView, low, highView.getLayoutParams());
        attachViewToParent(lowView, high, lowView.getLayoutParams());
        requestLayout();
        invalidate();
        if (swapListener != null) swapListener.onSwap(child, other, neighbour, index);
    }
}
