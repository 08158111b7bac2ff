/*
 * Runs one repository request and turns each NetworkResult kind into a state update, followed by
 * either an analytics event or an error snackbar. It calls getDeliveryDates on the view model's
 * commerceRepository and branches on the result's class. Each failure branch pairs a message from
 * errorSnackBarHelper with a retry action built from the view model.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.valsaro.feature.commerceinterface.models.ProductFamilyResponse
import com.valsaro.feature.commerce.utils.toDisplayLabel

internal class ProductDetailsFetcher(
    private val viewModel: DeviceDetailsViewModel
) {
    /**
     * Each failure branch resets state before showing its snackbar with a retry. Any other result
     * kind only clears loading and shows nothing.
     */
    suspend operator fun invoke() {
        when (
            val result = viewModel.commerceRepository.getDeliveryDates()
        ) {
            is NetworkResult.Success<*> -> {
                // The cast is unchecked. Generic arguments are erased, so it succeeds for any
                // Success without checking the body type.
                viewModel.updateState(
                    protoSearchProductFamilyUpdate(result as NetworkResult<BaseResponse<ProductFamilyResponse>>)
                )
                // Tracked after the updateState call, so module_type is read from state as it
                // stands after that call. modal_load records the popup as loaded.
                viewModel.addALineAnalyticManager.trackEvent(
                    customEventName = "pSIM Capable Popup",
                    value = mapOf(
                        "action" to "Popup",
                        "label" to "Your Device Needs pSIM",
                        "sub_category" to "Bring Your Own Device",
                        "sub_section" to "Bring Your Own Device",
                        "screen_name" to "Check Device Compatibility",
                        "channel" to "Shop",
                        "module_type" to viewModel.state.value.byodActivatingOption.toDisplayLabel(viewModel.state.value.aalJourneyType),
                        "event_version" to 2,
                        "modal_load" to "1",
                    )
                )
            }

            is NetworkResult.ApiError -> {
                viewModel.updateState(
                    protoSearchApiErrorClearLoadingUpdate()
                )
                // This message is resolved from the error carried in the result. The other two
                // failure branches ask the helper for messages that take no input from the result.
                val errorMessage = viewModel.errorSnackBarHelper.resolveMessage(result.error)
                viewModel.showSnackBar(errorMessage, retryProductDetailsApiErrorAction(viewModel))
            }

            is NetworkResult.NetworkError -> {
                viewModel.updateState(protoSearchNetworkErrorClearLoadingUpdate())
                val errorMessage = viewModel.errorSnackBarHelper.getConnectionErrorMessage()
                viewModel.showSnackBar(errorMessage, retryProductDetailsNetworkErrorAction(viewModel))
            }

            is NetworkResult.UnknownError -> {
                viewModel.updateState(protoSearchUnknownErrorClearLoadingUpdate())
                val errorMessage = viewModel.errorSnackBarHelper.getDefaultErrorMessage()
                viewModel.showSnackBar(errorMessage, retryProductDetailsUnknownErrorAction(viewModel))
            }

            else -> viewModel.updateState(protoSearchElseBranchClearLoadingUpdate())
        }
    }
}
