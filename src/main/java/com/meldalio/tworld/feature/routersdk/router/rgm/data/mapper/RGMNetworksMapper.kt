package com.meldalio.tworld.feature.routersdk.router.rgm.data.mapper

import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.networks.RGMGetWifiNetworksResponse
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.networks.RGMWifiDetail
import com.meldalio.tworld.routersdkinterface.domain.model.Network

/**
 * One network per entry, read from its first band's details; its password comes back encrypted
 * and is decrypted with the entry's key version. A password that can't be decrypted is left out
 * and flagged.
 */
suspend fun RGMGetWifiNetworksResponse.toNetworks(decrypt: suspend (String, String) -> String?): List<Network> =
    networks.orEmpty().map { network ->
        val details = network.rgmWifiDetails.orEmpty()
        val first = details.firstOrNull()
        val password = first?.password?.let { decrypt(it, network.securityKeyVersion.orEmpty()) }
        Network(
            wifiNetworkId = network.id,
            ssid = first?.ssid,
            password = password,
            is50GhzSsidEnabled = details.any { it.operatingFrequencyBand?.contains("5") == true },
            is24GhzSsidEnabled = details.any { it.operatingFrequencyBand?.contains("2.4") == true },
            isBroadcastEnabled = first?.networkAdvertisementEnabled,
            encryptionVersion = first?.securityMode,
            encryptionMode = first?.encryptionMode,
            passwordCryptographyException = first?.password != null && password == null
        )
    }

/**
 * The band details the service takes for each network, one per enabled band, with the password
 * encrypted.
 */
suspend fun List<Network>.toRgmNetworks(encrypt: suspend (String) -> String): List<RGMWifiDetail> =
    flatMap { network ->
        listOfNotNull(
            "2.4GHz".takeIf { network.is24GhzSsidEnabled },
            "5GHz".takeIf { network.is50GhzSsidEnabled }
        ).map { band ->
            RGMWifiDetail(
                encryptionMode = network.encryptionMode,
                networkAdvertisementEnabled = network.isBroadcastEnabled,
                operatingFrequencyBand = band,
                password = network.password?.let { encrypt(it) },
                securityMode = network.encryptionVersion,
                ssid = network.ssid
            )
        }
    }
