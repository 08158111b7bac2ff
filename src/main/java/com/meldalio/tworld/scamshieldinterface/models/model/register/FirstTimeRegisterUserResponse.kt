/*
 * Serializable first-time registration reply: status, numeric code, a message defaulting to empty
 * when absent, and the nested user payload.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.register

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FirstTimeRegisterUserResponse(
    val status: String,
    val code: Int,
    val message: String?="",
    val data: FirstTimeRegisterUserResponseData
)
