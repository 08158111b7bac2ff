/*
 * Lists the Wi-Fi networks from the access point configuration, which is fetched through the
 * local-connection check, and turns each SSID entry into a domain Network.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_conf.NetworkConfiguration
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun HSIAdapter.getNetworksResource(): Resource<List<Network>> {
    val res = checkLocalConnection {
        fetchNetworkConfiguration()
    }
    if (res.hasData()) {
        val data = res.data as NetworkConfiguration
        // Each SSID maps to one Network in the same order. A missing band flag counts as disabled,
        // and a null ssids list gives an empty Success rather than an error.
        val networks = data.ssids?.map { ssid ->
            Network(
                null,
                ssid = ssid.ssidName,
                password = ssid.wpaKey,
                is50GhzSsidEnabled = ssid.ssid5Ghz ?: false,
                is24GhzSsidEnabled = ssid.ssid24Ghz ?: false,
                isBroadcastEnabled = ssid.isBroadcastEnabled,
                encryptionVersion = ssid.encryptionVersion,
                encryptionMode = ssid.encryptionMode,
            )
        } ?: emptyList()
        return Resource.Success(networks)
    }
    // A failed check returns an Error that reuses the message of the checked result.
    return Resource.Error(message = res.message)
}
