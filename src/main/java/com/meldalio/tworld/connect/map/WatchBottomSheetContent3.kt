/*
 * Acts as a click handler that dials the stored number, if there is one, and then records a fixed
 * analytics event on the map view model.
 */
package com.meldalio.tworld.connect.map

import android.content.Context
import com.meldalio.tworld.reusables.utils.AppUtils

internal class WatchBottomSheetContent3(
    private val msisdn: String?,
    private val mapViewModel: ConnectMapViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // A null msisdn skips dialling, but the analytics event below is still tracked.
        msisdn?.let { AppUtils.dialNumber(context, it) }
        mapViewModel.trackAnalyticsEvent(
            "Child Detailed View",
            "Phone In Detail Click",
            "Button Click",
            "Phone",
            "Connect",
            "Child Detail View",
            subSection = "Kids",
            eventVersion = 2,
            clickToAction = "1"
        )
    }
}
