package com.valsaro.core.model.models.payment

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BillingAddress(
    val postalCode: String? = null
)
