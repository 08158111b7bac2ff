/*
 * Describes a JSON request body for changing SSID settings: each Kotlin property is bound by
 * Gson's @SerializedName to the router's key, so ssidName is written as SSID and wpaKey as
 * PreSharedKey.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_conf

import com.google.gson.annotations.SerializedName

/**
 * Only id must be given; every other setting defaults to null. Enable and SSIDAdvertisementEnabled
 * are typed as String, not Boolean. Because id is an IntArray, the generated equals and hashCode
 * compare it by reference rather than by contents.
 */
data class UpdateSsidRequest(
    @SerializedName("id") val id: IntArray,
    @SerializedName("oid") val oid: Int? = null,
    @SerializedName("Enable") val enable: String? = null,
    @SerializedName("Type") val type: String? = null,
    @SerializedName("SSID") val ssidName: String? = null,
    @SerializedName("BeaconType") val encryptionVersion: String? = null,
    @SerializedName("PreSharedKey") val wpaKey: String? = null,
    @SerializedName("WPAEncryptionModes") val encryptionMode: String? = null,
    @SerializedName("SSIDAdvertisementEnabled") val isBroadcastEnabled: String? = null
)
