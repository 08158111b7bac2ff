/*
 * Closes the picker when Done is tapped. If the calendar view holds both a start and an end date,
 * it returns those dates on the launching intent with RESULT_OK; otherwise it returns
 * CANCELED_CODE.
 */
package com.evdedex.lpdatepicker

import android.app.Activity
import android.view.View
import com.evdedex.lpdatepicker.databinding.ActivityDatePickerBinding

class DoneClickListener(
    private val binding: ActivityDatePickerBinding,
    private val activity: DatePickerActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val hasStartDate = binding.calendarView.startDate != null
        val hasEndDate = binding.calendarView.endDate != null

        if (hasStartDate && hasEndDate) {
            // These second counts are the values CalendarListener stores on the activity when a
            // range is selected.
            activity.intent.putExtra(
                "RESULT_START_DATE_IN_SECONDS",
                activity.startDateSeconds
            )
            activity.intent.putExtra(
                "RESULT_END_DATE_IN_SECONDS",
                activity.endDateSeconds
            )
            activity.setResult(Activity.RESULT_OK, activity.intent)
        } else {
            activity.setResult(DatePickerActivity.CANCELED_CODE)
        }
        activity.finish()
    }
}
