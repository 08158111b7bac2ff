package com.meldalio.tworld.connect.map

import android.content.Context
import com.meldalio.tworld.reusables.utils.AppUtils

internal class WatchBottomSheetContent4(
    private val msisdn: String?,
    private val mapViewModel: ConnectMapViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Opens an SMS to msisdn with an empty body; with a null msisdn no SMS opens, yet the
        // tracking event below still fires.
        msisdn?.let { AppUtils.sendSms(context, it, "") }
        mapViewModel.trackEvent(
            pageName = "Child Detailed View",
            contentName = "Text Message In Detail Click",
            eventCategory = "Button Click",
            eventAction = "Text Message",
            eventContext = "Connect",
            flowName = "Child Detail View",
            configuration = "Kids",
            trackingType = 2,
            noOfInstances = "1",
        )
    }
}
