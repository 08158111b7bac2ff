/*
 * Wraps a context's resources and picks the theme-aware overloads where the platform has them.
 * Drawables take the context theme on API 21 and up, colors on API 23 and up, and older versions
 * use the single-argument calls.
 */
package com.valsaro.tuesdays.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class Resources {

    private Context context;

    public Resources(Context context) {
        this.context = context;
    }

    public Drawable getDrawable(int drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(drawable, context.getTheme());
        } else {
            return context.getResources().getDrawable(drawable);
        }
    }

    public int getColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(color, context.getTheme());
        } else {
            return context.getResources().getColor(color);
        }
    }

    public String getString(int resourceId) {
        return context.getResources().getString(resourceId);
    }
}
