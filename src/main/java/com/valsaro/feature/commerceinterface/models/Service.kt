package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 *  Represents the service.
 */
@Serializable
data class Service(
    val quantity: Long,
    val id: String,
    val offerID: String,
    val upc: String,
    val familyName: String,
    val offerName: String,
    val shortDescription: String,
    val isFeatured: String,
    val manufacturer: String,
    val offerSubtype: String,
    val category: String,
    val serviceGroup: String,
    val offerType: String,
    val description: String,
    val taxInclusive: Boolean,
    val productSubCategories: List<String>,
    val price: ServicePrice,
    val actionCode: String,
    val selected: Boolean
)
