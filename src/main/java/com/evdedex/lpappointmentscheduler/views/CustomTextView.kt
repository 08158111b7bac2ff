package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.utils.UIUtils

/**
 * TextView that supports loading a custom font from its attributes.
 */
class CustomTextView(context: Context, attrs: AttributeSet?): AppCompatTextView(context, attrs) {
    init {
        // Applies the typeface attribute from XML. If it is missing or fails to load, the default
        // font stays.
        UIUtils.applyCustomFont(this, context, attrs, R.styleable.LPAppointment)
    }

}
