package com.valsaro.tmte.view.customviews.genericviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valsaro.tmte.TmteStyleables;

public class TMTETextView extends AppCompatTextView {
    public TMTETextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyCustomFont(context, attributeSet);
        setIncludeFontPadding(false);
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
        // When the attribute is absent, getString returns null and the view keeps its inherited
        // typeface.
        if(typeface != null) {
            Typeface custom = Typeface.createFromAsset(getContext().getAssets(), typeface);
            setTypeface(custom);
        }
        setIncludeFontPadding(false);
        a.recycle();
    }

    /** Method to set the type face
     *
     * @param typeface font path
     */
    private void setTypeFace(final String typeface) {
        if(typeface != null) {
            Typeface custom = Typeface.createFromAsset(getContext().getAssets(), typeface);
            setTypeface(custom);
        }
        setIncludeFontPadding(false);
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
