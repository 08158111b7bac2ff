package com.meldalio.tworld.routersdkinterface.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class represents network information for  wireless network settings.
 *
 * @property wifiNetworkId ID of the Wi-Fi network.
 * @property ssid SSID of the network.
 * @property password Password of the network.
 * @property is50GhzSsidEnabled Flag indicating if the 5GHz SSID is enabled.
 * @property is24GhzSsidEnabled Flag indicating if the 2.4GHz SSID is enabled.
 * @property isBroadcastEnabled Flag indicating if broadcast is enabled.
 * @property encryptionVersion Encryption version used.
 * @property encryptionMode Mode of encryption.
 * @property passwordCryptographyException Flag indicating a cryptography exception for the password.
 */
@Parcelize
data class Network(
    val wifiNetworkId : String?,
    val ssid: String?=null,
    val password: String? =null,
    val is50GhzSsidEnabled: Boolean,
    val is24GhzSsidEnabled: Boolean,
    val isBroadcastEnabled: Boolean?,
    val encryptionVersion: String? =null,
    val encryptionMode: String? =null,
    val passwordCryptographyException: Boolean = false
)  : Parcelable
