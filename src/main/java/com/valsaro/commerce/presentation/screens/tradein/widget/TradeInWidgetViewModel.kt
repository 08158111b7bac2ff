/*
 * Holds the UI state of a trade-in widget in one MutableStateFlow and exposes it read-only.
 * Construction runs initWidgetState, which sets localized default texts and starts two collectors:
 * one turns the selected device's status into a TradeInStatus, plus the selected device when
 * verified, and one loads the trade-in device for the current product model. Both collectors pass
 * devices to updateFromDevice, which formats the name, line and EIP amount. User actions toggle
 * dialog flags, run the skip use case or send analytics. Errors go to GlobalErrorHandler, whose
 * callback writes the message into the state.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetSelectedTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.ObserveSelectedTradeInDeviceStatusUseCase
import com.valsaro.commerce.domain.usecase.tradein.SkipTradeInDeviceUseCase
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.analytics.TradeInAnalyticManager
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TradeInWidgetViewModel @Inject constructor(
    private val commerceProductRepository: CommerceProductRepository,
    private val getTradeInDeviceUseCase: GetTradeInDeviceUseCase,
    private val getSelectedTradeInDeviceUseCase: GetSelectedTradeInDeviceUseCase,
    private val skipTradeInDeviceUseCase: SkipTradeInDeviceUseCase,
    private val observeSelectedTradeInDeviceStatusUseCase: ObserveSelectedTradeInDeviceStatusUseCase,
    private val languageService: LanguageService,
    val tradeInAnalyticManager: TradeInAnalyticManager,
    private val globalErrorHandler: GlobalErrorHandler,
    private val logErrorImpressionUseCase: LogErrorImpressionUseCase
) : ViewModel() {
    /**
     * Single source of widget state; every change goes through update with a copy, so concurrent
     * coroutines don't overwrite each other's fields.
     */
    private val uiState = MutableStateFlow(TradeInWidgetUiState())
    val readOnlyUiState = uiState.asStateFlow()
    /**
     * Set only in updateFromDevice, to true when any of carrier, make or model is an empty string.
     */
    private var hasDeviceInfo: Boolean = false
    /**
     * Keep the running collectors so a repeat initWidgetState call can cancel them before starting
     * new ones.
     */
    private var statusJob: Job? = null
    private var deviceJob: Job? = null

    /**
     * Runs once per view model; initWidgetState is public and can be called again to reset texts
     * and restart loading.
     */
    init {
        initWidgetState()
    }

    fun initWidgetState() {
        // Resets the static texts each call, leaving device fields and tradeInStatus from earlier
        // updates in place.
        uiState.update {
            it.copy(
                title = languageService.getFormattedString(R.string.trade_in),
                description = languageService.getFormattedString(R.string.trade_in_description),
                status = languageService.getFormattedString(R.string.trade_in_status_default),
                actionText = languageService.getFormattedString(R.string.trade_in_status_skipped),
                actionTextShort = "Edit"
            )
        }
        // Each call to this method cancels the collectors of an earlier call before starting two new ones.
        statusJob?.cancel()
        // Each status emission is mapped to a TradeInStatus, then concat-mapped onto the
        // selected-device stream, so the collector gets (status, device) pairs.
        statusJob = viewModelScope.launch {
            observeSelectedTradeInDeviceStatusUseCase()
                .dataResultMap {
                    // Skipped wins over verified: an object with isTradeInSkipped and verified
                    // both true gives SKIPPED; a null status object gives DEFAULT.
                    when {
                        it?.isTradeInSkipped == true -> TradeInStatus.SKIPPED
                        it?.verified == true && it.isTradeInAccepted -> TradeInStatus.VERIFIED
                        else -> TradeInStatus.DEFAULT
                    }
                }
                .dataResultFlatMapConcat { status ->
                    getSelectedTradeInDeviceUseCase().dataResultMap {
                        // Only VERIFIED keeps the selected device; SKIPPED and DEFAULT pair with
                        // null, so the device fields are not refreshed for them.
                        status to when (status) {
                            TradeInStatus.VERIFIED -> it
                            else -> null
                        }
                    }
                }
                .collectLatest {
                    // collectLatest cancels handling of a previous emission when a new one
                    // arrives.
                    it.onSuccess {
                        if (it == null) return@onSuccess
                        val (status, device) = it
                        timber.log.Timber.tag("trade-in-widget")
                            .d("Selected TradeIn Device updated!!! " + status)
                        if (status != null) {
                            // Writes both the localized status text and the enum, so the text and
                            // tradeInStatus always change together.
                            when (status) {
                                TradeInStatus.VERIFIED -> uiState.update {
                                    it.copy(
                                        status = languageService.getFormattedString(R.string.trade_in_status_verified),
                                        tradeInStatus = TradeInStatus.VERIFIED
                                    )
                                }

                                TradeInStatus.SKIPPED -> uiState.update {
                                    it.copy(
                                        status = languageService.getFormattedString(R.string.trade_in_status_skipped),
                                        tradeInStatus = TradeInStatus.SKIPPED
                                    )
                                }

                                else -> uiState.update {
                                    it.copy(
                                        status = languageService.getFormattedString(R.string.trade_in_status_default),
                                        tradeInStatus = TradeInStatus.DEFAULT
                                    )
                                }
                            }
                        }

                        // Non-null only in the VERIFIED case, per the pairing above.
                        if (device != null) {
                            updateFromDevice(device)
                        }
                    }
                    it.onError {
                        // Shows the error as a popup message through handleGlobalError and clears
                        // isLoading.
                        handleGlobalError(it as DataResult.Error)
                    }
                }
        }
        deviceJob?.cancel()
        deviceJob = viewModelScope.launch {
            // The loading flag is set before the product model is read, so it stays on until a
            // device, a null result or an error clears it.
            uiState.update { it.copy(isLoading = true) }
            val model = commerceProductRepository.getProductModel()
            // A null device only clears the loading flag.
            getTradeInDeviceUseCase.getTradeInDevice(model)
                .collectLatest {
                    it.onSuccess {
                        when {
                            it != null -> {
                                timber.log.Timber.tag("trade-in-widget")
                                    .d("Got TradeIn device: " + it)
                                updateFromDevice(it)
                            }
                            else -> uiState.update { it.copy(isLoading = false) }
                        }
                    }
                    it.onError {
                        handleGlobalError(it as DataResult.Error)
                    }
                }
        }
    }

    /**
     * Copies a device's product data into the state and clears isLoading; both collectors call it
     * for every device they receive.
     */
    fun updateFromDevice(tradeInDevice: TradeInDevice) {
        val modelName = tradeInDevice.productData.modelName
        val carrierName = tradeInDevice.productData.carrier
        val make = tradeInDevice.productData.make
        val model = tradeInDevice.productData.model
        val memoryCapacity = tradeInDevice.productData.memoryCapacity
        // For example, carrier "" with make and model filled still gives true.
        hasDeviceInfo = listOf(carrierName, make, model).any { it.isEmpty() }
        timber.log.Timber.tag("trade-in-widget")
            .d("show TradeIn device model: " + modelName)
        uiState.update {
            // A "|" separator appears only when both modelName and memoryCapacity are non-empty.
            val surface = if (modelName.isNotEmpty() && memoryCapacity.isNotEmpty()) "|" else ""
            // Adds "GB" unless the capacity already contains it: "128" becomes "128GB", while
            // "128GB" is left as it is.
            val space = if (memoryCapacity.isNotEmpty() && !memoryCapacity.contains("GB")) "GB" else ""
            val lineName = tradeInDevice.productData.lineName
            val lineNumber = tradeInDevice.productData.lineNumber

            // Example: "Phone X" with "128" gives deviceName "Phone X | 128GB", while an empty
            // capacity trims to "Phone X". An empty lineName and an empty lineNumber give "Device
            // not on account", but lineName "Main" with no number gives "Main " untrimmed. A null
            // eipBalance becomes 0.0.
            it.copy(
                isLoading = false,
                deviceName = (modelName + " " + surface + " " + memoryCapacity + space).trim(),
                deviceModel = if (lineName.isEmpty() && lineNumber.isEmpty()) "Device not on account"
                else lineName + " " + lineNumber,
                deviceImageUrl = tradeInDevice.productData.imageUrl,
                eipAmount = tradeInDevice.eipBalance ?: 0.0
            )
        }
    }

    /**
     * Opens the skip dialog, then tracks the click using the deviceName the state holds when the
     * coroutine runs, which updateFromDevice fills.
     */
    fun showSkipConfirmation() {
        uiState.update { it.copy(isShowingSkipConfirmation = true) }
        viewModelScope.launch {
            val screenNameAdobe =readOnlyUiState.value.deviceName
            tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackEvent(
                label = "Skip Trade In",
                eventAction = "Skip Trade In Clicked",
                screenNameAdobe = screenNameAdobe,
                screenName = "Customize Your Device"
            )
        }
    }

    /**
     * Sends two click events and one modal event, each from its own coroutine so they do not wait
     * on each other; screenName fills the screen-name fields and the device-name attribute.
     */
    fun onPrimaryButtonClicked(screenName: String ){
        viewModelScope.launch {
            tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackEvent(
                label = "Verify Trade in Condition",
                eventAction = "Verify Trade in Condition Clicked",
                screenNameAdobe = screenName,
                screenName = "Customize Your Device",
                extraAttributes = mapOf(
                    "tool_start" to "1",
                    "tool_name" to "Device Trade-In"
                )
            )
        }
        viewModelScope.launch {
            tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackModal(
                "Insufficient Information To Verify Trade",
                "Insufficient Information To Verify Trade",
                "We Do Not Have All the Information to Verify Your Trade In",
                screenName,
                screenName = "Customize Your Device"
            )
        }
        viewModelScope.launch {
            tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackEvent(
                label = "Verify Trade in Condition",
                eventAction = "Verify Trade in Condition Clicked",
                screenNameAdobe = screenName,
                screenName = "Customize Your Device",
                extraAttributes = mapOf(
                    "tool_start" to "1",
                    "tool_name" to "Device Trade-In",
                    "trade_in_device_name" to screenName
                )
            )
        }
    }

    /**
     * Only closes the skip dialog; the trade-in status stays as it was.
     */
    fun dismissRemoveTradeInDialog() {
        uiState.update { it.copy(isShowingSkipConfirmation = false) }
    }

    // Hides the trade-in more-details content, leaving the rest of the state as it is.
    fun dismissTradeInInMoreDetails() {
        uiState.update {
            it.copy(showTradeInMoreDetails = false)
        }
    }

    /**
     * Tracks continue and cancel for the incomplete-info popup in two separate coroutines, passing
     * screenName as both arguments.
     */
    fun tradeInIncompleteInfoPopUp(screenName: String) {
        viewModelScope.launch {
            tradeInAnalyticManager.trackTradeInContinue(screenName, screenName)
        }
        viewModelScope.launch {
            tradeInAnalyticManager.trackTradeInCancel(screenName, screenName)
        }
    }

    /**
     * A non-null success clears any error and closes the skip dialog; a null success changes
     * nothing, so the dialog stays open. The new status then reaches the widget through the status
     * collector.
     */
    fun skipTradeInDevice() {
        viewModelScope.launch {
            skipTradeInDeviceUseCase()
                .collectLatest {
                    it.onSuccess {
                        when {
                            it != null -> {
                                uiState.update {
                                    it.copy(error = null, isShowingSkipConfirmation = false)
                                }
                            }
                            else -> {}
                        }
                    }
                    // Unlike handleGlobalError, this path passes no impression callback and leaves
                    // isLoading untouched, but it also closes the skip dialog.
                    it.onError {
                        viewModelScope.launch {
                            globalErrorHandler.onError(
                                error = it as DataResult.Error,
                                content = ErrorContent.COMMERCE,
                                initialCall = true
                            ) { applicationGlobalError ->
                                uiState.update {
                                    it.copy(
                                        error = applicationGlobalError.message,
                                        isShowingSkipConfirmation = false
                                    )
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Shared error path for both collectors: the handler is given the COMMERCE content type,
     * impression logging, and a callback that shows the message.
     */
    private fun handleGlobalError(error: DataResult.Error) {
        viewModelScope.launch {
            globalErrorHandler.onError(
                error = error,
                content = ErrorContent.COMMERCE,
                initialCall = true,
                impressionAnalytics = ::reportImpressionAnalytics
            ) {
                PopupErrorDisplayer(uiState, it)
            }
        }
    }

    /**
     * Writes the error message and clears isLoading so the spinner does not remain behind the
     * popup.
     */
    private fun PopupErrorDisplayer(
        uiState: MutableStateFlow<TradeInWidgetUiState>,
        errorData: ApplicationGlobalError
    ) {
        uiState.update {
            it.copy(isLoading = false, error = errorData.message)
        }
    }
    /**
     * Passed as the handler's impressionAnalytics callback, forwarding the error to the
     * impression-logging use case.
     */
    private fun reportImpressionAnalytics(error: ApplicationGlobalError) {
        logErrorImpressionUseCase.logImpression(error)
    }
}
