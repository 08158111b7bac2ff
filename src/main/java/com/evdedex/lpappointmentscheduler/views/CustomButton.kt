/*
 * Button whose constructor applies the font named by the first LPAppointment styleable attribute,
 * through the shared UIUtils routine used by CustomTextView too.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.utils.UIUtils

class CustomButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    /* applies custom font */
    init {
        UIUtils.applyCustomFont(this, context, attrs, R.styleable.LPAppointment)
    }
}
