/*
 * Models a postal address as a serializable data class whose fields are all nullable strings
 * defaulting to null.
 */
package com.valsaro.paymentinterface.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Address(
    val addressId: String? = null,
    val city: String? = null,
    val countryCode: String? = null,
    val line1: String? = null,
    val line2: String? = null,
    val linkSequenceNo: String? = null,
    val state: String? = null,
    val stateCode: String? = null,
    val zip: String? = null
)
