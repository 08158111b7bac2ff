package com.meldalio.tworld.feature.routersdk.router.nokia.data.mapper

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_conf.NetworkConfiguration
import com.meldalio.tworld.routersdkinterface.domain.model.Network

// Convert a WPA mode name to the router's WPA mode
// Router WPA modes: WPA3, 11i, 11iandWPA3, WPAand11i
fun toWpaMode(mode: String?) =
    when (mode) {
        "WPA2" -> "11i"
        "WPA/WPA2" -> "WPAand11i"
        "WPA2/WPA3" -> "11iandWPA3"
        else -> "WPA3"
    }

// The router keeps a network's 2.4 GHz SSID at oid 1 to 4 and its 5 GHz SSID at that oid + 4; a
// network is listed under its 2.4 GHz oid when either band is enabled.
fun NetworkConfiguration.toNetworks(): List<Network> {
    val byOid = ssids.orEmpty().associateBy { it.oid }
    return (1..4).mapNotNull { oid ->
        val band24 = byOid[oid]?.takeIf { it.enable == 1 }
        val band5 = byOid[oid + 4]?.takeIf { it.enable == 1 }
        val ssid = band24 ?: band5 ?: return@mapNotNull null
        Network(
            wifiNetworkId = oid.toString(),
            ssid = ssid.ssidName,
            password = ssid.wpaKey,
            is50GhzSsidEnabled = band5 != null,
            is24GhzSsidEnabled = band24 != null,
            isBroadcastEnabled = ssid.isBroadcastEnabled == 1,
            encryptionVersion = ssid.encryptionVersion,
            encryptionMode = ssid.encryptionMode
        )
    }
}
