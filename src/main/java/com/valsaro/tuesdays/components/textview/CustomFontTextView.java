package com.valsaro.tuesdays.components.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose customFont attribute names the asset of its typeface.
 */
public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(attrs);
    }

    private void applyCustomFont(AttributeSet attrs) {
        String fontPath = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "customFont");
        if (fontPath != null && fontPath.length() > 0) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
        }
    }

    /**
     * Sets the typeface from the font asset named fontPath; a missing asset keeps the current one.
     */
    public void setTypeFace(Context context, String fontPath) {
        try {
            setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        } catch (RuntimeException fontAssetNotFound) {
            // the current typeface stays
        }
    }
}
