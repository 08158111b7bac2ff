/*
 * Null-safe status checks on a Device's optional schedule and connection info, where any missing
 * value reads as false.
 */
package com.meldalio.tworld.routersdkinterface.extensions

import com.meldalio.tworld.routersdkinterface.domain.model.Device

fun Device.hasTimelines(): Boolean {
    return !(schedule?.timelines.isNullOrEmpty())
}

fun Device.isBanned(): Boolean {
    return schedule?.ban ?: false
}

fun Device.isConnected(): Boolean {
    return connectionInfo?.isConnected ?: false
}

fun Device.isScheduleEnabled(): Boolean {
    return schedule?.isEnabled ?: false
}

fun Device.isBlocked(): Boolean {
    // Missing connection info makes isConnected false, so such a device counts as blocked.
    return !isConnected() || isBanned() || connectionInfo?.isBlockedDueToActiveSchedule == true
}
