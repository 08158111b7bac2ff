/*
 * Draws a vertical gradient from the screen background color to transparent, laid over the text so
 * its lower lines fade out. fadeIn and fadeOut animate the overlay's alpha over 200 ms.
 */
package com.valsaro.tuesdays.components.poplist;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valsaro.tuesdays.R;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

/**
 * Overlay that lets the text just below it to fade into the background.
 */
public class TextGradientOverlay extends ImageView {
    public TextGradientOverlay(Context context) {
        super(context);
        init();
    }

    public TextGradientOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextGradientOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(LOLLIPOP)
    public TextGradientOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.gris_fondo);
        // BOTTOM_TOP places the opaque background color at the bottom and transparent at the top;
        // repeating the color keeps the lower part solid.
        GradientDrawable g = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{backgroundColor, backgroundColor, 0});
        g.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Moves the middle color stop along the gradient, which sets where the solid part ends and
        // the fade begins.
        g.setGradientCenter(0f, 0.75f);
        setImageDrawable(g);
    }

    public void fadeIn() {
        animate().alpha(1f).setDuration(200).start();
    }

    public void fadeOut() {
        animate().alpha(0f).setDuration(200).start();
    }
}
