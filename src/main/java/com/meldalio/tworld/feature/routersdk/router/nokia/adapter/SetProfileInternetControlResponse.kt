/*
 * Enables parental-control profile index 0 for a device, naming the profile by its MAC; throws if
 * the MAC is null.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.routersdkinterface.domain.model.Device

internal suspend fun NokiaAdapter.setProfileInternetControlResponse(device: Device) {
    apiClient.getApiService().setProfileInternetControl(
        action = "NPCSetProfile",
        profileName = device.address?.mac!!,
        profileIndex = 0,
        enable = 1
    )
}
