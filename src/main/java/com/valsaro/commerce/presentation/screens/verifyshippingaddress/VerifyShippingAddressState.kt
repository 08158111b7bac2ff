/*
 * Immutable snapshot of the address-verification screen: shimmer and loading flags, a
 * verify-address error flag, first and last name, the validated address, optional cart and line
 * identifiers, and any global error.
 */
package com.valsaro.commerce.presentation.screens.verifyshippingaddress

import com.valsaro.commerce.domain.usecase.ValidatedAddressInfo
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

data class VerifyShippingAddressState(
    val isShimmer: Boolean,
    val isLoading: Boolean,
    val hasVerifyAddressError: Boolean,
    val firstName: String,
    val lastName: String,
    val validatedAddressInfo: ValidatedAddressInfo?,
    val extCartId: String?,
    val lineId: String?,
    val error: ApplicationGlobalError?,
)
