/*
 * Asks the router to move one device between two profiles by sending the "NPCMoveDevice" action
 * with both profiles' Oid values.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.NPCProfileList

internal suspend fun NokiaAdapter.moveDeviceToProfile(
    profile: NPCProfileList,
    newProfile: NPCProfileList,
    deviceIdInHomeProfile: Int
) {
    // The device index goes out as devIdx, and the request's result is not returned.
    apiClient.getApiService().moveDevice(
        action = "NPCMoveDevice",
        srcPid = profile.Oid,
        destPid = newProfile.Oid,
        devIdx = deviceIdInHomeProfile
    )
}
