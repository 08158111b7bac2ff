/*
 * Reducer built from a product-details result: it ends loading, sets the journey type to PSIM,
 * copies familyCode and defaultSKU from the response's productFamily, and turns on the PSIM
 * eligibility dialog flag.
 */
package com.valsaro.feature.commerce.ui.imei

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.ProductFamilyResponse

internal class ProductDetailsSuccess(private val result: NetworkResult<BaseResponse<ProductFamilyResponse>>) : Function1<IMEIValidationState, IMEIValidationState> {
    override fun invoke(state: IMEIValidationState) = state.copy(
        isLoading = false,
        aalJourneyType = AALJourneyType.PSIM,
        familyCode = (result as NetworkResult.Success<BaseResponse<ProductFamilyResponse>>).response?.data?.productFamily?.familyCode,
        defaultSKU = (result as NetworkResult.Success<BaseResponse<ProductFamilyResponse>>).response?.data?.productFamily?.defaultSKU,
        isPSimEligibleDialog = true,
    )

}
