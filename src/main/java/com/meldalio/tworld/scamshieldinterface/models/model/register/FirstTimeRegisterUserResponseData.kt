/*
 * Nested payload of a registration reply, carrying only the returned user identifier string.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.register

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FirstTimeRegisterUserResponseData(
    val titanUserId: String
)
