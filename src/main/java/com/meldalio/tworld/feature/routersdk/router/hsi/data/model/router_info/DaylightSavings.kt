/*
 * Wraps one nullable isUsed flag read by Gson, which stays null when the key is absent from the
 * JSON.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info

import com.google.gson.annotations.SerializedName

data class DaylightSavings (
    @SerializedName("isUsed")
    val isUsed: Boolean? = null
) {
    override fun toString(): String = "DaylightSavings(isUsed=$isUsed)"
}
