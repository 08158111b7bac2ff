/*
 * Reads a font asset path from the CustomFont styleable and applies it, removes extra font
 * padding, and reduces autofilled text to digits before passing it to the standard autofill.
 */
package com.valsaro.tmte.view.customviews.genericviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.autofill.AutofillValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.valsaro.tmte.TmteStyleables;

public class TMTEEditText  extends AppCompatEditText{
    public TMTEEditText(Context context, AttributeSet attributeSet) {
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
        // Index 0 is the first attribute of the styleable array; if the attribute is missing, the
        // result is null and the default typeface stays.
        TypedArray a = context.obtainStyledAttributes(attrs, TmteStyleables.CustomFont);
        String typeface = a.getString(0);
        if (typeface != null) {
            Typeface custom = Typeface.createFromAsset(getContext().getAssets(), typeface);
            setTypeface(custom);
        }
        setIncludeFontPadding(false);
        a.recycle();
    }

    /**
     * Keeps only the digits of autofilled text and drops a leading "1".
     */
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void autofill(AutofillValue value) {
        // A null value is ignored without calling the superclass.
        if(value==null){
            return;
        }
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            // For example, "+1 (555) 010-2000" becomes "15550102000", and removing the leading 1
            // gives "5550102000"; only the first character is checked.
            super.autofill(AutofillValue.forText(
                    value.getTextValue().toString().replaceAll("[^0-9]","").
                            replaceFirst("^1","")));
        }
    }
}
