package com.evdedex.lpdatepicker

import android.view.View

/**
 * An `OnClickListener` implementation that sets the result code to `CANCELED_CODE`
 * and finishes the current activity.
 */
class CloseClickListener(
    private val activity: DatePickerActivity
) : View.OnClickListener {
    /**
     * Cancels without extras, using the same code as a launch without init info.
     */
    override fun onClick(v: View?) {
        activity.setResult(DatePickerActivity.CANCELED_CODE)
        activity.finish()
    }
}
