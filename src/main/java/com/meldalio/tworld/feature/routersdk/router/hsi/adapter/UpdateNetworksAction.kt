/*
 * Pushes a list of Wi-Fi networks to the router as one access-point configuration and reduces the
 * reply to a plain success or error. The whole request runs inside checkLocalConnection. Each
 * Network becomes one Ssid, in input order, and all of them go out together in a single
 * setApConfiguration call.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_conf.NetworkConfiguration
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_conf.Ssid
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.CoroutineScope

internal class UpdateNetworksAction(
    private val adapter: HSIAdapter,
    private val networks: List<Network>
) {
    suspend operator fun invoke(scope: CoroutineScope): Resource<String> {
        val resource = checkLocalConnection {
            val ssids = this.networks.map {
                // Every entry is sent with guest set to false, whatever the input network is.
                Ssid(
                    ssidName = it.ssid,
                    wpaKey = it.password,
                    guest = false,
                    isBroadcastEnabled = it.isBroadcastEnabled,
                    encryptionVersion = it.encryptionVersion,
                    encryptionMode = it.encryptionMode,
                    ssid5Ghz = it.is50GhzSsidEnabled,
                    ssid24Ghz = it.is24GhzSsidEnabled
                )
            }
            val configuration = NetworkConfiguration(ssids = ssids)
            adapter.apiClient.getApiService().setApConfiguration(configuration)
        }
        // Success carries no payload. When the wrapped call yields no data, only its message is
        // passed on in the error.
        return if (resource.hasData()) Resource.Success(null)
        else Resource.Error(resource.message)
    }
}
