/*
 * State reducer that turns the shimmer flag off and stores the make-and-model list carried by a
 * successful result.
 */
package com.valsaro.feature.commerce.ui.imei

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.ByodMakeAndModel

class MakeAndModelSuccess(private val result: NetworkResult<BaseResponse<List<ByodMakeAndModel>>>) :
    Function1<IMEIValidationState, IMEIValidationState> {
    /**
     * The result must be a Success with a non-null response: any other result fails the cast, and
     * a null response throws at the !! check.
     */
    override operator fun invoke(
        state: IMEIValidationState
    ): IMEIValidationState = state.copy(
        isShimmer = false,
        makeAndModelList = (result as NetworkResult.Success<BaseResponse<List<ByodMakeAndModel>>>).response!!.data
    )
}
