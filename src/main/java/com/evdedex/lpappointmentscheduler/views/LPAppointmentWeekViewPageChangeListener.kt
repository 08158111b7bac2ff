/*
 * Keeps the day header in step with the week pager: while a page scrolls, it formats the first day
 * of that page's week and writes it to the view model; selection and state changes are ignored.
 */
package com.evdedex.lpappointmentscheduler.views

import androidx.viewpager.widget.ViewPager
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.models.Week
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils

class LPAppointmentWeekViewPageChangeListener(private val weekView: LPAppointmentWeekView) : ViewPager.OnPageChangeListener{

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // When the pager scrolls, update the header with the first day of the current week
        val currentWeek: Week = weekView.lpAppointmentInfo.weeks[position]
        val viewModel = weekView.viewModel
        val dayTitleFormat = weekView.context.resources.getString(R.string.LPAppointmentDaysHeaderDateFormat)
        // Reads days[0], so a week with no days would throw here.
        viewModel.days.value = AppointmentUtils.formatDate(currentWeek.days[0].calendarDay, dayTitleFormat, weekView.context)

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
