/*
 * Holds one nearby business store, a Locale and an event handler, and on each composable
 * invocation passes them to bottomSheetDetailHeader, giving the header the same handler the caller
 * supplied.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import java.util.Locale

private class BottomSheetDetailHeaderContent(
    private val data: ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore,
    private val locale: Locale,
    private val handleAction: (ConnectMapEvents) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        bottomSheetDetailHeader(
            item = data,
            locale = locale,
            handleAction = handleAction
        )
    }
}
