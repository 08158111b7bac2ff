package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.twcoreinterface.data.Resource

suspend fun HSIAdapter.getDeviceByMacId(deviceMacId: String): Resource<Device> {
    getNetworks(false).let { resourceGetDevices ->
        if (resourceGetDevices.hasData) {
            resourceGetDevices.data?.firstOrNull {
                // Case-insensitive MAC match; a device without a MAC never matches, and the first
                // match wins.
                deviceMacId.equals(it.address?.mac, true)
            }?.let { device ->
                return Resource.Success(device)
            }
        }

        // A failed fetch and no matching device give the same empty error.
        return Resource.Error()
    }
}
