/*
 * Click action for the store's directions button. It reports an analytics event through
 * handleAction, then opens the store's directions link.
 */
package com.meldalio.tworld.connect.map

import android.content.Context
import com.meldalio.tworld.reusables.utils.AppUtils

internal class StoreDirectionsAction(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val state: ConnectMapUIState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // This event fires even when no store or link exists and no map opens.
        handleAction(
            ConnectMapEvents.OnStoreDetailAnalyticsEvent(
                "Store Directions Click", label = "Store Directions"
            )
        )
        // Open the store's directions link
        state.selectedBusinessStore?.get_directions_link?.let {
            AppUtils.openMap(
                context, it, null, null
            )
        }
    }
}
