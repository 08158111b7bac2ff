/*
 * A Material TabLayout subclass that adds no behaviour of its own: its constructor and onMeasure
 * only pass through to TabLayout.
 */
package com.valsaro.tmte.view.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class HomeTabLayout extends TabLayout {
    public HomeTabLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
