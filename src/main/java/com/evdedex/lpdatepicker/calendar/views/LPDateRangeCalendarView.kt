package com.evdedex.lpdatepicker.calendar.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evdedex.lpdatepicker.calendar.models.LPCalendarDateRangeManager
import com.evdedex.lpdatepicker.calendar.models.LPICalendarStyleAttributes
import java.util.Calendar

/**
 * Month pages in a pager; a tap on a selectable day picks a single date or the ends of a range.
 */
class LPDateRangeCalendarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val mDateRangeCalendarManager = LPCalendarDateRangeManager()
    val vpCalendar = ViewPager(context)
    val adapterCalendarMonths = MonthsAdapter()
    var selectMode = LPICalendarStyleAttributes.DateSelectionMode.FREE_RANGE
    private var calendarListener: LPICalendarListener? = null

    val startDate: Calendar? get() = mDateRangeCalendarManager.startDate
    val endDate: Calendar? get() = mDateRangeCalendarManager.endDate

    init {
        orientation = VERTICAL
        vpCalendar.id = View.generateViewId()
        vpCalendar.adapter = adapterCalendarMonths
        addView(vpCalendar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setCalendarListener(listener: LPICalendarListener) {
        calendarListener = listener
    }

    fun setOnPageChangeListener(listener: LPICalendarPageChangedListener) {
        vpCalendar.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                listener.onPageChanged(mDateRangeCalendarManager.visibleMonths[position].clone() as Calendar)
            }
        })
    }

    fun setCurrentMonth(calendar: Calendar) {
        val index = mDateRangeCalendarManager.getMonthIndex(calendar)
        if (index >= 0) vpCalendar.currentItem = index
    }

    fun onDayClicked(day: Calendar) {
        val manager = mDateRangeCalendarManager
        if (manager.selectDate(day, selectMode)) {
            calendarListener?.onDateRangeSelected(manager.startDate!!, manager.endDate!!)
        } else {
            calendarListener?.onStartDateSelected(manager.startDate!!)
        }
        adapterCalendarMonths.notifyDataSetChanged()
    }

    inner class MonthsAdapter : PagerAdapter() {
        override fun getCount() = mDateRangeCalendarManager.visibleMonths.size

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun getItemPosition(obj: Any) = POSITION_NONE

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val month = mDateRangeCalendarManager.visibleMonths[position]
            val day = month.clone() as Calendar
            day.add(Calendar.DAY_OF_MONTH, -((day[Calendar.DAY_OF_WEEK] - day.firstDayOfWeek + 7) % 7))
            val page = LinearLayout(context).apply { orientation = VERTICAL }
            repeat(6) {
                val row = LinearLayout(context)
                repeat(7) {
                    val date = day.clone() as Calendar
                    val cell = TextView(context).apply { gravity = Gravity.CENTER }
                    if (date[Calendar.MONTH] == month[Calendar.MONTH]) {
                        cell.text = date[Calendar.DAY_OF_MONTH].toString()
                        cell.isEnabled = mDateRangeCalendarManager.isSelectable(date)
                        cell.isSelected = mDateRangeCalendarManager.isSelected(date)
                        if (cell.isSelected) cell.setBackgroundColor(Color.LTGRAY)
                        if (cell.isEnabled) cell.setOnClickListener { onDayClicked(date) }
                    }
                    row.addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                    day.add(Calendar.DAY_OF_MONTH, 1)
                }
                page.addView(row)
            }
            container.addView(page)
            return page
        }
    }
}
