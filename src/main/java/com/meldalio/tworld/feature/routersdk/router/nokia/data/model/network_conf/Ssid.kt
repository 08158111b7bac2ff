/*
 * One wireless network entry that Gson maps from capitalised JSON keys, with some names changed,
 * such as BeaconType to encryptionVersion and PreSharedKey to wpaKey.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_conf

import com.google.gson.annotations.SerializedName

data class Ssid(
    @SerializedName("id")
    val id: IntArray,
    @SerializedName("oid")
    val oid: Int? = null,
    @SerializedName("Enable")
    val enable: Int? = null,
    @SerializedName("Type")
    val type: String? = null,
    @SerializedName("SSID")
    val ssidName: String? = null,
    @SerializedName("BeaconType")
    val encryptionVersion: String? = null,
    @SerializedName("PreSharedKey")
    val wpaKey: String? = null,
    @SerializedName("WPAEncryptionModes")
    val encryptionMode: String? = null,
    @SerializedName("SSIDAdvertisementEnabled")
    val isBroadcastEnabled: Int? = null,
)
