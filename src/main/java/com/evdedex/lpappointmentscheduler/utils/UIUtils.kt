/*
 * Reads a font name from a view's styled attributes and applies it to the TextView, loading from
 * assets when the name contains a dot and otherwise as a system family, keeping the current style.
 */
package com.evdedex.lpappointmentscheduler.utils

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

object UIUtils {

    fun applyCustomFont(textView: TextView, context: Context , attrs: AttributeSet? , id: IntArray){
        val customFont = context.theme.obtainStyledAttributes(attrs, id,0,0).run {
            try {
                // Index 0 is the first attribute in id; the TypedArray is recycled even if reading
                // fails.
                getString(0)
            } finally {
                recycle()
            }
        }

        if (textView.isInEditMode) {
            return
        }
        if (TextUtils.isEmpty(customFont)) {
            return
        }
        // Any failure to load the font is swallowed, leaving the view's existing typeface.
        try {
            val tf = if (customFont!!.lowercase(AppointmentUtils.getLocale(context)).contains(".")) {
                Typeface.createFromAsset(context.assets, customFont)
            } else {
                Typeface.create(customFont, textView.typeface?.style ?: Typeface.NORMAL)
            }
            textView.setTypeface(tf, textView.typeface?.style ?: Typeface.NORMAL)
        } catch (exception: Exception) {
        }
    }


}
