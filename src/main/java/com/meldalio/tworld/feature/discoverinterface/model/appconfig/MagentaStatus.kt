/*
 * Optional enabled flag, status asset and video URL from app config, each null when absent.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson fills videoUrl from the JSON key video, but kotlinx.serialization ignores SerializedName
 * and looks for the key videoUrl.
 */
@Serializable
data class MagentaStatus(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("asset") val asset: MagentaStatusAsset? = null,
    @SerializedName("video") val videoUrl: String? = null
)
