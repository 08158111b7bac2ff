/*
 * Carries two required text fields that kotlinx.serialization can encode and decode.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorFellOutCard(
    val compareTitle: String,
    val compareDesc: String
) {}
