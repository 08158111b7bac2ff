/*
 * Request body with one required profileId string, which kotlinx.serialization encodes under the
 * key profileId.
 */
package com.valsaro.commerce.data.dto.cart.profile.request

import kotlinx.serialization.Serializable

@Serializable
data class ProfileRequestDto(
    val profileId: String,

    )
