/*
 * A frame holding one inflated CustomTextView that shows a Day's day-of-month number and, when
 * active, a circle background. setDate stores the Day that equals and hashCode read, so both throw
 * on the lateinit field until it is called.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.models.Day
import java.util.Calendar

class LPAppointmentDateView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    lateinit var currentDay: Day
    val dayText : CustomTextView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        // Inflated without attaching so the root can be added explicitly and then cast.
        val view = (inflater as LayoutInflater).inflate(R.layout.lp_appointment_date_view, this, false)
        addView(view)
        // The layout root must be a CustomTextView, or this cast throws.
        dayText = view as CustomTextView
    }

    /**
     * Two date views are equal when they show the same calendar day (same year, month and day of month).
     **/
    override fun equals(other: Any?): Boolean {

        // Requires the exact same class, so subclasses never compare equal.
        if (other != null && other::class == LPAppointmentDateView::class) {
            val thisDate = currentDay.calendarDay
            val targetDate = (other as LPAppointmentDateView).currentDay.calendarDay
            if (thisDate.get(Calendar.YEAR) == targetDate.get(Calendar.YEAR)
                    && thisDate.get(Calendar.MONTH) == targetDate.get(Calendar.MONTH)
                    && thisDate.get(Calendar.DAY_OF_MONTH) == targetDate.get(Calendar.DAY_OF_MONTH)) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val date = currentDay.calendarDay
        // Uses the same three fields as equals, so views for the same calendar day hash alike
        // whatever their time of day.
        return (date.get(Calendar.YEAR) * 31 + date.get(Calendar.MONTH)) * 31 + date.get(Calendar.DAY_OF_MONTH)
    }

    /** Indicate selected date */
    fun setActive(isActive: Boolean) {
        // Passing null clears any earlier circle.
        val circle: Drawable? = if (isActive) context.getDrawable(R.drawable.lp_appointment_circle) else null

        dayText.background = circle
    }

    /** Attach extra click listener */
    fun setClickListener(listener: View.OnClickListener){
        // Set on the inner text view rather than on the frame itself.
        dayText.setOnClickListener(listener)
    }

    fun setDate(day: Day){
        currentDay = day
        val dayOfMonth = day.calendarDay.get(Calendar.DAY_OF_MONTH).toString()
        dayText.text = dayOfMonth
    }


}
