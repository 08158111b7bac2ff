/*
 * Backs the device details screen, where an EID is typed, scanned or passed in and then checked
 * against the server. Construction reads the EID and the BYOD activating option from the saved
 * state, reads the scanner flag from the CMS config and logs a screen view. onEvent turns UI
 * events into reducers, which are functions from DeviceDetailsState to DeviceDetailsState handed
 * to updateState, and into route changes through navigationManager. Validation sets loading and
 * calls getPlanDetails on a coroutine. The result then either shows the eSIM outcome, moves on to
 * getProductDetails, or clears loading and shows an error snackbar whose action is a
 * RetryEidValidation object.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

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
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerce.utils.EidValidator
import com.valsaro.feature.commerce.utils.toDisplayLabel
import com.valsaro.feature.commerceinterface.error.ErrorSnackBarHelper
import com.valsaro.feature.commerceinterface.models.DeviceCompatibility
import com.valsaro.feature.commerceinterface.repository.ICommerceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DeviceDetailsViewModel @Inject constructor(savedStateHandle: SavedStateHandle,
    iCmsRepository: ICmsRepository,
    private val snackBarDelegate: SnackBarDelegate,
    internal val languageService: LanguageService,
    analyticsHelper: IAnalyticsHelper,
    internal val navigationManager: NavigationManager,
    internal val addALineAnalyticManager: AddALineAnalyticManager,
    internal val errorSnackBarHelper: ErrorSnackBarHelper,
    internal val commerceRepository: ICommerceRepository) : BaseViewModel<DeviceDetailsEvent, DeviceDetailsState>(analyticsHelper) {

    init {
        // A missing "eid_value" becomes an empty string here, and is then
        // handled like typed input.
        val eidValue = savedStateHandle.get<Any?>("eid_value")?.toString() ?: ""
        // A one-character value here also fires the start analytics inside updateEidNumber, just
        // as a first keystroke would.
        updateEidNumber(eidValue)
        var byodOption = savedStateHandle.get<String>("byodActivatingOption")
        // A missing argument falls back to SAME_DEVICE; valueOf then needs an exact constant name,
        // and any other string throws IllegalArgumentException.
        byodOption = byodOption ?: ByodActivatingOption.SAME_DEVICE.name
        val byodActivatingOption = ByodActivatingOption.valueOf(byodOption)

        // Any null along the CMS config chain turns the scanner off.
        val isEnableEidScanner =
            iCmsRepository.getCmsConfig()?.modules?.commerce?.aal?.eid?.showscanner ?: false
        // Runs after updateEidNumber, so the EID set above is kept, and both fields change in one
        // copy.
        updateState {
            it.copy(byodActivatingOption = byodActivatingOption, isEnableEidScanner = isEnableEidScanner)
        }
        viewModelScope.launch {
            // Read inside the coroutine, after the update above, so the label uses the option
            // taken from the saved state.
            val moduleType = state.value.byodActivatingOption.toDisplayLabel(state.value.aalJourneyType)
            addALineAnalyticManager.trackEvent(
                "Device May Not Be Compatible Screen",
                mapOf("action" to "Screen",
                    "label" to "Check Device Compatibility",
                    "sub_category" to "Bring Your Own Device",
                    "sub_section" to "Bring Your Own Device",
                    "screen_name" to "Check Device Compatibility",
                    "channel" to "Shop",
                    "module_type" to moduleType,
                    "page_view" to "1",
                    "event_version" to 2))
        }
    }

    /**
     * Each branch applies a reducer, changes the route, starts a request, or combines these;
     * several branches call navigateToRoot before pushing a route.
     */
    override fun onEvent(event: DeviceDetailsEvent) {
        when (event) {
            // Both denial branches return to device_details and hide the scanner layout; a
            // permanent denial sets shouldShowCameraPermission to null, while a plain denial sets
            // it to Unit.
            DeviceDetailsEvent.OnCameraPermissionPermanentlyDenied -> {
                updateState(onCameraPermissionPermanentlyDeniedUpdate)
                navigationManager.navigateToRoute("device_details")
            }
            DeviceDetailsEvent.OnCameraPermissionDenied -> {
                updateState(onCameraPermissionDeniedUpdate)
                navigationManager.navigateToRoute("device_details")
            }

            DeviceDetailsEvent.OnCameraPermissionGranted -> updateState(onCameraPermissionGrantedUpdate)
            is DeviceDetailsEvent.OnPSimCheckAnotherDevClick -> updateState(onPSimCheckAnotherUpdate)
            DeviceDetailsEvent.OnPSimContinueWithSimCardClick -> {
                // The pSIM dialog is closed first, then createCart sets isLoading and starts the
                // request.
                updateState(onPSimContinueUpdate)
                createCart()
            }

            is DeviceDetailsEvent.OnQRScanClicked -> {
                // Order matters: go to the root, set the permission flag from the event, then open
                // the scan route.
                navigationManager.navigateToRoot()
                updateState(OnQRScanUpdate(event))
                navigationManager.navigateToRoute("scan_bar_code") // Navigate to scan screen
            }

            is DeviceDetailsEvent.OnSettingsUpdated -> {
                navigationManager.navigateToRoot()
            }

            is DeviceDetailsEvent.OnIncompleteEid -> {
                // The action passed here only dismisses the snackbar, and no request is repeated.
                showSnackBar(languageService.getFormattedString(R.string.eid_missing_digits), ::onIncompleteEidAction)
            }

            is DeviceDetailsEvent.UpdateEidNumber -> {
                // The number travels as the eid_value route argument, which init reads back from
                // the SavedStateHandle of the new device_details entry.
                navigationManager.navigateToRoot()
                navigationManager.navigateToRoute("device_details?eid_value=${event.eidNumber}")
            }

            DeviceDetailsEvent.OnEnterCodeManually -> {
                navigationManager.navigateToRoot()
                navigationManager.navigateToRoute("device_details")
            }

            // Same reset as OnEnterCodeManually: root, then a device_details route with no
            // eid_value, which init turns into an empty EID.
            DeviceDetailsEvent.OnBackClick -> {
                navigationManager.navigateToRoot()
                navigationManager.navigateToRoute("device_details")
            }
            DeviceDetailsEvent.OnValidateEidDataClicked -> validateEidDataWithApi()
            is DeviceDetailsEvent.OnEIDNumberChange -> updateEidNumber(eidNumber = event.eidNumber)
            is DeviceDetailsEvent.DeviceDetailErrorEvent -> {
                // Only a partial EID triggers the error coroutine: 31 characters does, while an
                // empty field or exactly 32 characters does not.
                if(state.value.eidNumber.value.isNotEmpty() && state.value.eidNumber.value.length != 32){
                    viewModelScope.launch {
                        eidErrorEventCoroutine()
                    }

                }
            }
            DeviceDetailsEvent.OnESimAlertDialogClick -> {
                // Closes the eSIM dialog before starting cart creation.
                updateState(onESimAlertDialogClickUpdate)
                createCart()
            }
            is DeviceDetailsEvent.OnCheckCompatibilityClick -> {}
        }
    }

    /**
     * Dismisses the current snackbar, then shows the new one only when pendingMessage contains the
     * device_details or scan_bar_code route. If pendingMessage is null or holds any other text,
     * nothing is shown. Indefinite duration keeps it on screen, and the Close-labelled action
     * calls retryAction.
     */
    fun showSnackBar(errorMsg: String, retryAction: () -> Unit) {
        snackBarDelegate.dismissCurrentSnackBar()
        val msg = snackBarDelegate.pendingMessage
        if (msg?.contains("device_details") == true || msg?.contains("scan_bar_code") == true) {
            snackBarDelegate.showSnackBar(
                message = errorMsg,
                duration = SnackbarDuration.Indefinite,
                icon = R.drawable.ic_warning_red_16,
                snackBarType = 1,
                actionText = languageService.getFormattedString(R.string.close),
                onActionClick = retryAction
            )

        }
    }

    fun updateEidNumber(eidNumber: String) {
        // The reducer gets this ViewModel as well as the text. Start analytics fire only when the
        // value is exactly one character long, such as the first typed digit, so pasting a full
        // 32-character EID never fires them.
        updateState(UpdateEidNumberStateUpdate(eidNumber, this@DeviceDetailsViewModel))
        if(eidNumber.length == 1){
            viewModelScope.launch {
                EidCompatibilityStartAnalytics(this@DeviceDetailsViewModel)()
            }

        }
    }

    /**
     * Starts with the validator's result for empty input, the ESIM journey and SAME_DEVICE; init
     * then overwrites the option from the saved state.
     */
    override fun createInitialState(): DeviceDetailsState = DeviceDetailsState(
        eidNumber = EidValidator.validate("", ""),
        aalJourneyType = AALJourneyType.ESIM,
        byodActivatingOption = ByodActivatingOption.SAME_DEVICE
    )

    fun onLogEventBackClick() {
        // Logs the back-click analytics first, then pops the screen.
        BackClickAnalytics(this)()
        navigationManager.navigateBack()
    }

    fun checkAndValidEidNumber() {
        // Re-validates the stored EID in state without calling the server.
        updateState(EidNumberValidationUpdate)
    }

    private fun onIncompleteEidAction() {
        snackBarDelegate.dismissCurrentSnackBar()
    }

    private suspend fun validateEidDataFetch() {
        // Sends the current EID from state with the lookup type "EID".
        when (val result = commerceRepository.getPlanDetails(state.value.eidNumber.value, "EID")) {
            is NetworkResult.Success<*> -> {
                // The type argument is erased at runtime, so this cast only relies on result being
                // a Success.
                val success = result as NetworkResult.Success<BaseResponse<DeviceCompatibility>>
                EidCompatibilityFinishTracker(this, success).track()
                // Only the exact string "Y" counts as eSIM support; "y", "N" or a null response or
                // data go to the else branch and fetch product details.
                if (success.response?.data?.esimSupported == "Y") {
                    updateState(ValidateEidSuccessStateUpdate(success))
                    EsimCapablePopupTracker(this).track()
                } else {
                    updateState(EidSuccessStateReducer(success))
                    getProductDetails()
                }
            }
            is NetworkResult.ApiError -> {
                // Each error branch clears loading and then shows a snackbar with the message and
                // retry object that match that failure kind.
                updateState(ClearLoadingAfterError)
                showSnackBar(errorSnackBarHelper.resolveMessage(result.error), RetryEidValidationOnServerError(this))
            }
            is NetworkResult.NetworkError -> {
                updateState(ClearLoadingAfterError)
                showSnackBar(errorSnackBarHelper.getConnectionErrorMessage(), RetryEidValidationOnNetworkError(this))
            }
            is NetworkResult.UnknownError -> {
                updateState(ClearLoadingAfterError)
                showSnackBar(errorSnackBarHelper.getDefaultErrorMessage(), RetryEidValidationOnTimeout(this))
            }
            else -> updateState(ClearLoadingAfterCancel)
        }
    }

    fun validateEidDataWithApi() {
        // Loading is set synchronously before the launch, so the UI shows it before the request
        // starts; the job belongs to viewModelScope and is cancelled when the ViewModel is
        // cleared.
        updateState(ShowLoadingReducer)
        viewModelScope.launch {
            validateEidDataFetch()
        }
    }

    fun createCart() {
        // Same pattern: loading first, then the request on viewModelScope; the CreateCartRetry
        // callbacks call back into this method.
        updateState { it.copy(isLoading = true) }
        viewModelScope.launch {
            createCartCoroutine()
        }
    }

    fun getProductDetails() {
        // The loading reducer is applied before ProductDetailsFetcher runs with this ViewModel.
        updateState(protoSearchLoadingUpdate())
        viewModelScope.launch {
            ProductDetailsFetcher(this@DeviceDetailsViewModel)()
        }
    }
}

/**
 * Sets shouldShowCameraPermission to Unit, which asks for the prompt, only when the event's
 * qrScanClicked is false; otherwise it sets the flag to null.
 */
internal class OnQRScanUpdate(
    private val event: DeviceDetailsEvent.OnQRScanClicked
) : (DeviceDetailsState) -> DeviceDetailsState {
    override fun invoke(state: DeviceDetailsState): DeviceDetailsState {
        return state.copy(shouldShowCameraPermission = Unit.takeIf { !event.qrScanClicked })
    }
}

/**
 * Permission granted: drop the prompt flag and show the scanner layout.
 */
private val onCameraPermissionGrantedUpdate: (DeviceDetailsState) -> DeviceDetailsState =
    { it.copy(shouldShowCameraPermission = null, showQRCodeScannerLayout = true) }

/**
 * Plain denial keeps the prompt flag as Unit and hides the scanner layout.
 */
private val onCameraPermissionDeniedUpdate: (DeviceDetailsState) -> DeviceDetailsState =
    { it.copy(shouldShowCameraPermission = Unit, showQRCodeScannerLayout = false) }

private val onCameraPermissionPermanentlyDeniedUpdate: (DeviceDetailsState) -> DeviceDetailsState =
    { it.copy(shouldShowCameraPermission = null, showQRCodeScannerLayout = false) }

/**
 * Closes the pSIM dialog, resets the EID to the validator's empty-input result and disables the
 * confirm button.
 */
private val onPSimCheckAnotherUpdate: (DeviceDetailsState) -> DeviceDetailsState = {
    it.copy(pSIMAlertDialog = false, eidNumber = EidValidator.validate("", ""), isConfirmButtonEnabled = false)
}

private val onPSimContinueUpdate: (DeviceDetailsState) -> DeviceDetailsState = { it.copy(pSIMAlertDialog = false) }

private val onESimAlertDialogClickUpdate: (DeviceDetailsState) -> DeviceDetailsState = { it.copy(eSIMAlertDialog = false) }
