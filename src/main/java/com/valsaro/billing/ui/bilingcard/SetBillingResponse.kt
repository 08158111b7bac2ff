/*
 * Clears loading and error and stores the response data. The cast assumes a Success result, so any
 * other NetworkResult throws ClassCastException; only pass successes.
 */
package com.valsaro.billing.ui.bilingcard

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.billinginterface.models.BillingResponse

internal class SetBillingResponse(
    private val result: NetworkResult<BaseResponse<BillingResponse>>
) : (BillingCardState) -> BillingCardState {
    override fun invoke(state: BillingCardState): BillingCardState {
        return state.copy(
            isLoading = false,
            isError = false,
            billingResponse = (result as NetworkResult.Success).response.data
        )
    }
}
