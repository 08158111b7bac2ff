/*
 * Data holder pairing a code with two message strings and a list of extra properties, for
 * kotlinx.serialization.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of the four keys is missing.
 */
@Serializable
data class Notifications(
    val code: String,
    val userMessage: String,
    val systemMessage: String,
    val additionalProperties: List<AdditionalProperties>
)
