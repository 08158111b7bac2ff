package com.valsaro.feature.commerce.ui.deviceDetails

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerceinterface.models.CartResponse
import kotlinx.coroutines.launch

/**
 * Activates a line to create the cart. On success it goes to the plan screen. On any error it
 * shows a snackbar with a retry.
 */
internal suspend fun DeviceDetailsViewModel.createCartCoroutine() {
    // ESIM always uses a fixed offering code. Every other journey, including a null one, uses the
    // default SKU, or an empty string when none is set.
    val offeringCode = when (state.value.aalJourneyType) {
        AALJourneyType.ESIM -> "BYOSGSM"
        else -> state.value.defaultSKU.orEmpty()
    }
    val journeyType = state.value.aalJourneyType?.name.orEmpty()
    val eId = state.value.eidNumber.eid
    val result = commerceRepository.activateLine(
        offeringCode = offeringCode,
        journeyType = journeyType,
        eId = eId,
    )
    when (result) {
        is NetworkResult.Success<*> -> {
            updateState { it.createCartSuccessUpdate(result = result) }
            val aalJourneyType = state.value.aalJourneyType!!.name
            val activationPath = state.value.activationPath!!.name
            val cartId = (result.response as BaseResponse<CartResponse>?)?.data?.cartId
            val extCartId = (result.response as BaseResponse<CartResponse>?)?.data?.extCartId
            val lineId = (result.response as BaseResponse<CartResponse>?)?.data?.cartItems?.firstOrNull()?.id
            // A missing cart id, external cart id or line id is written into the route as the text
            // null.
            navigationManager.navigateToRoute(
                "your_plan?aalJourneyType=$aalJourneyType&byodActivatingOption=$activationPath&cart_id=$cartId&extcartId=$extCartId&line_id=$lineId",
            )
        }
        is NetworkResult.ApiError<*> -> {
            updateState { it.createCartApiErrorUpdate }
            // Retry relaunches this whole function in viewModelScope, so it re-reads the current
            // state rather than reusing these values.
            showSnackBar(
                message = errorSnackBarHelper.apiErrorMessage(throwable = (result.error)),
                retry = { viewModelScope.launch { createCartCoroutine() } },
            )
        }
        is NetworkResult.NetworkError<*> -> {
            updateState { it.createCartNetworkErrorUpdate }
            showSnackBar(
                message = errorSnackBarHelper.networkErrorMessage(),
                retry = { viewModelScope.launch { createCartCoroutine() } },
            )
        }
        is NetworkResult.UnknownError<*> -> {
            updateState { it.createCartUnknownErrorUpdate }
            showSnackBar(
                message = errorSnackBarHelper.unknownErrorMessage(),
                retry = { viewModelScope.launch { createCartCoroutine() } },
            )
        }
        else -> updateState { it.copy(isLoading = false) }
    }
}
