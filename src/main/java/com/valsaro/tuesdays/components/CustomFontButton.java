package com.valsaro.tuesdays.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose customFont attribute names the asset of its typeface.
 */
public class CustomFontButton extends Button {

    public CustomFontButton(Context context) {
        super(context);
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(attrs);
    }

    private void applyCustomFont(AttributeSet attrs) {
        String fontPath = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "customFont");
        if (fontPath != null && fontPath.length() > 0) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
        }
    }
}
