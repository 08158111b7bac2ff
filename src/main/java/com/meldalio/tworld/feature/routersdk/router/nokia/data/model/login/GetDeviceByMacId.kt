package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login

suspend fun NokiaAdapter.getDeviceByMacIdResource(deviceMacId: String): com.meldalio.tworld.twcoreinterface.data.Resource<com.meldalio.tworld.routersdkinterface.domain.model.Device> {
    // Lookup runs on the cached network list, with no refresh.
    val devices = getNetworks(shouldRefreshGetNetworksCache = false)
    if (devices.hasData.not()) return com.meldalio.tworld.twcoreinterface.data.Resource.Error()

    val device =
        devices.data?.find { device ->
            device.address?.mac.equals(deviceMacId, ignoreCase = true)
        }

    return if (device == null) com.meldalio.tworld.twcoreinterface.data.Resource.Error() else com.meldalio.tworld.twcoreinterface.data.Resource.Success(device)
}
