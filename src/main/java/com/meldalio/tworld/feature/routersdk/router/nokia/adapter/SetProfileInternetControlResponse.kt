package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.routersdkinterface.domain.model.Device

internal suspend fun NokiaAdapter.setProfileInternetControlResponse(device: Device) {
    // Throws NullPointerException if the device has no address or MAC; the result is discarded.
    apiClient.apiService.setProfileInternetControl(
        inetBlock = 0,
        macAddress = device.address?.mac!!,
        profileModeValue = "NPCSetProfile",
        cmdValue = 1
    )
}
