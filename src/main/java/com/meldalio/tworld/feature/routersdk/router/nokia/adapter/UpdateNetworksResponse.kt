/*
 * Builds and sends one network configuration request for a Wi-Fi network. The first entry updates
 * the SSID slots of the enabled bands with the network's name, key, broadcast and encryption
 * settings, and enables them unless the operation is DELETE. For MODIFY, one more disabled entry
 * is appended for each band that is off, so the list holds one to three entries. The slot id comes
 * from the network for MODIFY and DELETE, and from the reference filled by UpdateNetworks for ADD.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.mapper.toWpaMode
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_conf.UpdateNetworkConfigurationRequest
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_conf.UpdateSsidRequest
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation

import kotlin.jvm.internal.Ref

import okhttp3.ResponseBody

class UpdateNetworksResponse(private val adapter: NokiaAdapter, private val affectedNetwork: Network?, private val operation: TimelineOperation?, private val availableWifiNetworkId: Ref.ObjectRef<Int?>) {
    suspend operator fun invoke(): ResponseBody? {
        // Throws NullPointerException before any request is built if no network was given, so
        // callers must pass one for every operation.
        val affectedNetwork = this.affectedNetwork!!
        // All slot changes go to the router together in this one request body.
        return adapter.apiClient.getApiService().updateNetworkConfiguration(
            UpdateNetworkConfigurationRequest(
                paralist = arrayListOf(
                    UpdateSsidRequest(
                        arrayListOf<Int>().apply {
                            // Any other operation, or a missing id, gives slot 0.
                            var oid = if (operation == TimelineOperation.MODIFY) affectedNetwork.wifiNetworkId?.toInt() ?: 0
                            else if(operation == TimelineOperation.DELETE) affectedNetwork.wifiNetworkId?.toInt() ?: 0
                            else if(operation == TimelineOperation.ADD) availableWifiNetworkId.element ?: 0
                            else 0

                            // Slot ids per band are oid for 2.4 GHz, oid + 4 for 5 GHz and oid + 8
                            // only when both are on; e.g. oid 2 with both bands gives [2, 6, 10],
                            // and 2.4 GHz alone gives [2].
                            if (affectedNetwork.is24GhzSsidEnabled) {
                                add(oid)
                            }

                            if (affectedNetwork.is50GhzSsidEnabled) {
                                add(oid + 4)
                            }

                            if (affectedNetwork.is24GhzSsidEnabled && affectedNetwork.is50GhzSsidEnabled) {
                                add(oid + 8)
                            }
                        } .toIntArray(),
                        ssidName = affectedNetwork.ssid,
                        enable = if (operation != TimelineOperation.DELETE) "true" else "false",
                        wpaKey = affectedNetwork.password,
                        isBroadcastEnabled = if (affectedNetwork.isBroadcastEnabled == true) "true" else "false",
                        encryptionVersion = toWpaMode(affectedNetwork.encryptionVersion),
                        encryptionMode = if (affectedNetwork.encryptionMode.equals("TKIP+AES")) "TKIPandAESEncryption" else "AESEncryption"
                    ),
                    *buildList {
                        // Stays empty for any operation but MODIFY, so only the first entry is
                        // sent then.
                        if (operation == TimelineOperation.MODIFY) {
                            // With 2.4 GHz off, this entry disables slot oid and the combined oid
                            // + 8 slot; e.g. oid 2 gives [2, 10].
                            if (!affectedNetwork.is24GhzSsidEnabled) {
                                val oid = affectedNetwork.wifiNetworkId?.toInt() ?: 0
                                add(
                                    UpdateSsidRequest(
                                        arrayListOf<Int>().apply {
                                            add(oid)
                                            add(oid + 8)
                                        }.toIntArray(),
                                        ssidName = affectedNetwork.ssid,
                                        enable = "false",
                                        wpaKey = affectedNetwork.password,
                                        isBroadcastEnabled = if (affectedNetwork.isBroadcastEnabled == true) "true" else "false",
                                        encryptionVersion = toWpaMode(affectedNetwork.encryptionVersion),
                                        encryptionMode = if (affectedNetwork.encryptionMode.equals("TKIP+AES")) "TKIPandAESEncryption" else "AESEncryption"
                                    )
                                )
                            }

                            // With 5 GHz off, this entry disables oid + 4 and oid + 8; e.g. oid 2
                            // gives [6, 10]. If both bands are off, both entries are added, oid +
                            // 8 appears twice, and the first entry's slot list is empty.
                            if (!affectedNetwork.is50GhzSsidEnabled) {
                                val oid = affectedNetwork.wifiNetworkId?.toInt() ?: 0
                                add(
                                    UpdateSsidRequest(
                                        arrayListOf<Int>().apply {
                                            add(oid + 4)
                                            add(oid + 8)
                                        }.toIntArray(),
                                        ssidName = affectedNetwork.ssid,
                                        enable = "false",
                                        wpaKey = affectedNetwork.password,
                                        isBroadcastEnabled = if (affectedNetwork.isBroadcastEnabled == true) "true" else "false",
                                        encryptionVersion = toWpaMode(affectedNetwork.encryptionVersion),
                                        encryptionMode = if (affectedNetwork.encryptionMode.equals("TKIP+AES")) "TKIPandAESEncryption" else "AESEncryption"
                                    )
                                )
                            }
                        }
                    }.toTypedArray()
                )
            )
        )
    }
}
