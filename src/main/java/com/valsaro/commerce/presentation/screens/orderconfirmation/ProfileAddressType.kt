/*
 * Serializable record linking an association id and related resource id to a nullable address
 * type.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import kotlinx.serialization.Serializable

@Serializable
data class ProfileAddressType (
    val associationId: String,
    val relatedResourceId: String,
    val type: AddressType?
)
