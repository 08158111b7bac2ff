/*
 * Opens a platform DatePickerDialog. When the user confirms a date, the callback stores its
 * month/day/year text in mDate, puts the DateUtils.formatLongDate result in selectedDate, and
 * sends that value to the view model.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import android.app.Activity
import android.app.DatePickerDialog
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.connect.utils.DateUtils
import java.util.Calendar
import kotlin.jvm.internal.Ref

class ShowDateOfBirthField21(
    private val activity: Activity,
    private val mDate: MutableState<String>,
    private val selectedDate: Ref.ObjectRef<String>,
    private val viewModel: ProfileSettingsViewModel,
) : Function0<Unit> {

    override fun invoke() {
        showDatePicker()
    }

    private fun showDatePicker() {
        // The dialog starts at the device's current date, not at the stored birthdate.
        val calendar: Calendar = Calendar.getInstance()
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(
            activity,
            { view, myYear, myMonth, myDay ->
                val myMonth = myMonth + 1
                mDate.value = "$myMonth/$myDay/$myYear"
                selectedDate.element = DateUtils.formatLongDate(mDate.value)
                viewModel.handleEvent(
                    ProfileSettingEvent.UpdateDateOfBirth(selectedDate.element)
                )

            },
            year,
            month,
            day
        ).show()
    }

}
