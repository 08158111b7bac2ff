package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * The Address Type POJO which represents an address.
 *
 * @property associationId The association ID of the address.
 * @property relatedResourceId The related resource ID's value.
 * @property type A string that names the type of address.
 */
@Serializable
public data class AddressType(
    val associationId: String,
    val relatedResourceId: String,
    val type: String
)
