/*
 * Forwards a date picked in a DatePickerDialog to a stored callback. Mode 0 passes the raw year,
 * month and day, and any other mode wraps day and month in a UserProfileEvent.OnBirthDayClick.
 */
package app.callbacks

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.meldalio.tworld.metab.profile.UserProfileEvent

internal class DatePickerListener(
    private val callback: Any,
    private val mode: Int,
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(
        datePicker: DatePicker,
        year: Int,
        month: Int,
        day: Int,
    ) {
        when (mode) {
            0 -> {
                // month is the DatePicker's zero-based month and is passed on unchanged, so
                // January arrives as 0.
                val cb = this.callback as (Int, Int, Int) -> Unit
                cb.invoke(year, month, day)
            }
            else -> {
                val cb = this.callback as (UserProfileEvent) -> Unit
                var dayChecked = day
                var monthChecked = month
                if (monthChecked.toString().length == 1) {
                    monthChecked = "0$monthChecked".toInt()
                }
                if (dayChecked.toString().length == 1) {
                    dayChecked = "0$dayChecked".toInt()
                }
                val event = UserProfileEvent.OnBirthDayClick(dayChecked, monthChecked)
                cb.invoke(event)
            }
        }
    }
}
