/*
 * Request holding optional coordinates as strings, a sync flag defaulting to true and a distance
 * defaulting to 15.
 */
package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

data class ConnectDashboardRequest(
    val lat: String? = null,
    val lon: String? = null,
    val isSyncupUser: Boolean = true,
    val storeDistance: Int? = 15
) {
}
