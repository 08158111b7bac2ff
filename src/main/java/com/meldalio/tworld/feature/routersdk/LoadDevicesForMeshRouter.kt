/*
 * Loads networks through the router adapter chosen by the given id and writes the response data,
 * possibly null, into the caller's shared reference.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.routersdkinterface.domain.model.Device
import kotlin.jvm.internal.Ref

private suspend inline fun RouterCommunicationManagerImpl.loadDevicesForMeshRouter(
    routerUniqueId: String?,
    isHardRefresh: Boolean,
    deviceListResponse: Ref.ObjectRef<List<Device>?>
) {
    val response = getRouterAdapter(routerUniqueId)
        .getNetworks(isHardRefresh = isHardRefresh)
    deviceListResponse.element = response.data
}
