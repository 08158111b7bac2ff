/*
 * Models address validation as Valid, Invalid or a Warning with a message; @Serializable lets
 * kotlinx.serialization encode each case.
 */
package com.valsaro.commerce.domain.usecase

import kotlinx.serialization.Serializable

@Serializable
sealed class AddressValidationStatus {
    data object Valid: AddressValidationStatus()
    data object Invalid: AddressValidationStatus()
    data class Warning(val message: String): AddressValidationStatus()
}
