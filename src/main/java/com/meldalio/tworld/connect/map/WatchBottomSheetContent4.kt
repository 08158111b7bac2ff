/*
 * Acts as a click handler that starts an SMS to the stored number with an empty message body, then
 * records a fixed analytics event through the map view model.
 */
package com.meldalio.tworld.connect.map

import android.content.Context
import com.meldalio.tworld.reusables.utils.AppUtils

internal class WatchBottomSheetContent4(
    private val msisdn: String?,
    private val mapViewModel: ConnectMapViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // When msisdn is null no SMS is started, yet the event is still tracked.
        msisdn?.let { AppUtils.sendSms(context, it, "") }
        mapViewModel.trackAnalyticsEvent(
            "Child Detailed View",
            "Text Message In Detail Click",
            "Button Click",
            "Text Message",
            "Connect",
            "Child Detail View",
            subSection = "Kids",
            eventVersion = 2,
            clickToAction = "1"
        )
    }
}
