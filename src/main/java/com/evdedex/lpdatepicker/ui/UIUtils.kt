/*
 * Reads a font name from a view's styled attributes and sets it as the view's typeface. A name
 * containing a dot is loaded from assets; any other name is created by family name.
 */
package com.evdedex.lpdatepicker.ui

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

import com.evdedex.lpdatepicker.CalendarUtils

internal object UIUtils {

    fun applyCustomFont(
        textView: TextView,
        context: Context,
        attrs: AttributeSet?,
        customViewResId: IntArray
    ) {
        var customFont: String? = null
        var typeface: Typeface
        
        // The typed array must be recycled even if reading fails, so recycle() sits in the finally
        // block.
        context.theme.obtainStyledAttributes(attrs, customViewResId, 0, 0).apply {
            try {
                // The font name is the first attribute of the styleable
                customFont = getString(0)
            } finally {
                recycle()
            }
        }
        
        // Skipped in layout preview and when no font attribute was set, which leaves the view's
        // default typeface in place.
        if (textView.isInEditMode || TextUtils.isEmpty(customFont)) {
            return
        }
        
        try {
            // Example: "fonts/a.ttf" contains a dot and is loaded from assets, while "serif" has
            // none and is created by family name.
            typeface = if (customFont!!.lowercase(CalendarUtils.getLocale(context)).contains(".")) {
                val assetsManager = context.assets
                Typeface.createFromAsset(assetsManager, customFont)
            } else {
                Typeface.create(customFont, textView.typeface?.style ?: Typeface.NORMAL)
            }
            
            // The view's current style is passed again so that bold or italic survives the font
            // change.
            textView.setTypeface(typeface, textView.typeface?.style ?: Typeface.NORMAL)
        } catch (e: Exception) {
            // Don't apply custom font
        }
    }
}
