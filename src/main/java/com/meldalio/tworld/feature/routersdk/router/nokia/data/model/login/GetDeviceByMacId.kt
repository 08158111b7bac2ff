/*
 * Finds the first device whose MAC matches, taken from getDevices with refresh false, and wraps it
 * in a Resource.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login

import com.meldalio.tworld.feature.routersdk.router.nokia.adapter.NokiaAdapter
suspend fun NokiaAdapter.getDeviceByMacIdResource(deviceMacId: String): com.meldalio.tworld.twcoreinterface.data.Resource<com.meldalio.tworld.routersdkinterface.domain.model.Device> {
    val devices = getDevices(refresh = false)
    // No device data, like no match below, gives an Error without a message.
    if (devices.hasData().not()) return com.meldalio.tworld.twcoreinterface.data.Resource.Error()

    // The comparison ignores case, so "AA:BB" matches "aa:bb"; a null mac never matches the
    // non-null deviceMacId.
    val device =
        (devices.data as List<com.meldalio.tworld.routersdkinterface.domain.model.Device>?)?.find { device ->
            device.address?.mac.equals(deviceMacId, ignoreCase = true)
        }

    return if (device == null) com.meldalio.tworld.twcoreinterface.data.Resource.Error() else com.meldalio.tworld.twcoreinterface.data.Resource.Success(device)
}
