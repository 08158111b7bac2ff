/*
 * Wraps a list of items of the type Item nested in ConnectDashboard.SyncupResponse.
 */
package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

data class ItemsResponse(
    val items : List<ConnectDashboard.SyncupResponse.Item>
)
