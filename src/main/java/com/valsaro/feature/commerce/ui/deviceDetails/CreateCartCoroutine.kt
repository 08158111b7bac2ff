/*
 * Activates a line for the current add-a-line journey and acts on the result. The offering code,
 * journey type and EID are all read from the view model's state when the call is made. On success,
 * it records the cart in state and navigates to the plan route, with the cart identifiers in the
 * query. Each error type gets its own reset update and a snackbar with its own retry action.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerceinterface.models.CartResponse

internal suspend fun DeviceDetailsViewModel.createCartCoroutine() {
    // ESIM journeys always send the fixed offering code. Every other journey sends the default
    // SKU, or an empty string when none is set.
    val offeringCode = when (state.value.aalJourneyType) {
        AALJourneyType.ESIM -> "BYOSGSM"
        else -> state.value.defaultSKU.orEmpty()
    }
    val journeyType = state.value.aalJourneyType.name
    val eId = state.value.eidNumber.value
    val result = commerceRepository.activateLine(offeringCode, journeyType, eId)
    when (result) {
        is NetworkResult.Success<*> -> {
            // State is updated before the route values are read, so the journey type and
            // activating option below are whatever remains after this update.
            updateState(CreateCartResultUpdate(result as NetworkResult<BaseResponse<CartResponse>>))
            val aalJourneyType = state.value.aalJourneyType.name
            val activationPath = state.value.byodActivatingOption.name
            val cartId = (result.response as BaseResponse<CartResponse>?)?.data?.cartId
            val extCartId = (result.response as BaseResponse<CartResponse>?)?.data?.extCartId
            // Only the first cart item's id is used. A missing body, missing data or empty item
            // list gives null.
            val lineId = (result.response as BaseResponse<CartResponse>?)?.data?.cartItems?.firstOrNull()?.id
            // Null ids are written into the route as the text "null", for example cart_id=null
            // when the response has no data.
            navigationManager.navigateToRoute(
                "your_plan?aalJourneyType=$aalJourneyType&byodActivatingOption=$activationPath&cart_id=$cartId&extcartId=$extCartId&line_id=$lineId",
            )
        }
        is NetworkResult.ApiError -> {
            updateState(CreateCartReset2)
            // Retry calls createCart, so it re-reads the current state rather than reusing these
            // values.
            showSnackBar(errorSnackBarHelper.resolveMessage(result.error), CreateCartRetry3(this))
        }
        is NetworkResult.NetworkError -> {
            updateState(CreateCartReset4)
            showSnackBar(errorSnackBarHelper.getConnectionErrorMessage(), CreateCartRetry5(this))
        }
        is NetworkResult.UnknownError -> {
            updateState(CreateCartReset6)
            showSnackBar(errorSnackBarHelper.getDefaultErrorMessage(), CreateCartRetry7(this))
        }
        else -> updateState { it.copy(isLoading = false) }
    }
}
