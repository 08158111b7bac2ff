/*
 * Gson model for one mesh device's details. Every property is a nullable var, so a key missing
 * from the JSON leaves that property null instead of causing an error. The JSON key label is read
 * into name, and every other key matches its property name.
 */
package com.meldalio.tworld.feature.routersdk.mesh.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * backhaulSignalStrength is an Int, isMaster and stale are Booleans, and all the other properties
 * are strings.
 */
data class MeshDeviceDetailApiResponse(
    @SerializedName("id")
    var id: String?,
    @SerializedName("chServiceId")
    var chServiceId: String?,
    @SerializedName("meshServiceId")
    var meshServiceId: String?,
    @SerializedName("label")
    var name: String?,
    @SerializedName("macAddress")
    var macAddress: String?,
    @SerializedName("ipv4Address")
    var ipv4Address: String?,
    @SerializedName("ipv6Address")
    var ipv6Address: String?,
    @SerializedName("serialNumber")
    var serialNumber: String?,
    @SerializedName("backhaulSignalStrength")
    var backhaulSignalStrength: Int?,
    @SerializedName("isMaster")
    var isMaster: Boolean?,
    @SerializedName("state")
    var state: String?,
    @SerializedName("lastRefreshedAt")
    var lastRefreshedAt: String?,
    @SerializedName("stale")
    var stale: Boolean?,
    @SerializedName("connectionType")
    var connectionType: String?,
    @SerializedName("connectedRadio")
    var connectedRadio: String?,
    @SerializedName("connectedTo")
    var connectedTo: String?,
)
