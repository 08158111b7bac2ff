/*
 * Reconfigures a Wi-Fi network on the router and folds the outcome into a Resource. For ADD it
 * first reads the network configuration to find a free SSID slot and stores it in a reference. It
 * then passes that reference to UpdateNetworksResponse, which builds and sends the actual update.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_conf.NetworkConfiguration
import com.meldalio.tworld.feature.routersdk.router.nokia.utils.apiWrapper
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.twcoreinterface.data.Resource

import kotlin.jvm.internal.Ref

class UpdateNetworks(private val operation: TimelineOperation?, private val adapter: NokiaAdapter, private val affectedNetwork: Network?) {
    suspend operator fun invoke(): Resource<String> {
        // Stays null unless an ADD finds a free slot, and UpdateNetworksResponse turns null into
        // slot 0.
        val availableWifiNetworkId: Ref.ObjectRef<Int?> = Ref.ObjectRef()
        if (operation == TimelineOperation.ADD) {
            val networkListMethod = apiWrapper { adapter.getNetworkConfiguration() }
            if (networkListMethod.hasData()) {
                val networkConfiguration = networkListMethod.data as NetworkConfiguration?
                // Picks the first disabled SSID below 5 whose +4 counterpart is disabled too
                for (it in networkConfiguration?.ssids!!) {
                    // Scanning stops at the first entry whose oid reaches 5, so only the entries
                    // before it in list order are checked; e.g. if oids 1 and 5 are both disabled,
                    // 1 is chosen.
                    if (it.oid!! >= 5) break
                    val ssid = networkConfiguration?.ssids?.find { ssid -> ssid.oid == it.oid!! + 4 }
                    if (it.enable == 0 && ssid?.enable == 0) {
                        availableWifiNetworkId.element = it.oid
                        break
                    }
                }
            }
        }

        val updateNetworksResponseMethod = apiWrapper { UpdateNetworksResponse(adapter, affectedNetwork, operation, availableWifiNetworkId)() }

        // A "timeout" message still counts as success, with null data.
        return if (updateNetworksResponseMethod.hasData() || updateNetworksResponseMethod.message == "timeout") {
            Resource.Success(null)
        } else {
            Resource.Error(updateNetworksResponseMethod.message)
        }
    }
}
