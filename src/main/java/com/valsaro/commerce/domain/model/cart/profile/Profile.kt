/*
 * Immutable contact record that kotlinx.serialization can encode and decode through its
 * @Serializable annotation.
 */
package com.valsaro.commerce.domain.model.cart.profile

import kotlinx.serialization.Serializable

/**
 * No field has a default, so the generated serializer requires all five when decoding.
 */
@Serializable
data class Profile(
    val profileId: String,
    val lastName: String,
    val firstName: String,
    val phoneNumber: String,
    val emailId: String
)
