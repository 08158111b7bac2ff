/*
 * Bundles three nullable status sections, and each SerializedName fixes the JSON key that Gson
 * maps to that property.
 */
package com.meldalio.tworld.cmsinterface.data

import com.google.gson.annotations.SerializedName

data class AppStatus(
    @SerializedName("forceUpdate")
    val forceUpdate: ForceUpdate?,
    @SerializedName("maintenanceMode")
    val maintenanceMode: MaintenanceMode?,
    @SerializedName("meta")
    val meta: Meta?
)
