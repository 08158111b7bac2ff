/*
 * Holds optional business and billing attributes for a payment as one serializable record, with
 * every field defaulting to null.
 */
package com.valsaro.core.model.models.payment

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The var fields can be changed after construction, while the val fields are fixed once the object
 * is built.
 */
@Serializable
@Keep
data class BusinessDetails(
    val applicationId: String? = null,
    var billerCode: String? = null,
    var businessSegment: String? = null,
    var businessUnit: String? = null,
    val clientId: String? = null,
    val customerType: String? = null,
    var operationType: String? = null,
    var orderTypes: String? = null,
    val preferedPaymentdevice: String? = null,
    var productGroup: ProductGroup? = null,
    var programCode: String? = null,
)
