/*
 * Coordinator-layout behavior that lifts a RecyclerView above a snackbar. It declares a dependency
 * on snackbar layouts, translates the list up by the visible part of the snackbar while that
 * moves, and recomputes the translation once the snackbar is removed. In both cases the same
 * offset, negated, is handed to a sticky-headers layout manager, and a new layout is requested so
 * the manager works with the shifted list.
 */
package com.evdedex.infra.messaging_ui.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.evdedex.infra.ui.view.sticky.StickyHeadersLinearLayoutManager;

public class StickyHeadersBehavior extends CoordinatorLayout.Behavior<View> {

    public StickyHeadersBehavior(Context context, AttributeSet attrs) {
        /*
          CTOR is mandatory
         */
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    /**
     * Example: a 150px snackbar sliding in at translationY 100 gives min(0, 100 - 150) = -50, so
     * the list moves up 50px. Fully shown (translation 0), it moves up 150px, and any positive
     * result is clamped to 0.
     */
    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // move the list up by the part of the snackbar that is shown
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        // The child is cast to RecyclerView, so this behavior must only be attached to a
        // RecyclerView.
        RecyclerView recyclerView = (RecyclerView) child;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        child.setTranslationY(translationY);
        if (layoutManager instanceof StickyHeadersLinearLayoutManager) {
            StickyHeadersLinearLayoutManager stickyHeadersLayoutManager = (StickyHeadersLinearLayoutManager) layoutManager;
            // The manager receives the positive lift (50 in the example) and is asked to lay out
            // again with it.
            stickyHeadersLayoutManager.translationOffset = -translationY;
            stickyHeadersLayoutManager.requestLayout();
        }
        return true;
    }

    @Override
    public final void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        // With the snackbar gone, the offset is the parent's bottom minus the child's bottom,
        // clamped to at most 0, so a child ending at or above the parent's bottom gets translation
        // 0.
        float translationY = Math.min(0, parent.getBottom() - child.getBottom());
        RecyclerView recyclerView = (RecyclerView) child;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        child.setTranslationY(translationY);
        if (layoutManager instanceof StickyHeadersLinearLayoutManager) {
            StickyHeadersLinearLayoutManager stickyHeadersLayoutManager = (StickyHeadersLinearLayoutManager) layoutManager;
            stickyHeadersLayoutManager.translationOffset = -translationY;
            stickyHeadersLayoutManager.requestLayout();
        }
    }

}
