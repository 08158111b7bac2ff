package com.valsaro.feature.commerce.ui.deviceDetails

import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerce.utils.toDisplayLabel

internal class ProductDetailsFetcher(
    private val viewModel: DeviceDetailsViewModel
) {
    /**
     * Each failure branch resets state before showing its snackbar with a retry. Any other result
     * kind only applies defaultReset and shows nothing.
     */
    suspend operator fun invoke() {
        when (
            val result = viewModel.commerceRepository.getDeliveryDates()
        ) {
            is NetworkResult.Success -> {
                // State is updated before tracking, so module_type reads activationPath and
                // aalJourneyType as they stand after this update.
                viewModel.updateState(
                    pSimEligibleUpdate(result)
                )
                viewModel.addALineAnalyticManager.trackEvent(
                    event = "pSIM Capable Popup",
                    params = mapOf(
                        "action" to "Popup",
                        "label" to "Your Device Needs pSIM",
                        "sub_category" to "Bring Your Own Device",
                        "sub_section" to "Bring Your Own Device",
                        "screen_name" to "Check Device Compatibility",
                        "channel" to "Shop",
                        "module_type" to toDisplayLabel(viewModel.state.value.activationPath, viewModel.state.value.aalJourneyType),
                        "event_version" to 2,
                        "modal_load" to "1",
                    )
                )
            }

            is NetworkResult.ApiError -> {
                viewModel.updateState(
                    apiErrorReset
                )
                // Only this branch derives the message from the returned error. The network and
                // unknown branches use fixed helper messages.
                val errorMessage = viewModel.errorSnackBarHelper.getApiErrorMessage(result.error)
                viewModel.showSnackBar(errorMessage, apiErrorRetry(viewModel))
            }

            is NetworkResult.NetworkError -> {
                viewModel.updateState(networkErrorReset)
                val errorMessage = viewModel.errorSnackBarHelper.getNetworkErrorMessage()
                viewModel.showSnackBar(errorMessage, networkErrorRetry(viewModel))
            }

            is NetworkResult.UnknownError -> {
                viewModel.updateState(unknownErrorReset)
                val errorMessage = viewModel.errorSnackBarHelper.getUnknownErrorMessage()
                viewModel.showSnackBar(errorMessage, unknownErrorRetry(viewModel))
            }

            else -> viewModel.updateState(defaultReset)
        }
    }
}
