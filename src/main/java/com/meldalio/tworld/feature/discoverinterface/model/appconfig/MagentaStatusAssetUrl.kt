/*
 * Holds one optional asset URL per Android density bucket, mdpi through xxxhdpi, for Gson or
 * kotlinx.serialization; a missing key leaves that field null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MagentaStatusAssetUrl(

    @SerializedName("hdpi") val hdpi: String? = null,
    @SerializedName("mdpi") val mdpi: String? = null,
    @SerializedName("xhdpi") val xhdpi: String? = null,
    @SerializedName("xxhdpi") val xxhdpi: String? = null,
    @SerializedName("xxxhdpi") val xxxhdpi: String? = null,
)
