/*
 * Click action for the selected store's call button. It reports an analytics event through
 * handleAction, then dials the store's raw business phone.
 */
package com.meldalio.tworld.connect.map

import android.content.Context
import com.meldalio.tworld.reusables.utils.AppUtils

internal class StoreCallAction(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val state: ConnectMapUIState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // This event is sent on every click, even when no store or phone number is present and
        // nothing is dialed.
        handleAction(
            ConnectMapEvents.OnStoreDetailAnalyticsEvent(
                "Store Call Click", label = "Store Call"
            )
        )
        // Perform the action (e.g., launch a dialer intent)
        state.selectedBusinessStore?.contact_context?.business_phone_raw?.let {
            AppUtils.dialNumber(context, it)
        }
    }
}
