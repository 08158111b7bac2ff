/*
 * Sends the "NPCSetProfile" action for a device, using its MAC as the profile name.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.routersdkinterface.domain.model.Device

internal suspend fun NokiaAdapter.setDeviceProfileInternetControl(device: Device) {
    // A device with a null address or MAC throws NullPointerException here, before any request.
    apiClient.getApiService().setProfileInternetControl(
        action = "NPCSetProfile",
        profileName = device.address?.mac!!,
        profileIndex = 0,
        enable = 1
    )
}
