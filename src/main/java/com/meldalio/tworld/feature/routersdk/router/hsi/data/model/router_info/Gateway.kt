/*
 * Holds a gateway's identity, version and state values as parsed from JSON by Gson, with each
 * property bound to the key in its SerializedName annotation. Nothing here validates or converts
 * the values, so strings such as macId or serial keep whatever format the payload sent.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info

import com.google.gson.annotations.SerializedName

/**
 * All fifteen properties are nullable and default to null, so absent keys leave nulls and each
 * read needs a null check.
 */
data class Gateway (
    @SerializedName("friendlyName")
    val friendlyName: String? = null,
    @SerializedName("hardwareVersion")
    val hardwareVersion: String? = null,
    @SerializedName("index")
    val index: Int? = null,
    @SerializedName("isEnabled") val isEnabled: Boolean? = null,
    @SerializedName("isMeshSupported")
    val isMeshSupported: Boolean? = null,
    @SerializedName("macId")
    val macId: String? = null,
    @SerializedName("manufacturer")
    val manufacturer: String? = null,
    @SerializedName("manufacturerOUI")
    val manufacturerOUI: String? = null,
    @SerializedName("model")
    val model: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("serial")
    val serial: String? = null,
    @SerializedName("softwareVersion")
    val softwareVersion: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("updateState")
    val updateState: String? = null
) {
    /**
     * Prints all fifteen properties as name=value in declaration order, with nulls shown as null.
     */
    override fun toString(): String = "Gateway(friendlyName=$friendlyName, hardwareVersion=$hardwareVersion, " +
                "index=$index, isEnabled=$isEnabled, isMeshSupported=$isMeshSupported, macId=$macId, " +
                "manufacturer=$manufacturer, manufacturerOUI=$manufacturerOUI, model=$model, " +
                "name=$name, role=$role, serial=$serial, softwareVersion=$softwareVersion, type=$type, " +
                "updateState=$updateState)"
}
