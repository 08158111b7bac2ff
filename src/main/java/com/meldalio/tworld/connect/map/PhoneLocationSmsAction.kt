package com.meldalio.tworld.connect.map

import android.content.Context
import com.meldalio.tworld.reusables.utils.AppUtils

/**
 * Opens an SMS through AppUtils.sendSms, using the number read at each tap.
 */
internal class PhoneLocationSmsAction(
    private val context: Context,
    // Read when invoked, so the current number is used
    private val phoneNumber: () -> String
) : () -> Unit {
    override fun invoke() {
        AppUtils.sendSms(context, phoneNumber.invoke(), "")
    }
}
