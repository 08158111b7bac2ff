package com.meldalio.tworld.connect.map

import android.content.Context
import com.meldalio.tworld.reusables.utils.AppUtils

/**
 * Starts a call through AppUtils.dialNumber, using the number read at each tap.
 */
internal class PhoneLocationDialAction(
    private val context: Context,
    // Read when invoked, so the current number is used
    private val phoneNumber: () -> String
) : () -> Unit {
    override fun invoke() {
        AppUtils.dialNumber(context, phoneNumber.invoke())
    }
}
