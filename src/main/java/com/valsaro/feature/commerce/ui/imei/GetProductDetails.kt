/*
 * Fetches product details from the repository and turns the outcome into view-model state. On
 * success it stores the response and then logs a popup analytics event. Each error kind instead
 * stores its own reset state and shows a snackbar whose retry action is built with this view
 * model. Being suspend, it must run inside a coroutine.
 */
package com.valsaro.feature.commerce.ui.imei

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.ProductFamilyResponse
import com.valsaro.feature.commerce.utils.toDisplayLabel

internal suspend fun IMEIValidationViewModel.getProductDetailsRequest() {
    val result = commerceRepository.getDeliveryDates()

    when (result) {
        is NetworkResult.Success<*> -> {
            // The success state wraps the whole result cast to the product family response type,
            // and it is applied before the analytics event is sent.
            updateState(ProductDetailsSuccess(result as NetworkResult<BaseResponse<ProductFamilyResponse>>))
            // The module type label is read from the activation option and journey type in the
            // state as it stands after the update above.
            val moduleType: String = state.value.byodActivationOption.toDisplayLabel(state.value.aalJourneyType)
            analyticManager.trackEvent(
                customEventName = "pSIM Capable Popup",
                value = mapOf(
                    "action" to "Popup",
                    "label" to "Your Device Needs pSIM",
                    "sub_category" to "Bring Your Own Device",
                    "sub_section" to "Bring Your Own Device",
                    "screen_name" to "Check Device Compatibility",
                    "channel" to "Shop",
                    "module_type" to moduleType,
                    "event_version" to 2,
                    "modal_load" to "1"
                )
            )
        }

        is NetworkResult.ApiError -> {
            // Each error branch applies its reset state before the snackbar. Here the message is
            // resolved from the error payload of the API response.
            updateState(ProductDetailsResetApiError)
            showImeiSnackBar(
                errorSnackBarHelper.resolveMessage(result.error),
                ProductDetailsRetryApiError(this)
            )
        }

        is NetworkResult.NetworkError -> {
            // Connection failures get a fixed connection message rather than one taken from the
            // response.
            updateState(ProductDetailsResetNetworkError)
            showImeiSnackBar(
                errorSnackBarHelper.getConnectionErrorMessage(),
                ProductDetailsRetryNetworkError(this)
            )
        }

        is NetworkResult.UnknownError -> {
            // Unknown failures fall back to the default error message.
            updateState(ProductDetailsResetUnknownError)
            showImeiSnackBar(
                errorSnackBarHelper.getDefaultErrorMessage(),
                ProductDetailsRetryUnknownError(this)
            )
        }

        else -> {
            // Any other result only resets state, with no snackbar and no analytics.
            updateState(ProductDetailsResetOther)
        }
    }
}
