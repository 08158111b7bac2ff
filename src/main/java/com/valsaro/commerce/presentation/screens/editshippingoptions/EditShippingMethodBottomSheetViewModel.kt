/*
 * View model for the edit-shipping-method bottom sheet: it sends the currently selected shipping
 * option for a cart to the update use case and mirrors the outcome in its UI state. While a
 * request runs, isLoading is true, and each result clears it and sets
 * isUpdateShippingOptionSuccess. Errors go through the global error handler, whose callback stores
 * an error in state until resetErrorState clears it. Modal analytics are sent separately on the IO
 * dispatcher.
 */
package com.valsaro.commerce.presentation.screens.editshippingoptions

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.usecase.cart.GetUpdatedShippingOptionsUseCase
import com.valsaro.commerce.presentation.analytics.ReviewCartAnalyticsManager
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class EditShippingMethodBottomSheetViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val reviewCartAnalyticsManager: ReviewCartAnalyticsManager,
    private val getUpdatedShippingOptionsUseCase: GetUpdatedShippingOptionsUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    val snackBarDelegate: SnackBarDelegate
) : BaseViewModel<EditShippingOptionsEvent, EditShippingMethodUiState>(analyticsHelper) {

    /**
     * A null eventAction is sent as an empty string; modal and screen names are fixed.
     */
    fun logScreenModalInteraction(label: String, eventAction: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            reviewCartAnalyticsManager.trackCartModal(
                label = label,
                eventAction = eventAction.orEmpty(),
                modalName = "Edit Shipping Method",
                screenName = "Active Cart"
            )
        }
    }

    /**
     * Returns the injected analytics manager so internal callers can use it directly.
     */
    internal val analyticsManager get() = reviewCartAnalyticsManager

    fun resetErrorState() {
        updateState { it.copy(error = null) }
    }

    override fun createInitialState(): EditShippingMethodUiState {
        return EditShippingMethodUiState()
    }

    /**
     * Reads the selected option from uiState at the moment of the call, so the selection must be
     * stored in state before this runs.
     */
    internal fun updateShippingOptionApi(extCartId: String, isBopuisOrder: Boolean) {
        viewModelScope.launch {
            updateState { it.copy(isLoading = true) }
            // With no selected option, the option and shipment IDs go out as empty strings, and
            // store ID and telephone are always empty here.
            val response = getUpdatedShippingOptionsUseCase(
                extCartId = extCartId,
                optionsId = uiState.value.selectedShippingOptions?.optionsId ?: "",
                shipmentDetailsId = uiState.value.selectedShippingOptions?.shipmentDetailsId ?: "",
                storeId = "",
                telephone = "",
                isBopisOrder = isBopuisOrder
            )
            // Every emitted result clears isLoading, so a flow that emits several times toggles
            // the success flag on each one.
            response.collectLatest { result ->
                updateState { it.copy(isLoading = false) }
                result.onSuccess {
                    updateState { it.copy(isUpdateShippingOptionSuccess = true) }
                }
                result.onError { error ->
                    updateState { it.copy(isUpdateShippingOptionSuccess = false) }
                    // Error handling runs in its own viewModelScope coroutine, so a later emission
                    // does not cancel it; the handler's block writes the resulting error into
                    // state.
                    viewModelScope.launch {
                        globalErrorHandler.onError(
                            error as DataResult.Error,
                            ErrorContent.COMMERCE,
                            false,
                            block = { applicationGlobalError ->
                                updateState { it.copy(error = applicationGlobalError) }
                            },
                        )
                    }
                }
            }
        }
    }
}
