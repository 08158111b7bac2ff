/*
 * Bundles an optional validated address, its validation status, and optional names that default to
 * empty strings.
 */
package com.valsaro.commerce.domain.usecase

import com.valsaro.commerce.domain.model.cart.ValidatedAddress

data class ValidatedAddressInfo(
    val validatedAddress: ValidatedAddress?,
    val addressValidatedStatus: AddressValidationStatus,
    val firstName: String? = "",
    val lastName: String? = ""
)
