/*
 * Lists the kinds of entries a combined dashboard can hold, where each constant's key is spelled
 * exactly like its name.
 */
package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

enum class DashboardCombinedTypes(val key: String) {
    PHONE_LOCATION("PHONE_LOCATION"),
    USER_PROFILE("USER_PROFILE"),
    KIDSWATCH("KIDSWATCH"),
    TRACKER("TRACKER"),
    NETWORK_BASED_LOCATION("NETWORK_BASED_LOCATION"),
    DRIVE("DRIVE")

}
