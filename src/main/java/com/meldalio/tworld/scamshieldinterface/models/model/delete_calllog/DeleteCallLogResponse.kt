/*
 * Response model readable by both kotlinx.serialization and Gson, with SerializedName fixing the
 * Gson JSON keys.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.delete_calllog

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, a missing code key fails decoding because code has no default, while
 * status and message fall back to null.
 */
@Serializable
@Keep
data class DeleteCallLogResponse(
    @SerializedName("status")
    val status: String ? = null,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String ? = null
)
