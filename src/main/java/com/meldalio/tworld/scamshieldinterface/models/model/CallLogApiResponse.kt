/*
 * Serializable response envelope holding a status, numeric code, optional message defaulting to
 * empty, and a required Data payload.
 */
package com.meldalio.tworld.scamshieldinterface.models.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CallLogApiResponse(
    val status: String,
    val code: Int,
    val message: String? = "",
    val data: Data
)
