/*
 * Backs the edit trade-in device screen through a single state flow. Construction reads the device
 * SKU from memory and asks for shop eligibility for that SKU. The compatible plan SOCs from that
 * answer are stored, then used to load the trade-in devices, and the current selection is matched
 * against that list. Errors from either request go through the global error handler into the
 * state's error field, where they stay until onGlobalErrorHandled clears them. Changing or
 * removing the selection writes back through the repository and the update use case.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import com.valsaro.commerce.domain.usecase.GetCustomerShopEligibilityUseCase
import com.valsaro.commerce.domain.usecase.GetDeviceSkuFromMemoryUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetSelectedTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDevicesUseCase
import com.valsaro.commerce.domain.usecase.tradein.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.commerce.presentation.analytics.TradeInAnalyticManager
import com.valsaro.commerce.presentation.components.reusable.DisplayState
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EditTradeInDeviceScreenViewModel
@Inject
constructor(
    private val shopEligibilityUseCase: GetCustomerShopEligibilityUseCase,
    private val selectedTradeInDeviceUseCase: GetSelectedTradeInDeviceUseCase,
    private val tradeInDevicesUseCase: GetTradeInDevicesUseCase,
    private val deviceSkuFromMemoryUseCase: GetDeviceSkuFromMemoryUseCase,
    private val tradeInDevicesRepository: CommerceTradeInRepository,
    private val updateSelectedTradeInDeviceUseCase: UpdateSelectedTradeInDeviceUseCase,
    internal val tradeInAnalyticsManager: TradeInAnalyticManager,
    private val globalErrorHandler: GlobalErrorHandler,
    val snackBarDelegate: SnackBarDelegate,
    savedStateHandle: SavedStateHandle,
    private val tradeInAnalyticManager: TradeInAnalyticManager,
    private val logErrorImpressionUseCase: LogErrorImpressionUseCase,
    private val logErrorButtonInteractionUseCase: LogErrorButtonInteractionUseCase
) : ViewModel() {

    // Initial state is positional; deviceSku, planSoc, tradeIns, selectedIndex and error are
    // replaced by the copies below once data arrives.
    private val _uiState =
        MutableStateFlow(
            EditTradeInDeviceScreenState(
                DisplayState.Loading,
                persistentListOf(),
                0,
                false,
                false,
                false,
                "",
                emptyList(),
                null
            )
        )
    val uiStateFlow = _uiState.asStateFlow()

    // Navigation must supply DEVICE_NAME; checkNotNull throws IllegalStateException when it is
    // absent, so the ViewModel cannot be built without it.
    internal val deviceName: String = checkNotNull(savedStateHandle["DEVICE_NAME"])

    init {
        // isLoading is set from a coroutine launched on viewModelScope rather than inline.
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
        }
        // deviceSku must be in state before getPlanSoc runs, because that call reads it from
        // _uiState; a null SKU becomes an empty string.
        _uiState.update {
            it.copy(
                deviceSku = deviceSkuFromMemoryUseCase() ?: ""
            )
        }
        // Starts the chain that runs eligibility first, then load.
        getPlanSoc()
        // Records the modal impression tagged with the device name from navigation.
        tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackModal(
            "Edit Trade-In Device",
            "Edit Trade-In Device Popup",
            "Edit Trade-In Device",
            deviceName,
            screenName = "Customize Your Device",
            extraAttributes = mapOf("screen_flag_adobe" to "1")
        )
    }

    /**
     * Replaces the first "%@" placeholder with [firstStringToReplace] and every remaining one
     * with [secondStringToReplace].
     */
    fun replacePlaceholders(
        text: String,
        firstStringToReplace: String,
        secondStringToReplace: String
    ): String =
        text.replaceFirst("%@", firstStringToReplace).replace("%@", secondStringToReplace)

    // Sends a button-click event tagged with the device name and this screen.
    fun trackContinueTradeInSelected() {
        tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackButtonClick(
            "Trade In a Different Device",
            "Continue Trade-In Device Selected",
            deviceName,
            "Edit Trade-In Device",
            "Customize Your Device"
        )
    }

    // Calls skipTradeIn first, then sends the device at selectedIndex to the update use case. An
    // empty tradeIns list makes that index lookup throw.
    fun commitSelectedTradeIn(
        uiState: EditTradeInDeviceScreenState, onFinished: () -> Unit
    ) {
        viewModelScope.launch {
            tradeInDevicesRepository.skipTradeIn()
            // collect runs for every emission, so onFinished runs once per success the flow emits,
            // and not at all on error.
            updateSelectedTradeInDeviceUseCase(uiState.tradeIns[uiState.selectedIndex]).collect {
                it.onSuccess {
                    onFinished()
                }
            }
        }
    }

    private fun getPlanSoc() {
        viewModelScope.launch {
            // Each success stores the compatible plan SOCs, with a null eligibility giving an
            // empty list, and then launches load. Two successes would therefore launch load twice.
            shopEligibilityUseCase(_uiState.value.deviceSku).collect { result ->
                result.onSuccess { eligibility ->
                    _uiState.update {
                        it.copy(
                            planSoc = eligibility?.compatiblePlanSoc ?: emptyList()
                        )
                    }
                    load()
                }
                result.onError { error ->
                    viewModelScope.launch {
                        // The cast throws ClassCastException if the error is not a
                        // DataResult.Error. The handler's callback puts the resulting global error
                        // into state for the UI to show.
                        globalErrorHandler.onError(
                            error as DataResult.Error,
                            ErrorContent.COMMERCE,
                            false,
                            logErrorImpressionUseCase::logImpression,
                            logErrorButtonInteractionUseCase::logButtonInteraction
                        ) { applicationGlobalError ->
                            _uiState.update {
                                it.copy(error = applicationGlobalError)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun load() {
        viewModelScope.launch {
            // Reads the selected device once; any non-Success result gives null.
            val selectedDevice = (selectedTradeInDeviceUseCase().first() as? DataResult.Success)?.data
            // Uses the planSoc stored by getPlanSoc, so load must not run before that update.
            tradeInDevicesUseCase(_uiState.value.planSoc).collect { result ->
                result.onSuccess { devices ->
                    val tradeInDevices = devices.orEmpty().toPersistentList()
                    _uiState.update {
                        it.copy(
                            tradeIns = tradeInDevices,
                            selectedIndex = tradeInDevices.indexOf(selectedDevice).coerceAtLeast(0)
                        )
                    }
                }
                result.onError { error ->
                    viewModelScope.launch {
                        globalErrorHandler.onError(
                            error as DataResult.Error,
                            ErrorContent.COMMERCE,
                            false,
                            logErrorImpressionUseCase::logImpression,
                            logErrorButtonInteractionUseCase::logButtonInteraction
                        ) { applicationGlobalError ->
                            _uiState.update {
                                it.copy(error = applicationGlobalError)
                            }
                        }
                    }
                }
            }
        }
    }

    // Called once the UI has handled the error, so the same error is not shown again.
    fun onGlobalErrorHandled() {
        _uiState.update { it.copy(error = null) }
    }

    // Records the picked device as the selected trade-in before the caller moves on.
    fun onSelectionChanged(selected: Int) {
        _uiState.update { it.copy(selectedIndex = selected) }
        // Passes the state read after the update, so the commit uses the new index; the empty
        // callback ignores completion.
        commitSelectedTradeIn(_uiState.value) {}
    }

    fun showRemoveTradeInDialog(show: Boolean) {
        _uiState.update { it.copy(showRemoveTradeInDialog = show) }
    }

    /**
     * Skips the selected trade-in and drops it from the list; [onRemoved] gets the devices left.
     */
    fun onRemoveTradeIn(onRemoved: (List<TradeInDevice>) -> Unit) {
        viewModelScope.launch {
            tradeInDevicesRepository.skipTradeIn()
            val state = _uiState.value
            // For tradeIns [A, B, C] with selectedIndex 1, remaining is [A, C] and the selection
            // resets to 0.
            val remaining = state.tradeIns.filterIndexed { index, _ -> index != state.selectedIndex }
            _uiState.update { it.copy(tradeIns = remaining, selectedIndex = 0) }
            // The callback runs inside the coroutine, after skipTradeIn has returned and after
            // state has been updated.
            onRemoved(remaining)
        }
    }
}
