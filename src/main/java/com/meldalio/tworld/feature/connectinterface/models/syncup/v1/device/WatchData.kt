/*
 * Gson-mapped watch record: JSON "name" fills name and "id" fills thingId.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import com.google.gson.annotations.SerializedName

data class WatchData (
    val avatarUrl: String?,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("id")
    var thingId:String? = null,
    val currentDevice: CurrentDevice?
)
