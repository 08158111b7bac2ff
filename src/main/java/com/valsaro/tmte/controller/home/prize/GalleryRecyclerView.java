/*
 * A horizontal carousel that scales and fades each visible item by its distance from the view's
 * horizontal center. setupGallery installs a horizontal layout manager and an adapter observer.
 * After each full data change that leaves more than one child laid out, it scrolls back to the
 * start and reapplies the effect. It adds a scroll listener once, so every scroll reapplies the
 * effect as well. The effect is always posted, so it reads child positions after layout has placed
 * them.
 */
package com.valsaro.tmte.controller.home.prize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryRecyclerView extends RecyclerView {
    private boolean scrollListenerAdded = false;
    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyScaleEffect() {
        final float minScale = 0.85f;
        final float maxScale = 1.00f;
        final float minAlpha = 0.5f;
        final float maxAlpha = 1.0f;
        final double minAlphaThresholdScale = 0.86;
        final float center = getWidth() / 2.0f;
        // A child centered exactly at either edge is at the maximum distance and gets minScale.
        final float maxDistanceFromCenter = center;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // horizontal center of the child
            float childCenter = (child.getLeft() + child.getRight()) / 2.0f;
            // distance to the center
            float distanceToCenter = Math.abs(center - childCenter);
            // Clamping keeps children that sit partly off-screen from shrinking below minScale.
            distanceToCenter = Math.min(maxDistanceFromCenter, distanceToCenter);
            // map distanceToCenter from [0, maxDistanceFromCenter] to [maxScale, minScale].
            final float scale = (minScale - maxScale) * (distanceToCenter - 0) / (maxDistanceFromCenter - 0) + maxScale;
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Scale drops below 0.86 only within about the outer 7% of the width. In the example
            // above, 0.925 keeps alpha 1.0 and 0.859 fades to 0.5.
            if (scale < minAlphaThresholdScale) {
                child.setAlpha(minAlpha);
            } else {
                child.setAlpha(maxAlpha);
            }
        }
    }

    private void scheduleScaleEffect() {
        post(new Runnable() {
            @Override
            public void run() {
                applyScaleEffect();
            }
        });
    }

    public void setupGallery(PrizeGalleryAdapter galleryAdapter) {
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        galleryAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                GalleryRecyclerView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only onChanged is overridden, so finer notifications such as item
                        // inserts do not rerun this. With zero or one laid-out child, nothing
                        // happens.
                        if ( getChildCount() > 1) {
                            // The flag keeps repeated data changes from stacking extra scroll
                            // listeners.
                            if (!scrollListenerAdded) {
                                scrollListenerAdded = true;
                                GalleryRecyclerView.this.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        scheduleScaleEffect();
                                    }
                                });
                            }
                            // Every full data change resets the carousel to the first item.
                            scrollToPosition(0);
                            scheduleScaleEffect();
                        }
                    }
                });
            }
        });

        setAdapter(galleryAdapter);
    }
}
