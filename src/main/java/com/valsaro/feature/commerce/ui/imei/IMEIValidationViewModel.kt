package com.valsaro.feature.commerce.ui.imei

import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.analytics.AddALineAnalyticManager
import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.utils.ImeiValidator
import com.valsaro.feature.commerce.utils.toDisplayLabel
import com.valsaro.feature.commerceinterface.error.ErrorSnackBarHelper
import com.valsaro.feature.commerceinterface.models.DeviceCompatibility
import com.valsaro.feature.commerceinterface.repository.ICommerceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class IMEIValidationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val cmsRepository: ICmsRepository,
    private val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService,
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val analyticManager: AddALineAnalyticManager,
    private val errorSnackBarHelper: ErrorSnackBarHelper,
    private val commerceRepository: ICommerceRepository,
) : BaseViewModel<IMEIValidationEvent, IMEIValidationState>(analyticsHelper) {
    init {
        // A missing "parameters" entry becomes the string "null", and any text that is not an
        // exact ByodActivatingOption name makes valueOf throw, so the screen cannot be built
        // without a valid option.
        val result = savedStateHandle.get<Any>("parameters").toString()
        val byodActivationOption = ByodActivatingOption.valueOf(result)

        // The make and model list is only fetched when the device is not the same one, since that
        // path needs a manual device choice.
        if (byodActivationOption != ByodActivatingOption.SAME_DEVICE)
            getMakeAndModelData()

        val isMakeAndModelEnabled =
            cmsRepository.getConfig()?.modules?.commerce?.aal?.makemodel?.isenabled ?: true
        setState {
            getAndSetValuesToStateUpdate(byodActivationOption, isMakeAndModelEnabled)
        }

        viewModelScope.launch {
            // The label is read from state after the init update, so it reflects the saved
            // activation option.
            val deviceType = uiState.value.byodActivationOption.toDisplayLabel(uiState.value.aalJourneyType)
            analyticManager.trackEvent(
                "Check Device Compatibility Screen", mapOf(
                    "action" to "Screen",
                    "label" to "Device Details",
                    "sub_category" to "Bring Your Own Device",
                    "sub_section" to "Bring Your Own Device",

                    "screen_name" to "Check Device Compatibility",
                    "channel" to "Shop",
                    "module_type" to deviceType,

                    "event_version" to 2,
                    "page_view" to "1"
                )
            )
        }
    }

    fun onEvent(event: IMEIValidationEvent) {
        if (event is IMEIValidationEvent.OnValidateImeiDataClicked) {
            // A blank IMEI means the user chose make and model instead, so the entered IMEI is
            // checked by the API only when something was typed.
            if (uiState.value.imeiNumber.value.isNullOrBlank()) {
                // The compatibility check only runs once the button is enabled. Otherwise the
                // click is ignored.
                if (uiState.value.checkCompatibilityEnable) {
                    viewModelScope.launch {
                        onValidateImeiDataClickedRequest(this@IMEIValidationViewModel)
                    }
                    viewModelScope.launch {
                        val list =
                            uiState.value.makeAndModelList?.filter {
                                it.make == uiState.value.selectedMake
                                        && it.model == uiState.value.selectedModel
                            }
                        // Only the first entry matching both the selected make and model counts;
                        // no match, a null list or any flag other than "Y" or "N" falls through to
                        // the device details route.
                        val eSIMSupported = list?.firstOrNull()?.eSIMSupported

                        when (eSIMSupported) {
                            "Y" -> {
                                setState {
                                    copy(
                                        isLoading = false,
                                        aalJourneyType = AALJourneyType.ESIM,
                                        enableESimDialog = true
                                    )
                                }
                                analyticManager.trackEsimCapablePopup(
                                    uiState.value.byodActivationOption.toDisplayLabel(uiState.value.aalJourneyType)
                                )
                            }

                            "N" -> {
                                setState {
                                    copy(
                                        aalJourneyType = AALJourneyType.PSIM
                                    )
                                }
                                getProductDetails()
                            }

                            else -> {
                                setState { copy(isLoading = false, aalJourneyType = AALJourneyType.Unknown) }
                                // The option is put into the route as its enum name.
                                navigationManager.navigateToRoute("device_details?byodActivatingOption=" + uiState.value.byodActivationOption)
                            }
                        }

                    }

                }
            } else {
                validateImeiDataWithApi()
            }
        } else if (event is IMEIValidationEvent.OnESimAlertDialogClick) {
            viewModelScope.launch {
                onESimAlertDialogClickRequest(this@IMEIValidationViewModel)
            }
            // The journey state is updated before the cart is created.
            setState { esimAlertDialogClickUpdate() }
            createCart()
        } else if (event is IMEIValidationEvent.OnPSimContinueWithSimCardClick) {
            viewModelScope.launch {
                onPSimContinueRequest(this@IMEIValidationViewModel)
            }
            setState { pSimContinueUpdate() }
            createCart()
        } else if (event is IMEIValidationEvent.OnPSimCheckAnotherDevClick) {
            setState { pSimCheckAnotherUpdate() }
            viewModelScope.launch {
                onPSimCheckAnotherDevRequest(this@IMEIValidationViewModel)
            }
        } else if (event is IMEIValidationEvent.OnIMEINumberChange) {
            setState {
                updateImeiNumberUpdate(event.imeiNumber,this@IMEIValidationViewModel)
            }
            // This fires when the field holds exactly one character, both on the first keystroke
            // and when deleting back down to one.
            if (event.imeiNumber.length == 1) {
                viewModelScope.launch {
                    updateImeiNumberRequest(this@IMEIValidationViewModel)
                }
            }
        } else if (event is IMEIValidationEvent.OnShowPSimView) {
            getProductDetails()
        } else if (event is IMEIValidationEvent.DeviceMakeSelected) {
            setState { deviceMakeSelectedUpdate(event) }
            filterMakeAndModelData()
            viewModelScope.launch {
                deviceMakeSelectedRequest(this@IMEIValidationViewModel)
            }
        } else if (event is IMEIValidationEvent.DeviceModelSelected) {
            setState { deviceModelSelectedUpdate(event) }
            viewModelScope.launch {
                deviceModelSelectedRequest(this@IMEIValidationViewModel)
            }
        } else if (event is IMEIValidationEvent.MakeAndModelCheckSelected) {
            setState { makeAndModelCheckSelectedUpdate() }
        } else if (event is IMEIValidationEvent.OnFindItInPhoneSettingsClick) {
            viewModelScope.launch {
                findItInPhoneSettingsRequest(this@IMEIValidationViewModel)
            }
        } else if (event is IMEIValidationEvent.OnBackClick) {
            viewModelScope.launch {
                backClickRequest(this@IMEIValidationViewModel)
            }
        } else if (event is IMEIValidationEvent.OnNotSureClick) {
            viewModelScope.launch {
                notSureClickRequest(this@IMEIValidationViewModel)
            }
        } else if (event is IMEIValidationEvent.IMEIErrorEvent) {
            // A full IMEI has 15 digits; an empty field is not reported, so the error only covers
            // partly typed or overlong input.
            if (uiState.value.imeiNumber.value.isNotEmpty() && uiState.value.imeiNumber.value.length != 15) {
                viewModelScope.launch {
                    imeiErrorRequest(this@IMEIValidationViewModel)
                }
            }
        }
    }

    private fun createCart() {
        setState {
            createCartUpdate()
        }

        viewModelScope.launch {
            createCartRequest(this@IMEIValidationViewModel)
        }
    }

    private fun getMakeAndModelData() {
        setState {
            getMakeAndModelDataUpdate()
        }

        viewModelScope.launch {
            getMakeAndModelDataRequest(this@IMEIValidationViewModel)
        }
    }

    /**
     * Nothing happens until the make and model list has loaded. With entries (A,x), (A,y), (B,z)
     * and make A selected, makes become [A, B] and models [x, y].
     */
    private fun filterMakeAndModelData() {
        uiState.value.makeAndModelList?.let { list ->
            val makeList = list.map { it.make }.distinct()
            if (uiState.value.selectedMake.isNullOrBlank()) {
                // With no make chosen only the make list is refreshed, so models stay unfiltered.
                setState { makeFilterUpdate(makeList) }
            } else {
                val filteredModels =
                    list.filter { it.make == uiState.value.selectedMake }
                        .map { it.model }.distinct()
                setState { makeAndModelFilterUpdate(makeList, filteredModels) }
            }
        }
    }

    private fun getProductDetails() {
        setState {
            getProductDetailsUpdate()
        }
        viewModelScope.launch {
            getProductDetailsRequest(this@IMEIValidationViewModel)
        }
    }

    /**
     * Sends the current IMEI to getPlanDetails with type "IMEI" and branches on the result. Every
     * failure branch clears isLoading before any retry is offered.
     */
    fun validateImeiDataWithApi() {
        viewModelScope.launch {
            when (val result = commerceRepository.getPlanDetails(
                state.value.imeiNumber.value,
                "IMEI"
            )) {
                is NetworkResult.Success<*> -> {
                    // Both calls run in their own coroutines, so they start for every success
                    // whatever the eSIM flag is, and they do not hold up the branching below.
                    viewModelScope.launch { handleSuccessResponse(result) }
                    viewModelScope.launch { trackImeiSuccess() }

                    // This cast is unchecked. A null response or null data falls through to the
                    // else branch below.
                    val response =
                        result.response as BaseResponse<DeviceCompatibility>?
                    val deviceCompatibility = response?.data

                    // Matching is on exact, case-sensitive strings. Any other value, or null,
                    // resets verification.
                    when (deviceCompatibility?.esimSupported) {

                        "N" -> {
                            updateState {
                                copy(
                                    showAALJourneyBottomSheet = AALJourneyType.PSIM,
                                    deviceCompatibility = response?.data
                                )
                            }

                            getProductDetails()
                        }

                        "Y" -> {
                            updateState {
                                copy(
                                    deviceCompatibility = response?.data
                                )
                            }
                            viewModelScope.launch { checkEsimPlan() }
                        }

                        "Unknown" -> {
                            updateState {
                                copy(
                                    isLoading = false,
                                    showAALJourneyBottomSheet = AALJourneyType.Unknown
                                )
                            }
                            // This reads byodActivationOption from the state after the update
                            // above.
                            navigationManager.navigateTo(
                                "device_details?byodActivatingOption=${state.value.byodActivationOption}"
                            )
                        }

                        // No or unrecognised eSIM support flag: reset the IMEI validation state
                        else -> {
                            // Keeps the typed digits in a fresh ImeiValidator but clears
                            // verification so the user cannot continue.
                            updateState {
                                copy(
                                    isLoading = false,
                                    imeiNumber = ImeiValidator(imeiNumber.value),
                                    deviceCompatibility = response?.data,
                                    isImeiVerified = false,
                                    isContinueEnabled = false
                                )
                            }
                        }
                    }
                }

                is NetworkResult.ApiError -> {
                    updateState {
                        copy(
                            isLoading = false
                        )
                    }
                    // An API error retries the whole validation. Network and unknown errors use
                    // their own retry handlers.
                    showImeiSnackBar(
                        message = errorSnackBarHelper.getErrorMessage(result.error),
                        onRetryAction = { validateImeiDataWithApi() },
                    )
                }

                is NetworkResult.NetworkError -> {
                    updateState {
                        copy(
                            isLoading = false
                        )
                    }
                    showImeiSnackBar(
                        message = errorSnackBarHelper.getNetworkErrorMessage(),
                        onRetryAction = { retryAfterNetworkError() },
                    )
                }

                is NetworkResult.UnknownError -> {
                    updateState {
                        copy(
                            isLoading = false
                        )
                    }
                    showImeiSnackBar(
                        message = errorSnackBarHelper.getUnknownErrorMessage(),
                        onRetryAction = { retryAfterUnknownError() },
                    )
                }

                else -> {
                    updateState {
                        copy(
                            isLoading = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Arguments are positional, so their order must match the IMEIValidationState constructor. The
     * SAME_DEVICE option here is replaced from the saved parameters in init.
     */
    override fun createInitialState(): IMEIValidationState = IMEIValidationState(
        false,
        false,
        aalJourneyType = AALJourneyType.Unknown,
        imeiNumber = ImeiValidator.validate("", ""),
        null,
        null,
        null,
        false,
        false,
        false,
        null,
        emptyList(),
        emptyList(),
        emptyList(),
        null,
        null,
        false,
        null,
        byodActivationOption = ByodActivatingOption.SAME_DEVICE,
        false,
    )

    companion object {
        fun showImeiSnackBar(
            viewModel: IMEIValidationViewModel,
            message: String,
            onActionClick: () -> Unit,
        ) {
            viewModel.snackBarDelegate.dismissCurrentSnackBar()
            // The current snackbar is always dismissed first; the retry snackbar is only shown
            // when the pending message holds the IMEI screen route, so elsewhere the call just
            // clears any visible snackbar.
            if (viewModel.snackBarDelegate.pendingMessage?.contains("imei_screen?parameters={parameters}") != true) {
                return
            }
            viewModel.snackBarDelegate.showSnackBar(
                message = message,
                variant = 1,
                duration = SnackbarDuration.Indefinite,
                iconRes = R.drawable.ic_close_circle,
                buttonCount = 1,
                actionLabel = viewModel.languageService.getFormattedString(R.string.retry),
                onActionClick = onActionClick,
            )
        }
    }

}
