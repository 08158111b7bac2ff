/*
 * Styles a TextView or Button from Gson-parsed values: text and link colors, alignment, an asset
 * font and a bordered background. setView applies each value only when it is present, and it logs
 * and skips any color or font that fails to load. It then installs a StateListDrawable built by
 * backgroundSelector from btnBackground rectangles. The static setAttributes helpers accept null
 * attributes and leave the view untouched in that case.
 */
package com.valsaro.tmte.models.primermodal;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.gson.annotations.SerializedName;

import timber.log.Timber;

public class Attributes {

    @SerializedName("text_color") private String textColor;
    @SerializedName("align") private String align;
    @SerializedName("background_color") private String backgroundColor;
    @SerializedName("link_color") private String linkColor;
    @SerializedName("font") private Font font;
    @SerializedName("border") private Border border;

    public String getAlign() {
        return align;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Border getBorder() {
        return border;
    }

    public Font getFont() {
        return font;
    }

    public String getTextColor() {
        return textColor;
    }

    private Drawable backgroundSelector(View view) {
        // Stays 0, which is fully transparent, when background_color is missing or cannot be
        // parsed, so the default state draws no fill.
        int color = 0;
        if (backgroundColor != null) {
            try{
                color = Color.parseColor(backgroundColor);
            } catch (Exception e) {
                Timber.e(e, "Error Parsing background_color=" + backgroundColor + " from firebase push_prime");
            }
        }

        // darker variant of the background color for the focused and pressed states
        int selectedColor = ColorUtils.blendARGB(color, Color.BLACK, 0.2f);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable picks the first state that matches, so the empty state set goes last
        // as the fallback. Example: white #FFFFFF blends to #CCCCCC (each channel 255 × 0.8 =
        // 204). Transparent 0 blends to alpha 51, a faint dark tint when focused or pressed.
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, btnBackground(view, selectedColor));
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, btnBackground(view, selectedColor));
        stateListDrawable.addState(new int[]{}, btnBackground(view, color));
        return stateListDrawable;
    }

    /**
     * Builds the rectangle for one state. A present border adds a stroke and a corner radius, both
     * converted from dp, in a border color that falls back to black when it is missing or
     * unparsable.
     */
    private Drawable btnBackground(View view, int backgroundColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);

        if (border != null) {
            int borderColor = Color.BLACK;
            if (border.getColor() != null) {
                try {
                    borderColor = Color.parseColor(border.getColor());
                } catch (Exception e) {
                    Timber.e(e, "Error Parsing border_color=" + border.getColor() + " from firebase push_prime");
                }
            }
            // Example: a width of 2 dp at density 2.75 gives Math.round(5.5) = 6 px.
            drawable.setStroke(dp2px(border.getWidth(), view), borderColor);
            drawable.setCornerRadius(dp2px(border.getCornerRadius(), view));
        }
        drawable.setColor(backgroundColor);
        return drawable;
    }

    /**
     * Null-tolerant entry point: null attributes leave the TextView as it is.
     */
    public static void setAttributes(TextView tv, Attributes attributes) {
        if (attributes != null) {
            attributes.setView(tv);
        }
    }

    /**
     * Applies text color, link color, alignment and font, then the background. Each color is
     * parsed separately, so one bad value does not block the others.
     */
    public void setView(TextView tv) {
        if (textColor != null){
            try{
                tv.setTextColor(Color.parseColor(textColor));
            } catch (Exception e) {
                Timber.e(e, "Error Parsing text_color=" + textColor + " from firebase push_prime");
            }
        }
        if (linkColor != null){
            try{
                tv.setLinkTextColor(Color.parseColor(linkColor));
            } catch (Exception e) {
                Timber.e(e, "Error Parsing linkColor=" + linkColor + " from firebase push_prime");
            }
        }
        if (align != null){
            tv.setTextAlignment(getAlignTextAlignment());
        }
        if (font != null){
            try{
                // Loads the family from assets/fonts/, and getFamily appends .ttf when it is
                // missing. A missing asset throws a RuntimeException, which is logged and leaves
                // both the typeface and the size unchanged. The size is set in sp.
                Typeface typeface = Typeface.createFromAsset(tv.getContext().getAssets(), "fonts/" + font.getFamily());
                tv.setTypeface(typeface);
                tv.setTextSize(font.getSize());
            } catch (RuntimeException e) {
                Timber.e(e, "Error The font doesn't exist=" + font.getFamily() + " from firebase push_prime");
            }

        }
        // The background is replaced even without background_color, which gives a transparent fill
        // with a darkened pressed or focused state.
        tv.setBackground(backgroundSelector(tv));
    }

    public static void setAttributes(Button button, Attributes attributes) {
        if (attributes != null) {
            attributes.setView(button);
        }
    }

    /**
     * Same steps as the TextView version, except that link color is not applied.
     */
    public void setView(Button button) {
        if (textColor != null){
            try{
                button.setTextColor(Color.parseColor(textColor));
            } catch (Exception e) {
                Timber.e(e, "Error Parsing text_color=" + textColor + " from firebase push_prime");
            }
        }
        if (align != null){
            button.setTextAlignment(getAlignTextAlignment());
        }
        if (font != null){
            try{
                Typeface typeface = Typeface.createFromAsset(button.getContext().getAssets(), "fonts/" + font.getFamily());
                button.setTypeface(typeface);
                button.setTextSize(font.getSize());
            } catch (RuntimeException e) {
                Timber.e(e, "Error The font doesn't exist=" + font.getFamily() + " from firebase push_prime");
            }
        }
        button.setBackground(backgroundSelector(button));
    }

    /**
     * Multiplies dp by the display density and rounds to whole pixels.
     */
    private static int dp2px(float dpValue, View view) {
        float scale = view.getContext().getResources().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    /**
     * Matching ignores case. "left" maps to view start and "right" to view end, so both flip in
     * right-to-left layouts. Any other value, such as "center", falls through to center.
     */
    private int getAlignTextAlignment(){
        switch (align.toLowerCase()) {
            case "left" :
                return View.TEXT_ALIGNMENT_VIEW_START;
            case "right" :
                return View.TEXT_ALIGNMENT_VIEW_END;
        }
        return View.TEXT_ALIGNMENT_CENTER;
    }
}
