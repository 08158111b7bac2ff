package com.valsaro.tmte.view.customviews.genericviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.valsaro.tmte.TmteStyleables;

public class TMTEButton extends AppCompatButton {
    public TMTEButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyCustomFont(context, attributeSet);
    }

    /**
     * This method is responsible for obtaining typeface name from attributes
     * @param context context
     * @param attrs attributes associated with view
     */
    private void applyCustomFont(Context context, AttributeSet attrs) {
        // Index 0 is the first attribute of the CustomFont styleable, read as a font path inside
        // the app's assets.
        TypedArray a = context.obtainStyledAttributes(attrs, TmteStyleables.CustomFont);
        String typeface = a.getString(0);
        if (typeface != null) {
            Typeface custom = Typeface.createFromAsset(getContext().getAssets(), typeface);
            setTypeface(custom);
        }
        // Recycled only after the value is read, since the TypedArray must not be used once
        // returned.
        a.recycle();
    }

    /**
     * Set the text as html
     *
     * @param htmlText text to send as html
     */
    public void setHtmlText(final String htmlText){
        // The two-argument fromHtml exists from API 24; flag 0 keeps the legacy mode used by the
        // older overload.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setText(Html.fromHtml(htmlText, 0));
        } else {
            setText(Html.fromHtml(htmlText));
        }
    }
}
