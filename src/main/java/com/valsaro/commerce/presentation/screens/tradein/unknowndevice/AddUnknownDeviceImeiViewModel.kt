/*
 * Drives a trade-in screen where the user types an IMEI, looks the device up and either stores it
 * and moves on or shows an error. All screen state sits in one MutableStateFlow, exposed read-only
 * as uiState; every method changes it through update with copy, so the UI always observes a whole
 * snapshot. Screen text and an analytics event are set once during construction. The lookup and
 * the removal run as coroutines in viewModelScope, and their errors go to GlobalErrorHandler,
 * whose callback writes the error into state until resetError clears it.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.tradein.AddTradeInDeviceScreenContent
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetSelectedTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceByImeiUseCase
import com.valsaro.commerce.domain.usecase.tradein.SaveTempTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.analytics.TradeInAnalyticManager
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies every dependency; savedStateHandle is a plain parameter, not a property, because
 * it is read only once to get the device name.
 */
@HiltViewModel
class AddUnknownDeviceImeiViewModel @Inject constructor(
    private val getTradeInDeviceByImeiUseCase: GetTradeInDeviceByImeiUseCase,
    private val selectedTradeInDeviceUseCase: GetSelectedTradeInDeviceUseCase,
    private val updateSelectedTradeInDeviceUseCase: UpdateSelectedTradeInDeviceUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    private val saveTempTradeInDeviceUseCase: SaveTempTradeInDeviceUseCase,
    private val commerceProductRepository: CommerceProductRepository,
    val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService,
    val tradeInAnalyticManager: TradeInAnalyticManager,
    savedStateHandle: SavedStateHandle,
    private val logErrorImpressionUseCase: LogErrorImpressionUseCase,
    private val logErrorButtonInteractionUseCase: LogErrorButtonInteractionUseCase
) : ViewModel() {

    /**
     * Starts from the default UiState and is then filled by init; only this class writes it, while
     * uiState gives observers a read-only view of the same flow.
     */
    private val mutableUiState = MutableStateFlow(AddUnknownDeviceImeiUiState())
    val uiState: StateFlow<AddUnknownDeviceImeiUiState> = mutableUiState.asStateFlow()
    /**
     * checkNotNull throws IllegalStateException during construction when the "tradeInDevice"
     * argument is absent, so the screen cannot be built without a device name.
     */
    val tradeInDeviceName = checkNotNull(savedStateHandle.get<String>("tradeInDevice"))

    /**
     * Runs once per ViewModel instance, so the content and the screen-viewed event are not
     * repeated on configuration changes that keep the same ViewModel.
     */
    init {
        commerceProductRepository.getFamilyName()
        // Builds the whole screen content in a single update, so observers never see it
        // half-filled.
        mutableUiState.update {
            it.copy(
                addTradeInDeviceContent = AddTradeInDeviceScreenContent(
                    addDevice = languageService.getFormattedString(R.string.tw_commerce_orange_trade_in_add_device_title),
                    addYourDeviceDetails = languageService.getFormattedString(R.string.tw_commerce_orange_trade_in_enter_imei),
                    addDeviceDescription = "addDeviceDescription",
                    enterDeviceDetailsLinkLabel = languageService.getFormattedString(R.string.tw_commerce_orange_device_details),
                    imeiTextFieldPlaceholder = languageService.getFormattedString(R.string.tw_commerce_orange_trade_in_enter_device_name_hint),
                    howToFindYourImeiDescription = languageService.getFormattedString(R.string.tw_commerce_orange_trade_in_device_not_found),
                    continueText = languageService.getFormattedString(R.string.tw_commerce_orange_trade_in_enter_imei_hint),
                    imeiTextFieldErrorMessage = "imeiTextFieldErrorMessage",
                    deviceInEligibleMessage = "deviceInEligibleMessage",
                    deviceInEligiblePrimaryButtonLabel = "deviceInEligiblePrimaryButtonLabel",
                    deviceInEligibleSecondaryButtonLabel = "deviceInEligibleSecondaryButtonLabel"
                ), isLoading = false
            )
        }
        // Sent after the state is set and uses the device name read from the navigation arguments.
        tradeInAnalyticManager.unknownTradeInScreenViewed(tradeInDeviceName)
    }

    /**
     * Marks the currently selected trade-in device as skipped and saves it, then calls onFinished
     * for each success result. When no device is selected, a GeneralError is emitted so the same
     * error path runs as for a failed update.
     */
    fun removeTradeIn(onFinished: () -> Unit) {
        viewModelScope.launch {
            selectedTradeInDeviceUseCase()
                .dataResultFlatMapConcat { selectedTradeInDevice ->
                    selectedTradeInDevice?.let {
                        // copy keeps every other field of the selected device and changes only
                        // isTradeInSkipped.
                        updateSelectedTradeInDeviceUseCase.invoke(
                            tradeInDevice = selectedTradeInDevice.copy(isTradeInSkipped = true)
                        )
                    } ?: flowOf(DataResult.Error.GeneralError(Exception("TradeInDevice was not found to update it property")))
                }.collect { dataResult ->
                    dataResult.onSuccess { onFinished() }
                    // The handler runs in its own coroutine launched from viewModelScope. Its
                    // callback stores the resulting global error in state for the UI to show.
                    dataResult.onError { error ->
                        viewModelScope.launch {
                            globalErrorHandler.onError(
                                error as DataResult.Error,
                                ErrorContent.COMMERCE,
                                false,
                                logErrorImpressionUseCase::logImpression,
                                logErrorButtonInteractionUseCase::logButtonInteraction
                            ) { applicationGlobalError ->
                                mutableUiState.update { currentState ->
                                    currentState.copy(error = applicationGlobalError)
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * The IMEI is read from state when the coroutine starts, so edits made during the lookup are
     * not used. The response is a triple: first a device, second a message, third a flag.
     */
    fun validateDeviceAndContinue(onContinue: () -> Unit) {
        viewModelScope.launch {
            val imeiNumber = uiState.value.imeiNumber.value
            getTradeInDeviceByImeiUseCase.invoke(imeiNumber = imeiNumber)
                .catch {
                    // Errors of the lookup are ignored.
                }
                .dataResultFlatMapConcat { tradeInDeviceImeiResponse ->
                    tradeInDeviceImeiResponse?.first?.let { tradeInDevice ->
                        saveTempTradeInDeviceUseCase(
                            tradeInDevice
                        )
                        // A true value marks the device as eligible for the collector below, after
                        // the device has been passed to the save use case.
                        flowOf(DataResult.Success(true, false))
                    } ?: run {
                        // The server message takes priority over the flag. For example, a response
                        // of (null, "msg", true) shows "msg", and the flag branch is never
                        // reached.
                        if (tradeInDeviceImeiResponse?.second?.isNotEmpty() == true)
                            tradeInDeviceImeiResponse?.second?.let { showInvalidImeiError(it) }
                        else if (tradeInDeviceImeiResponse?.third == true) {
                            // Used only when there is no device and no message but the flag is
                            // true. With no device, no message and a false flag, no field error is
                            // set at all.
                            showInvalidImeiError(message = languageService.getFormattedString(2132025311))
                        }
                        // False keeps the collector from continuing. Any feedback the user sees
                        // comes from the field error set just above.
                        flowOf(DataResult.Success(false, false))
                    }
                }
                .collectLatest { result ->
                    mutableUiState.update { it.copy(isLoading = false) }
                    // Only an explicit true triggers onContinue, and eligible is set after the
                    // callback has returned.
                    result.onSuccess { isEligible ->
                        if (isEligible == true) {
                            onContinue()
                            mutableUiState.update { it.copy(eligible = true) }
                        }
                    }
                    // On failure, eligible=false and the error are written in one update, so the
                    // screen never shows eligibility without the error.
                    result.onError { error ->
                        viewModelScope.launch {
                            globalErrorHandler.onError(
                                error as DataResult.Error,
                                ErrorContent.COMMERCE,
                                false,
                                logErrorImpressionUseCase::logImpression,
                                logErrorButtonInteractionUseCase::logButtonInteraction
                            ) { applicationGlobalError ->
                                mutableUiState.update { currentState ->
                                    currentState.copy(
                                        eligible = false,
                                        error = applicationGlobalError
                                    )
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Keeps the IMEI the user typed and replaces only its error state with Invalid(message).
     */
    private fun showInvalidImeiError(message: String) {
        mutableUiState.update {
            it.copy(
                imeiNumber = ImeiUiState(
                    value = it.imeiNumber.value,
                    errorState = ImeiErrorState.Invalid(message)
                )
            )
        }
    }

    /**
     * Called once the UI has shown the error, so the same error is not shown again.
     */
    fun resetError() {
        mutableUiState.update { it.copy(error = null) }
    }

    /**
     * Passes the old and the new value to ImeiUiState.updateValue to get the field's next state.
     */
    fun updateImeiNumber(newValue: String) {
        mutableUiState.update { it.copy(imeiNumber = ImeiUiState.updateValue(it.imeiNumber.value, newValue)) }
    }

    // An IMEI short of 15 digits shows the field's error message.
    fun validateImeiNumber() {
        // Passes the current value as both arguments, together with the field's error message from
        // the screen content, or an empty message when that content is null.
        mutableUiState.update {
            it.copy(
                imeiNumber = ImeiUiState.updateWithError(
                    it.imeiNumber.value, it.imeiNumber.value, it.addTradeInDeviceContent?.imeiTextFieldErrorMessage.orEmpty()
                )
            )
        }
    }

    // Leaves the ineligible view for an empty IMEI form.
    fun enterDifferentDevice() {
        // Setting eligible to null and both IMEI arguments to "" returns the screen to the entry
        // form with an empty field.
        mutableUiState.update { it.copy(eligible = null, imeiNumber = ImeiUiState.updateValue("", "")) }
    }
}
