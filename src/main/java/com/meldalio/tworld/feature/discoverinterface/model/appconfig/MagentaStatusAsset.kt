package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MagentaStatusAsset(
    @SerializedName("assetType") val assetType: String? = null,
    @SerializedName("url") val url: MagentaStatusAssetUrl? = null,
    @SerializedName("size") val size: Size? = null,
) {
    @Serializable
    data class Size(
        @SerializedName("height") val height: Int = 0,
        @SerializedName("width") val width: Int = 0,
    )
}
