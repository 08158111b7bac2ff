/*
 * Runs a trade-in screen where the user picks a device's make, model, storage, color and carrier
 * from chained dropdowns, then saves a temporary device and moves on. All screen state lives in
 * one MutableStateFlow that is exposed read-only. Init fills the labels and loads the brands. Each
 * dropdown choice except carrier fetches the options for the next level and clears every later
 * selection. saveDeviceInfoAndContinue turns the current selections into a TradeInDevice. Use case
 * failures go through GlobalErrorHandler, which writes an error state back into the UI state, and
 * any later success clears it.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.tradein.ProductData
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.TradeInDeviceDetailScreen
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceBrandsUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceCarriersUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceColorsUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceModelsUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceStoragesUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInSelectedDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.SaveTempTradeInDeviceUseCase
import com.valsaro.commerce.presentation.analytics.TradeInAnalyticManager
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * savedStateHandle is a plain constructor parameter that is read only during init; the other
 * dependencies are kept as properties, and several of them are visible outside the class.
 */
@HiltViewModel
class AddUnknownDeviceDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getDeviceBrandsUseCase: GetTradeInDeviceBrandsUseCase,
    private val getDeviceModelsUseCase: GetTradeInDeviceModelsUseCase,
    private val getDeviceStoragesUseCase : GetTradeInDeviceStoragesUseCase,
    private val getDeviceColorsUseCase: GetTradeInDeviceColorsUseCase,
    private val getDeviceCarriersUseCase: GetTradeInDeviceCarriersUseCase,
    private val getSelectedDeviceUseCase: GetTradeInSelectedDeviceUseCase,
    private val errorHandler: GlobalErrorHandler,
    private val saveTempDeviceUseCase: SaveTempTradeInDeviceUseCase,
    internal val tradeInAnalyticsManager: TradeInAnalyticManager,
    val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService,
    val logErrorButtonInteractionUseCase: LogErrorButtonInteractionUseCase,
    val logErrorImpressionUseCase: LogErrorImpressionUseCase
) : ViewModel() {

    /**
     * This is the single source of truth for the screen. Every write goes through update with
     * copy, which re-applies the change if another coroutine changed the value in between, so
     * concurrent collectors do not lose each other's fields.
     */
    internal val mutableUiState = MutableStateFlow(TradeInDeviceUiState(isLoading = false))

    /**
     * Coroutines below read uiState.value when they run, not when they are launched, so they see
     * the selections current at that moment.
     */
    val uiState = mutableUiState.asStateFlow()

    /**
     * Tracks only the collection started by the latest make selection; it stays null until the
     * first make is chosen.
     */
    private var makeSelectionJob: Job? = null

    init {
        // Kotlin's nullable String.toBoolean is true only for "true" in any letter case, so a
        // missing key gives false and "TRUE" gives true.
        val isAfterImeiPage : Boolean = savedStateHandle.get<String>("is_after_imei_page").toBoolean()

        // The labels are set once here; when coming from the IMEI page, imeiNumberLabel is empty
        // and tradeDetailsLabel uses fixed text instead of a localized string.
        mutableUiState.update {
            it.copy(addUnknownDeviceDetailContent = TradeInDeviceDetailScreen(
                imeiNumberLabel = if(isAfterImeiPage) "" else languageService.getFormattedString(R.string.trade_in_boarding_toolbar_label),
                deviceDetailLabel = languageService.getFormattedString(R.string.trade_in_device_information_label),
                stepsTitleLabel = "stepsTitleLabel",
                deviceDetailTitle = languageService.getFormattedString(R.string.trade_in_device_information_label),
                tradeDetailsLabel = if(isAfterImeiPage) "We need a few more details" else languageService.getFormattedString(R.string.trade_in_which_about_your_device_label),
                deviceBrandPlaceholder = languageService.getFormattedString(R.string.trade_in_make_label),
                deviceModelPlaceholder = languageService.getFormattedString(R.string.trade_in_model_label),
                helpFindModelLink = languageService.getFormattedString(R.string.trade_in_model_question_mark),
                deviceStoragePlaceholder = languageService.getFormattedString(R.string.trade_in_memory_label),
                helpFindStorageLink = languageService.getFormattedString(R.string.trade_in_or),
                deviceColorPlaceholder = languageService.getFormattedString(R.string.trade_in_select_the_color_label),
                deviceCarrierPlaceholder = "Carrier",
                wirelessProviderLabel = languageService.getFormattedString(R.string.trade_in_your_carrier_label),
                continueLabel = "Continue",
                currentStepsLabel = "currentStepsLabel",
            ))
        }

        // Brand loading starts only after the labels are in place, so every state the screen
        // collects already carries them.
        getInitialData()
    }

    private fun getInitialData() {
        viewModelScope.launch {
            // The brands flow is collected for as long as it emits, so every successful emission
            // updates the list, logs the screen view again and clears any error.
            getDeviceBrandsUseCase().collect { brands ->
                brands.onSuccess { brandList ->
                    brandList?.let {
                        // A null list leaves the previous brand list in place, but the view is
                        // still logged and the error still cleared.
                        mutableUiState.update { ui -> ui.copy(listOfBrand = it) }
                    }
                    // At start no model or memory is chosen, so the values become "" and "GB" and
                    // the logged device name is " GB"; a later emission would use the selections
                    // current at that moment.
                    logEventForUserLandOnAddDeviceScreen(
                        uiState.value.selectedModel?.second ?: "",
                        "${uiState.value.selectedMemory.orEmpty()}GB"
                    )
                    clearError()
                }
                // isInitial is true here, which marks this failure to the error handler as coming
                // from the first load.
                brands.onError { handleError(it as DataResult.Error, true) }
            }
        }
    }

    /**
     * The handler runs in its own coroutine, so callers inside flow collectors are not held up. It
     * receives both logging use cases as function references, and its callback stores the
     * resulting error state in the UI state.
     */
    @VisibleForTesting
    fun handleError(error: DataResult.Error, isInitial: Boolean) {
        viewModelScope.launch {
            errorHandler.onError(
                error = error,
                content = ErrorContent.COMMERCE,
                initialCall = isInitial,
                impressionAnalytics = logErrorImpressionUseCase::logImpression,
                interactionAnalytics = logErrorButtonInteractionUseCase::logButtonInteraction
            ) { errorState ->
                mutableUiState.update { it.copy(error = errorState) }
            }
        }
    }

    @VisibleForTesting
    fun clearError() {
        mutableUiState.update { it.copy(error = null) }
    }

    /**
     * Unlike the other logging methods, this reports synchronously on the calling thread without
     * launching a coroutine.
     */
    fun logReplaceDeviceEvent() {
        tradeInAnalyticsManager.trackTradeInEnterDeviceClick(
            buttonName = "Replace the Device Currently",
            screenName = "Find Model And Storage Unit Popup",
            linkLocation = "Trade-In : Find Model and Storage Size",
            source = "Trade-In : Enter Device Details"
        )
    }

    private fun logEventForUserLandOnAddDeviceScreen(modelName: String, memoryCapacity: String) {
        viewModelScope.launch {
            // With modelName "X1" and memoryCapacity "64GB", the reported name is "X1 64GB".
            val tradeInDeviceName  = "$modelName $memoryCapacity"
            tradeInAnalyticsManager.trackTradeInEnterDeviceScreenOrPopupView(
                "Enter Device Details",
                "Trade-In : Enter Device Details",
                "Enter Device Details Screen",
                tradeInDeviceName
            )
        }
    }

    /**
     * The caller supplies the model name and memory text, and they are joined with one space, the
     * same way as for the screen view event.
     */
    fun logEventForUserClickedOnEnterIMEIInstead(modelName: String, memoryCapacity: String){
        viewModelScope.launch {
            val tradeInDeviceName  = "$modelName $memoryCapacity"
            tradeInAnalyticsManager.trackTradeInEnterDeviceScreenClick(
                buttonName = "Enter IMEI Number Instead",
                screenName = "Enter IMEI Number Instead Click",
                linkLocation = "Trade-In : Enter Device Details",
                tradeInDeviceName = tradeInDeviceName
            )
        }
    }

    /**
     * Uses the same click tracker and screen name as the IMEI click; only the button name differs.
     */
    fun logEventForUserClickOnContinueButton(modelName: String, memoryCapacity: String) {
        viewModelScope.launch {
            val tradeInDeviceName  = "$modelName $memoryCapacity"
            tradeInAnalyticsManager.trackTradeInEnterDeviceScreenClick(
                buttonName = "Continue",
                screenName = "Enter IMEI Number Instead Click",
                linkLocation = "Trade-In : Enter Device Details",
                tradeInDeviceName = tradeInDeviceName

            )
        }
    }

    /**
     * Each call starts its own collection in viewModelScope. A later make selection cancels the
     * collection of an earlier make selection; other selections do not cancel earlier ones.
     */
    fun onDropdownSelected(event: DropdownEvent) {
        // The earlier make's models flow is cancelled before the new one starts, so a late
        // emission for the old make cannot overwrite listOfModel and selectedMake. Other event
        // types never cancel, so two quick model selections can both keep collecting, and their
        // updates apply in the order they arrive.
        if (event is DropdownEvent.MakeSelected) makeSelectionJob?.cancel()
        val job = viewModelScope.launch {
            when (event) {
                // Each new selection resets the choices that depend on it.
                is DropdownEvent.MakeSelected -> {
                    // selectedMake is set only when the models arrive; until then the previous
                    // make stays selected. The lists for storage, color and carrier are not
                    // cleared here, only the selections.
                    getDeviceModelsUseCase.getModelsByMake(event.make).collect { models ->
                        models.onSuccess { modelList ->
                            mutableUiState.update {
                                it.copy(
                                    listOfModel = modelList,
                                    selectedMake = event.make,
                                    selectedModel = null,
                                    selectedMemory = null,
                                    selectedColor = null,
                                    selectedCarrier = null
                                )
                            }
                            clearError()
                        }
                        // On failure, the previous selections and lists stay as they were.
                        models.onError { handleError(it as DataResult.Error, isInitial = false) }
                    }
                }
                is DropdownEvent.ModelSelected -> {
                    // Without a selected make, nothing is fetched and the state does not change.
                    // The model is a Pair: first is the key sent to the use cases, and second is
                    // the name used in the screen view event.
                    uiState.value.selectedMake?.let { make ->
                        getDeviceStoragesUseCase.getStoragesByMakeAndModel(make, event.model.first).collect { Storages ->
                            Storages.onSuccess { storageList ->
                                mutableUiState.update {
                                    it.copy(
                                        listOfStorage = storageList,
                                        selectedModel = event.model,
                                        selectedMemory = null,
                                        selectedColor = null,
                                        selectedCarrier = null
                                    )
                                }
                                clearError()
                            }
                            Storages.onError { handleError(it as DataResult.Error, isInitial = false) }
                        }
                    }
                }
                is DropdownEvent.StorageSelected -> {
                    // Both make and model must already be set; otherwise the storage choice is
                    // dropped without any state change.
                    uiState.value.selectedMake?.let { make ->
                        uiState.value.selectedModel?.let { model ->
                            getDeviceColorsUseCase.observeDeviceColors(make, model.first, event.storage).collect { colors ->
                                colors.onSuccess { colorList ->
                                    mutableUiState.update {
                                        it.copy(
                                            listOfColor = colorList,
                                            selectedMemory = event.storage,
                                            selectedColor = null,
                                            selectedCarrier = null
                                        )
                                    }
                                    clearError()
                                }
                                colors.onError { handleError(it as DataResult.Error, isInitial = false) }
                            }
                        }
                    }
                }
                is DropdownEvent.ColorSelected -> {
                    // Carriers are fetched only when make, model and memory are all set.
                    uiState.value.selectedMake?.let { make ->
                        uiState.value.selectedModel?.let { model ->
                            uiState.value.selectedMemory?.let { memory ->
                                getDeviceCarriersUseCase(make, model.first, memory, event.color).collect { carriers ->
                                    carriers.onSuccess { carrierList ->
                                        mutableUiState.update {
                                            it.copy(
                                                listOfCarrier = carrierList,
                                                selectedColor = event.color,
                                                selectedCarrier = null
                                            )
                                        }
                                        clearError()
                                    }
                                    carriers.onError { handleError(it as DataResult.Error, isInitial = false) }
                                }
                            }
                        }
                    }
                }
                is DropdownEvent.CarrierSelected -> {
                    // Choosing a carrier is the last step, so it only records the choice; it
                    // fetches nothing and leaves any error in place.
                    mutableUiState.update { it.copy(selectedCarrier = event.carrier) }
                }
            }
        }
        // Only a make selection's job is kept, so the next make selection can cancel it.
        if (event is DropdownEvent.MakeSelected) makeSelectionJob = job
    }

    /**
     * Each successful emission of the selected device flow builds a device and launches its own
     * save followed by onContinue.
     */
    fun saveDeviceInfoAndContinue(onContinue: () -> Unit) {
        viewModelScope.launch {
            // Any selection not yet made is passed on as null.
            getSelectedDeviceUseCase(
                uiState.value.selectedMake,
                uiState.value.selectedModel?.first,
                uiState.value.selectedMemory,
                uiState.value.selectedColor,
                uiState.value.selectedCarrier).collectLatest { res->
                res.onSuccess { deviceModel ->
                    val selectedDevice = TradeInDevice(
                        productData = ProductData(
                            carrier = uiState.value.selectedCarrier ?: "",
                            make = uiState.value.selectedMake ?: "",
                            model = deviceModel?.firstOrNull()?:"",
                            memoryCapacity = "${uiState.value.selectedMemory.orEmpty()}GB",
                            color = uiState.value.selectedColor ?: "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            0.0,
                            modelName = uiState.value.selectedModel?.first ?: "",
                        ),
                        emptyList(),
                        false,
                        null,
                        null,
                        null,
                        null,
                        true,
                        true,
                    )

                    // The save runs in a separate coroutine in viewModelScope, so collectLatest
                    // does not cancel it when a new emission arrives.
                    viewModelScope.launch {
                        saveTempDeviceUseCase(selectedDevice)
                        // onContinue runs only after saveTempDeviceUseCase returns; if the save
                        // throws, onContinue is not called.
                        onContinue()
                    }
                }

                // Save failures are passed to the error handler with isInitial set to true, as the
                // brand load failures are.
                res.onError { handleError(it as DataResult.Error, true) }
            }


        }
    }
}
