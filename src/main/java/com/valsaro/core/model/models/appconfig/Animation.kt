/*
 * Carries optional slide-in, pause and slide-out durations in seconds from app config, and exposes
 * each one as whole milliseconds.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Animation (
    @SerializedName("slide_in_duration") val slideInDuration: Float? = null,
    @SerializedName("pause_duration") val pauseDuration: Float? = null,
    @SerializedName("slide_out_duration") val slideOutDuration: Float? = null,
) {
    /**
     * Multiplies by 1000 and truncates toward zero, so 0.25 becomes 250 and 1.0005 becomes 1000;
     * stays null when the duration is missing.
     */
    val pauseMillis: Int?
        get() = pauseDuration?.times(1000)?.toInt()

    val slideInMillis: Int?
        get() = slideInDuration?.times(1000)?.toInt()

    val slideOutMillis: Int?
        get() = slideOutDuration?.times(1000)?.toInt()

}
