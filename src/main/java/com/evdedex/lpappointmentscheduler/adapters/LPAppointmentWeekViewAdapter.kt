package com.evdedex.lpappointmentscheduler.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.databinding.LpAppointmentCalendarWeekLayoutBinding
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekInterface

/**
 * This class represents a view pager adapter. It is responsible to create
 * a new week layout row with the dates to be displayed according
 * to the position, and notifying the selected date.
 *
 * @param context The context used to inflate the week layouts.
 * @param appointmentInfo The [LPAppointmentInfo] from the repository.
 * @param weekListener Listener notified of the selected date.
 *
 */
internal class LPAppointmentWeekViewAdapter
    (private val context: Context,
    private val appointmentInfo: LPAppointmentInfo?,
    private val weekListener: LPAppointmentWeekInterface) : PagerAdapter() {

    private val isRtl: Boolean = context.resources.getBoolean(R.bool.rtl_mode)

    var selectedDateView: LPAppointmentDateView? = null

    //a flag used in case first day of week is not active, and it passes in the instantiateItem() call multiple times for each item. Need to flag it as the selected one only one time
    private var pendingInitialSelection = true

    // The !! throws if appointmentInfo or its weeks list is null.
    override fun getCount(): Int = appointmentInfo?.weeks!!.size

    // instantiateItem returns the page root view as its key, so identity comparison is enough.
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    // Creates a new week layout row with the dates to be displayed according
    // to the position.
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent and added to the container below, before it is returned.
        val parentView = LpAppointmentCalendarWeekLayoutBinding.inflate(LayoutInflater.from(context))

        // Restores rtl mode if needed.
        parentView.rootLayout.apply {
            // Rotating the row 180 degrees around the Y axis mirrors the week order for
            // right-to-left layouts.
            if (isRtl) rotationY = 180F
        }

        appointmentInfo?.weeks?.get(position)?.run {
            days?.forEachIndexed { index, day ->
                val view = parentView.rootLayout.getChildAt(index) as LPAppointmentDateView
                view.setDate(day)

                // Inactive days get the disabled colour and no click listener, so they can never
                // be selected.
                if (!day.isActiveDay) {
                    view.dayText.setTextColor(ContextCompat.getColor(view.context, R.color.lp_appointment_scheduler_disabled_day))

                } else {
                    view.setClickListener {
                        selectDate(day, view)
                    }

                    when {
                        (position == 0 && pendingInitialSelection) -> {
                            pendingInitialSelection = false
                            selectDate(day, view) //just in case the first day in week will be inactive
                        }
                        (view == selectedDateView) -> selectDate(day, view)
                    }
                }
            }
        }

        container.addView(parentView.root)
        return parentView.root
    }

    // The previous date is deactivated before the new one is activated, and only then is the
    // listener notified.
    fun selectDate(day: Day, dateView: LPAppointmentDateView){
        selectedDateView?.setActive(false)
        dateView.setActive(true)
        selectedDateView = dateView

        weekListener.onDateSelected(day, dateView)
    }
}
