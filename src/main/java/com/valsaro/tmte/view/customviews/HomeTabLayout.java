package com.valsaro.tmte.view.customviews;

import android.content.Context;
import android.util.AttributeSet;

import e.a.b.d.g0.d_2;

public class HomeTabLayout extends d_2 {
    public HomeTabLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
