/*
 * Static helpers for the messaging UI, with no shared state. They apply a font named by a styled
 * attribute to a TextView, build a spoken description of a quick-replies element from its element
 * count and first button label, convert dp to pixels, and parse float text with a fallback of
 * zero.
 */
package com.evdedex.lp_structured_content.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.evdedex.lp_structured_content.R;
import com.evdedex.lp_structured_content.data.model.elements.BaseElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.QuickRepliesElement;
import com.evdedex.lp_structured_content.logger.SCLogHandler;

import app.callbacks.DatHelpers;

/**
 * Messaging UI utilities
 */
public class SCUtils {

    public static void applyFontFromAttributes(TextView textView, Context context, AttributeSet attrs, int[] attributeId) {

        String fontName;
        // Only index 0 of the returned array is read, so the font attribute must be the first id
        // in attributeId.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, attributeId, 0, 0);
        try {
            fontName = typedArray.getString(0);
        } finally {
            // Recycling happens in finally, so the TypedArray is released even if reading the
            // string throws.
            typedArray.recycle();
        }
        // The attribute is already read and recycled here, so layout previews skip only the
        // typeface loading.
        if (textView.isInEditMode()) {
            return;
        }
        if (!TextUtils.isEmpty(fontName)) {
            try {
                Typeface typefaceFromFile;
                // A name containing a dot is treated as an asset file path such as "fonts/a.ttf".
                // Otherwise it is a family name such as "serif", created with the view's current
                // style.
                if (fontName.toLowerCase().contains(".")) {
                    typefaceFromFile = Typeface.createFromAsset(context.getAssets(), fontName);
                } else {
                    typefaceFromFile = Typeface.create(fontName, textView.getTypeface().getStyle());
                }
                // The current style is passed again so bold or italic survives the change. Any
                // failure is swallowed, leaving the existing typeface in place.
                textView.setTypeface(typefaceFromFile, textView.getTypeface().getStyle());
            } catch (Exception ignore) {
            }
        }
    }

    public static String buildQuickRepliesDescription(Context context, QuickRepliesElement quickRepliesElement) {
        String firstQuickRepliesName = null;
        // At least one element is required; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        BaseElement quickRepliesBaseElement = quickRepliesElement.elements.get(0);
        if (quickRepliesBaseElement instanceof ButtonElement) {
            ButtonElement quickRepliesButton = (ButtonElement) quickRepliesBaseElement;
            // The label prefers text and falls back to title when text is empty. If the first
            // element is not a button, null is passed as the format argument.
            firstQuickRepliesName = !quickRepliesButton.text.isEmpty() ? quickRepliesButton.text : quickRepliesButton.title;
        }

        int quickRepliesSize = quickRepliesElement.elements.size();

        StringBuilder builder = new StringBuilder();
        String description = context.getResources().getString(R.string.quickRepliesContentDescription);
        String firstElementDescription = context.getResources().getString(R.string.quickRepliesContentDescriptionFirstElement, firstQuickRepliesName);
        // The result is description, space, quantity phrase, space, then the first-element phrase.
        // With 3 elements the plural form for 3 is chosen and formatted with 3.
        DatHelpers.appendStrings(builder,
                description,
                " ",
                context.getResources().getQuantityString(R.plurals.quickRepliesQuantity, quickRepliesSize, quickRepliesSize),
                " ");
        return builder.append(firstElementDescription).toString();
    }

    public static int dpToPx(float dp) {
        // Uses system display metrics, not a specific context, and rounds to the nearest pixel:
        // 8dp at density 2.0 gives 16px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * @param number - a float as text
     * @return the value as float, or 0 if it is null or can't be parsed
     */
    public static float parseFloatOrZero(String number) {

        // Stays 0 when parsing fails, so "1.5" gives 1.5f while "abc" logs the error and gives 0.
        float result = 0;
        try {
            if (number == null) {
                return 0;
            }
            result = Float.valueOf(number.toString());
        } catch (NumberFormatException e) {
            SCLogHandler.logError("UIUtils", "Exception parsing + numberAsObject: " + e);
        }
        return result;
    }


}
