/*
 * Holds a customer's names for serialization; any of them may be missing and then decodes as null.
 */
package com.valsaro.feature.cobrowseinterface.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomerDto(
    val fullName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null
)
