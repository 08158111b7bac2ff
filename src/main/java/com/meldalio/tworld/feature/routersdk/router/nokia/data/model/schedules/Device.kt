/*
 * Describes one device in the schedules data, as Gson reads it, keyed by a required integer object
 * id.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules

import com.google.gson.annotations.SerializedName

data class Device (
     @SerializedName("_oid") val Oid: Int,
     @SerializedName("MACAddress") val MACAddress: String? = null,
     @SerializedName("X_ASB_COM_IPAddress") val X_ASB_COM_IPAddress: String? = null,
     @SerializedName("X_ASB_COM_Status") val X_ASB_COM_Status: Int? = null
)
