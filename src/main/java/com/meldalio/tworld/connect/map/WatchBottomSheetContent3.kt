package com.meldalio.tworld.connect.map

import android.content.Context
import com.meldalio.tworld.reusables.utils.AppUtils

/**
 * Click handler for the phone action; a null msisdn skips dialling but the click is still tracked.
 */
internal class WatchBottomSheetContent3(
    private val msisdn: String?,
    private val mapViewModel: ConnectMapViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        msisdn?.let { AppUtils.dialNumber(context, it) }
        mapViewModel.trackEvent(
            pageName = "Child Detailed View",
            contentName = "Phone In Detail Click",
            eventCategory = "Button Click",
            eventAction = "Phone",
            eventContext = "Connect",
            flowName = "Child Detail View",
            configuration = "Kids",
            trackingType = 2,
            noOfInstances = "1",
        )
    }
}
