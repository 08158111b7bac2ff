/*
 * Sends the activation request for the current IMEI and journey type, then turns the result into a
 * state change, navigation or a snackbar. On success it stores the returned cart and builds the
 * plan route from the cart's ids. Every other branch clears isLoading, and the three error kinds
 * also show a snackbar whose retry calls createCart.
 */
package com.valsaro.feature.commerce.ui.imei

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.CartResponse

internal suspend fun IMEIValidationViewModel.createCartRequest() {
    // eSIM journeys send the fixed code BYOSGSM; other journeys send defaultSKU, or an empty
    // string when it is null.
    val response =
        commerceRepository.activateLine(
            if (state.value.aalJourneyType == AALJourneyType.ESIM) "BYOSGSM" else state.value.defaultSKU.orEmpty(),
            state.value.aalJourneyType.name,
            state.value.imeiNumber.value
        )

    when (response) {
        is NetworkResult.Success<*> -> {
            // If the response or its data is null, cart is null and the route below carries the
            // text null for each id.
            val cart = (response.response as BaseResponse<CartResponse>?)?.data
            updateState {
                it.copy(
                    isLoading = false, cartCreateData = cart
                )
            }
            navigationManager.navigateToRoute(
                "your_plan?aalJourneyType=${state.value.aalJourneyType.name}&byodActivatingOption=${state.value.byodActivationOption.name}&cart_id=${cart?.cartId}&extcartId=${cart?.extCartId}&line_id=${cart?.cartItems?.firstOrNull()?.id}"
            )
        }

        is NetworkResult.ApiError -> {
            updateState {
                it.copy(isLoading = false)
            }
            // The error's own message is shown when present, and the helper resolves one only when
            // it is null.
            showImeiSnackBar(
                message = response.error?.message ?: errorSnackBarHelper.resolveMessage(response.error),
                onRetryAction = { createCart() })
        }

        is NetworkResult.NetworkError -> {
            updateState {
                it.copy(isLoading = false)
            }
            showImeiSnackBar(
                message = response.error.message
                    ?: errorSnackBarHelper.getConnectionErrorMessage(), onRetryAction = { createCart() })
        }

        is NetworkResult.UnknownError -> {
            updateState {
                it.copy(isLoading = false)
            }
            showImeiSnackBar(
                message = errorSnackBarHelper.getDefaultErrorMessage(),
                onRetryAction = { createCart() })
        }

        else -> {
            updateState {
                it.copy(isLoading = false)
            }
        }
    }
}
