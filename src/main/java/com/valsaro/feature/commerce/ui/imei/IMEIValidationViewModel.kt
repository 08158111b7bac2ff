/*
 * Drives the device-compatibility step of adding a line, where the user either types an IMEI for
 * server validation or, with a blank IMEI, picks a make and model from a fetched list. Either path
 * ends on an eSIM/pSIM decision: eSIM-capable devices raise a dialog, pSIM devices load product
 * details, and unknown results navigate to the device details route. onEvent sends each UI event
 * to state updates made through updateState or setState, to coroutines launched on viewModelScope
 * for network calls and analytics, and to createCart once the user confirms a SIM type. All of it
 * reads and writes the single IMEIValidationState held by BaseViewModel, so later steps see what
 * earlier updates wrote.
 */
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
    internal val cmsRepository: ICmsRepository,
    internal val snackBarDelegate: SnackBarDelegate,
    internal val languageService: LanguageService,
    analyticsHelper: IAnalyticsHelper,
    internal val navigationManager: NavigationManager,
    internal val analyticManager: AddALineAnalyticManager,
    internal val errorSnackBarHelper: ErrorSnackBarHelper,
    internal val commerceRepository: ICommerceRepository,
) : BaseViewModel<IMEIValidationEvent, IMEIValidationState>(analyticsHelper) {
    init {
        // The "parameters" navigation argument must hold an enum constant name; a missing argument
        // becomes the text "null" through toString, which valueOf rejects with
        // IllegalArgumentException, as it does any other unknown name.
        val result = savedStateHandle.get<Any>("parameters").toString()
        val byodActivationOption = ByodActivatingOption.valueOf(result)

        // The make and model list is fetched only when the option is not SAME_DEVICE.
        if (byodActivationOption != ByodActivatingOption.SAME_DEVICE)
            getMakeAndModelData()

        // A missing config at any level of this chain leaves the make and model option enabled.
        val isMakeAndModelEnabled =
            cmsRepository.getConfig()?.modules?.commerce?.aal?.makemodel?.isenabled ?: true
        updateState(IMEIValidationViewModelGetAndSetValuesToState1(byodActivationOption, isMakeAndModelEnabled))

        // Runs after the state update above, so the screen-view event is labelled with the option
        // read from the arguments rather than the SAME_DEVICE default from createInitialState.
        viewModelScope.launch {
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

    override fun onEvent(event: IMEIValidationEvent) {
        if (event is IMEIValidationEvent.OnValidateImeiDataClicked) {
            // A blank IMEI means the make and model path, which acts only while
            // checkCompatibilityEnable is set; any typed IMEI, whatever its length, goes to the
            // server instead.
            if (uiState.value.imeiNumber.value.isNullOrBlank()) {
                if (uiState.value.checkCompatibilityEnable) {
                    viewModelScope.launch {
                        IMEIValidationViewModelOnValidateImeiDataClicked1(this@IMEIValidationViewModel)()
                    }
                    viewModelScope.launch {
                        // The first entry matching both the selected make and the selected model
                        // decides eSIM support; a null list or no match gives null and falls to
                        // the else branch.
                        val list =
                            uiState.value.makeAndModelList?.filter {
                                it.make == uiState.value.selectedMake
                                        && it.model == uiState.value.selectedModel
                            }
                        val eSIMSupported = list?.firstOrNull()?.eSIMSupported

                        // A chosen model flagged "Y" opens the eSIM dialog, "N" switches to pSIM
                        // and loads product details, and anything else, null included, sends the
                        // user to device details.
                        when (eSIMSupported) {
                            "Y" -> {
                                setState {
                                    copy(
                                        isLoading = false,
                                        aalJourneyType = AALJourneyType.ESIM,
                                        isESimEligibleDialog = true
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
                                // The enum constant's name is appended to the query, e.g.
                                // "device_details?byodActivatingOption=SAME_DEVICE".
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
                trackEsimCapableContinueClick()
            }
            // The state update runs before createCart, which then sets its own cart state and
            // launches the request.
            updateState(IMEIValidationViewModelOnEvent2())
            createCart()
        } else if (event is IMEIValidationEvent.OnPSimContinueWithSimCardClick) {
            viewModelScope.launch {
                IMEIValidationViewModelOnEvent3(this@IMEIValidationViewModel)()
            }
            updateState(IMEIValidationViewModelOnEvent4())
            createCart()
        } else if (event is IMEIValidationEvent.OnPSimCheckAnotherDevClick) {
            updateState(IMEIValidationViewModelOnEvent5())
            viewModelScope.launch {
                IMEIValidationViewModelOnEvent6(this@IMEIValidationViewModel)()
            }
        } else if (event is IMEIValidationEvent.OnIMEINumberChange) {
            updateState(IMEIValidationViewModelUpdateImeiNumber1(event.imeiNumber, this@IMEIValidationViewModel))
            // Tracking fires whenever the value becomes exactly one character: typing "3" fires
            // it, "35" does not, and deleting back to "3" fires it again.
            if (event.imeiNumber.length == 1) {
                viewModelScope.launch {
                    UpdateImeiNumberTracking(this@IMEIValidationViewModel)()
                }
            }
        } else if (event is IMEIValidationEvent.OnShowPSimView) {
            getProductDetails()
        } else if (event is IMEIValidationEvent.DeviceMakeSelected) {
            updateState(IMEIValidationViewModelOnEvent7(event))
            // Recomputes the model list for the make just stored, so the model picker offers only
            // that make's models.
            filterMakeAndModelData()
            viewModelScope.launch {
                IMEIValidationViewModelOnEvent8(this@IMEIValidationViewModel)()
            }
        } else if (event is IMEIValidationEvent.DeviceModelSelected) {
            updateState(IMEIValidationViewModelOnEvent9(event))
            viewModelScope.launch {
                trackCheckDeviceCompatibilityStart()
            }
        } else if (event is IMEIValidationEvent.MakeAndModelCheckSelected) {
            updateState(ToggleMakeAndModelCheck)
        } else if (event is IMEIValidationEvent.OnFindItInPhoneSettingsClick) {
            viewModelScope.launch {
                trackFindImeiPopup()
            }
        } else if (event is IMEIValidationEvent.OnBackClick) {
            viewModelScope.launch {
                trackCheckDeviceCompatibilityBack()
            }
        } else if (event is IMEIValidationEvent.OnNotSureClick) {
            viewModelScope.launch {
                trackCarrierUnlockedNotSure()
            }
        } else if (event is IMEIValidationEvent.IMEIErrorEvent) {
            // Error tracking runs only for a partial IMEI: 14 digits are tracked, while an empty
            // field or exactly 15 digits are not.
            if (uiState.value.imeiNumber.value.isNotEmpty() && uiState.value.imeiNumber.value.length != 15) {
                viewModelScope.launch {
                    IMEIValidationViewModelOnEvent15(this@IMEIValidationViewModel)()
                }
            }
        }
    }

    /**
     * Sets the cart state synchronously, then sends the request in a coroutine so the caller does
     * not wait on it.
     */
    internal fun createCart() {
        updateState(IMEIValidationViewModelCreateCart1)

        viewModelScope.launch {
            createCartRequest()
        }
    }

    /**
     * Same pattern as createCart: state first, then the fetch inside viewModelScope.
     */
    internal fun getMakeAndModelData() {
        updateState(IMEIValidationViewModelGetMakeAndModelData1)

        viewModelScope.launch {
            fetchMakeAndModelData()
        }
    }

    internal fun filterMakeAndModelData() {
        // Does nothing until the make and model list has loaded. Example: entries (A,X), (A,Y),
        // (B,Z) with make A selected yield makes [A, B] and models [X, Y]; with no make selected
        // only the make list is updated.
        uiState.value.makeAndModelList?.let { list ->
            val makeList = list.map { it.make }.distinct()
            if (uiState.value.selectedMake.isNullOrBlank()) {
                updateState(IMEIValidationViewModelFilterMakeAndModelData1_2(makeList))
            } else {
                val filteredModels =
                    list.filter { it.make == uiState.value.selectedMake }
                        .map { it.model }.distinct()
                updateState(IMEIValidationViewModelFilterMakeAndModelData1_1(makeList, filteredModels))
            }
        }
    }

    /**
     * Shared by both "N" branches, OnShowPSimView and validatePSimEligibility.
     */
    internal fun getProductDetails() {
        updateState(ProductDetailsLoading)
        viewModelScope.launch {
            getProductDetailsRequest()
        }
    }

    /**
     * Sends the current IMEI to getPlanDetails with type "IMEI" and branches on the result; each
     * of the three error branches clears isLoading and shows a retry snackbar, while any other
     * result type only clears isLoading.
     */
    fun validateImeiDataWithApi() {
        viewModelScope.launch {
            when (val result = commerceRepository.getPlanDetails(
                state.value.imeiNumber.value,
                "IMEI"
            )) {
                is NetworkResult.Success<*> -> {
                    // The two tracking calls run in their own coroutines, so they do not hold up
                    // the state updates below.
                    viewModelScope.launch { ValidationContinueClickTracking(this@IMEIValidationViewModel)() }
                    viewModelScope.launch { ValidationFinishTracking(this@IMEIValidationViewModel, result as NetworkResult<BaseResponse<DeviceCompatibility>>)() }

                    val response =
                        result.response as BaseResponse<DeviceCompatibility>?
                    val deviceCompatibility = response?.data

                    // Only the exact strings "N", "Y" and "Unknown" are matched; a different case
                    // such as "y" falls to the else branch.
                    when (deviceCompatibility?.esimSupported) {

                        "N" -> {
                            updateState {
                                copy(
                                    aalJourneyType = AALJourneyType.PSIM,
                                    deviceCompatibility = response?.data
                                )
                            }

                            // A pSIM device loads product details right after its compatibility
                            // data is stored.
                            getProductDetails()
                        }

                        "Y" -> {
                            updateState {
                                copy(
                                    deviceCompatibility = response?.data
                                )
                            }
                            // The compatibility data is stored first, then EsimEligibleState is
                            // applied from the same result, and the popup is tracked directly in
                            // this coroutine rather than in a new one.
                            updateState(EsimEligibleState(result as NetworkResult<BaseResponse<DeviceCompatibility>>))
                            EsimCapablePopupTracking(this@IMEIValidationViewModel)()
                        }

                        "Unknown" -> {
                            updateState {
                                copy(
                                    isLoading = false,
                                    aalJourneyType = AALJourneyType.Unknown
                                )
                            }
                            // Same destination and query as the make and model path, reached here
                            // through navigateTo instead of navigateToRoute.
                            navigationManager.navigateTo(
                                "device_details?byodActivatingOption=${state.value.byodActivationOption}"
                            )
                        }

                        // No or unrecognised eSIM support flag: reset the IMEI validation state
                        else -> {
                            // Rebuilds the IMEI validator from its current text and turns
                            // checkCompatibilityEnable off, so the blank-IMEI make and model path
                            // stays inactive until something sets it again.
                            updateState {
                                copy(
                                    isLoading = false,
                                    imeiNumber = ImeiValidator(imeiNumber.value),
                                    deviceCompatibility = response?.data,
                                    checkCompatibilityEnable = false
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
                    // Retrying reruns the whole validation with whatever IMEI is in state at that
                    // moment.
                    showImeiSnackBar(
                        message = errorSnackBarHelper.resolveMessage(result.error),
                        onRetryAction = { validateImeiDataWithApi() },
                    )
                }

                is NetworkResult.NetworkError -> {
                    updateState {
                        copy(
                            isLoading = false
                        )
                    }
                    // Connection failures use the connection message and a RetryValidation11
                    // action bound to this view model.
                    showImeiSnackBar(
                        message = errorSnackBarHelper.getConnectionErrorMessage(),
                        onRetryAction = RetryValidation11(this@IMEIValidationViewModel),
                    )
                }

                is NetworkResult.UnknownError -> {
                    updateState {
                        copy(
                            isLoading = false
                        )
                    }
                    showImeiSnackBar(
                        message = errorSnackBarHelper.getDefaultErrorMessage(),
                        onRetryAction = RetryValidation13(this@IMEIValidationViewModel),
                    )
                }

                else -> {
                    // Any other result type only stops loading, with no snackbar.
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
     * Arguments are positional apart from the named ones; the IMEI starts as an empty validated
     * value, and the activation option stays SAME_DEVICE until init reads the real one.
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

    /**
     * On focus loss: revalidates the typed digits and shows the mandatory-field message while the
     * IMEI is neither empty nor 15 digits long.
     */
    fun validateIMEINumber(languageService: LanguageService) {
        updateState(IMEIValidationViewModelCheckAndValidImeiNumber1)
        // Read after the update above, so the check sees the revalidated text. Example: 14 digits
        // set the mandatory-field message, while an empty field or 15 digits set errorMessage to
        // null.
        val imei = state.value.imeiNumber.value
        updateState {
            copy(errorMessage = if (imei.isNotEmpty() && imei.length != 15) languageService.getFormattedString(R.string.mandatory_field) else null)
        }
    }

    /**
     * A device found to need a pSIM gets its pSIM product details once; called on every
     * composition, so it does nothing while they load or once they are in.
     */
    fun validatePSimEligibility() {
        if (state.value.aalJourneyType == AALJourneyType.PSIM && state.value.defaultSKU == null && !state.value.isLoading) {
            getProductDetails()
        }
    }

    /**
     * Passes this view model to the companion helper.
     */
    internal fun showImeiSnackBar(message: String, onRetryAction: () -> Unit) =
        showImeiSnackBar(this, message, onRetryAction)

    companion object {
        fun showImeiSnackBar(
            viewModel: IMEIValidationViewModel,
            message: String,
            onActionClick: () -> Unit,
        ) {
            // The current snackbar is dismissed whether or not a new one is shown.
            viewModel.snackBarDelegate.dismissCurrentSnackBar()
            // A new snackbar appears only when the delegate's pendingMessage contains this
            // screen's route pattern; a null pendingMessage compares as not true and returns.
            if (viewModel.snackBarDelegate.pendingMessage?.contains("imei_screen?parameters={parameters}") != true) {
                return
            }
            // Indefinite duration keeps the error on screen until the retry action or another
            // dismissal.
            viewModel.snackBarDelegate.showSnackBar(
                message = message,
                snackBarType = 1,
                duration = SnackbarDuration.Indefinite,
                iconRes = R.drawable.ic_close_circle,
                actionLabel = viewModel.languageService.getFormattedString(R.string.retry),
                onActionClick = onActionClick,
            )
        }
    }

}
