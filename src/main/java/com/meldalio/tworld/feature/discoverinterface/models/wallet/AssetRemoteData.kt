/*
 * Holds an asset's URL and accessibility value, both nullable for absent JSON keys.
 */
package com.meldalio.tworld.feature.discoverinterface.models.wallet

import com.google.gson.annotations.SerializedName

data class AssetRemoteData(
    @SerializedName("url")                  val url: String? = null,
    @SerializedName("accessibility_value")  val accessibilityValue: String? = null,
)
