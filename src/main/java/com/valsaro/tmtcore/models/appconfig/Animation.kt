/*
 * Holds slide-in, pause and slide-out durations in seconds, each converted to whole milliseconds
 * on read.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Animation(
    @SerializedName("slide_in_duration") val slideInDuration: Float? = null,
    @SerializedName("pause_duration") val pauseDuration: Float? = null,
    @SerializedName("slide_out_duration") val slideOutDuration: Float? = null
) {
    /**
     * Seconds times 1000, truncated: 0.75 gives 750, 1.0009 gives 1000; null stays null.
     */
    val pauseMillis: Int? get() = pauseDuration?.let { (it * 1000).toInt() }
    val slideInMillis: Int? get() = slideInDuration?.let { (it * 1000).toInt() }
    val slideOutMillis: Int? get() = slideOutDuration?.let { (it * 1000).toInt() }
}
