/*
 * Gson model of the gateway's identity and software details; every field is nullable, so absent
 * keys parse as null.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info

import com.google.gson.annotations.SerializedName

data class Gateway(
    @SerializedName("Description") val friendlyName: String? = null,
    @SerializedName("HardwareVersion" ) val hardwareVersion: String? = null,
    @SerializedName("ProductClass" ) val productClass : String? = null,
    @SerializedName("ManufacturerOUI" ) val manufacturerOUI : String? = null,
    @SerializedName("SerialNumber" ) val serial : String? = null,
    @SerializedName("SoftwareVersion" ) val softwareVersion : String? = null,
    @SerializedName("UpTime" ) val upTime : Long? = null
)
