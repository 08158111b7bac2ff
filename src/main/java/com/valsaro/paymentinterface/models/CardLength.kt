/*
 * Serializable min and max card-number length; both keys are required when decoding.
 */
package com.valsaro.paymentinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CardLength(
    val minLength: Int,
    val maxLength: Int
)
