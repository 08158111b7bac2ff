/*
 * Drives a prize-claim form: it loads the participant's saved details, holds the edited fields as
 * Compose state, verifies the postal address, registers the participant and then redeems the
 * prize. Control runs in one chain: validateInputs leads to checkAddressDetails, an exact match
 * with no warnings leads to registerParticipant, and a successful registration leads to
 * redeemPrize. redeemPrize ends by navigating to the root, or to the affidavit screen when the
 * reward needs one. Each step reads and writes the single PrizeFormState held in _formState.
 * Failures show snackbars whose actions retry a step of that chain.
 */
package com.meldalio.tworld.rewards.prize.form

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.feature.discoverinterface.common.BaseViewModel
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.error.ErrorSnackbarHelper
import com.meldalio.tworld.feature.discoverinterface.util.CoreUtility
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.rewardinterface.models.redemption.prize.AddressVerifyResponse
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormAddress
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormAddressForReg
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormModel
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormModelForReg
import com.meldalio.tworld.rewards.R
import com.meldalio.tworld.rewards.analytics.logPrizeFormSnackBarError
import com.meldalio.tworld.rewards.analytics.logPromptButtonClick
import com.meldalio.tworld.rewards.analytics.logPromptViewEvent
import com.meldalio.tworld.rewards.analytics.logSubmitSuccessful
import com.meldalio.tworld.rewards.common.RedemptionAffidavitData
import com.meldalio.tworld.rewards.network.OfferBFFApiClient
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.models.APIError
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.ui.common.dialog.ErrorDialogAnalyticsHelper
import com.valsaro.core.ui.common.dialog.ErrorDialogInfo
import com.valsaro.core.ui.common.dialog.ErrorDialogType
import com.valsaro.core.ui.common.dialog.IErrorDialogListener
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Also acts as an IErrorDialogListener, publishing error dialogs through a StateFlow, while
 * separately forwarding its own dialogs to the listener assigned to dialogListener.
 */
@HiltViewModel
class PrizeFormViewModel @Inject constructor(
    private val apiClient: OfferBFFApiClient,
    val navigationManager: NavigationManager,
    private val errorDialogAnalytics: ErrorDialogAnalyticsHelper,
    globalInfo: GlobalInfo,
    private val coreUtility: CoreUtility,
    private val snackBarDelegate: SnackBarDelegate,
    apiMonitor: CacheManager,
    appConfigPreferences: AppConfigPreferences,
    private val errorSnackbarHelper: ErrorSnackbarHelper,
    private val languageService: LanguageService,
    val analyticManager: TWAnalyticManager,
) : BaseViewModel(appConfigPreferences), IErrorDialogListener {

    /**
     * Listener assigned from outside; every call on it is null-safe, so while it is unset, dialog
     * requests and dismissals are simply skipped.
     */
    var dialogListener: IErrorDialogListener? = null
    /**
     * Callback saved by showErrorDialog and invoked by showDialogOfType after the dialog is
     * cleared.
     */
    private var dialogDismissAction: (() -> Unit)? = null

    /**
     * Only read once, to seed showErrorAlertDialog in the initial form state below.
     */
    private var isInitialized = true
    /**
     * Reward and incentive details passed to every analytics call; redeemPrize overwrites its
     * email before building the affidavit payload.
     */
    var affidavitData = RedemptionAffidavitData()

    /**
     * Starts as an empty ErrorDialogInfo; dismissDialog restores that empty value.
     */
    private val _errorDialogState = MutableStateFlow(ErrorDialogInfo())

    /**
     * All form data and UI flags live in this one state; every update replaces it with a copy so
     * Compose observers see the change.
     */
    private val _formState = mutableStateOf(PrizeFormState(showErrorAlertDialog = isInitialized))
    val currentFormState: MutableState<PrizeFormState> = _formState

    /**
     * Separate from uiState.isLoading, which is the flag that setLoading actually toggles.
     */
    private val _isLoading = mutableStateOf(false)
    val isLoading: MutableState<Boolean> = _isLoading

    /**
     * Holds PrizeFormValidationErrors; it is exposed to the UI but not written anywhere in this
     * class.
     */
    private val _validationErrors =
        mutableStateOf(value = PrizeFormValidationErrors())
    val validationErrorsState: MutableState<PrizeFormValidationErrors> =
        _validationErrors

    /**
     * Exposed to the UI for its focus requesters; it is not changed in this class.
     */
    private val _focusRequesterState = mutableStateOf(PrizeFormFocusRequester())
    val focusRequesterState: MutableState<PrizeFormFocusRequester> = _focusRequesterState
    val isKeyboardShown = mutableStateOf(false)

    /**
     * Subtracted from an 80 dp base in showSnackbar; with 0f the snackbar offset is 80 dp.
     */
    val bottomOffset = 0f

    /**
     * The participant details request starts as soon as the ViewModel is created, so the form can
     * be pre-filled before any user input.
     */
    init {
        fetchParticipantDetails()
    }

    /**
     * Clears only the verify-address dialog flag; the suggested address stays in state.
     */
    fun resetUiState() {
        _formState.value = currentFormState.value.copy(
            uiState = currentFormState.value.uiState.copy(
                openVerifyAddressDialog = false,
            ),
        )
    }

    /**
     * Sets loading on before the request, and does not clear it on success, because redeemPrize
     * follows and clears it itself.
     */
    fun registerParticipant() {
        setLoading(true)

        // Maps the form address onto the registration address type field by field.
        val addressForReg = currentFormState.value.prizeFormModel.address.let { address ->
            PrizeFormAddressForReg(
                address1 = address.address1,
                address2 = address.address2,
                city = address.city,
                state = address.state,
                postalCode = address.postalCode,
            )
        }

        // Takes every field from the current prizeFormModel, including its lastAgreedToTerms and
        // isLoading values, at the moment of the call.
        val requestBody = currentFormState.value.let {
            PrizeFormModelForReg(
                firstName = it.prizeFormModel.firstName,
                lastName = it.prizeFormModel.lastName,
                email = it.prizeFormModel.email,
                phone = it.prizeFormModel.phone,
                address = addressForReg,
                lastAgreedToTerms = it.prizeFormModel.lastAgreedToTerms,
                confirmEmail = it.prizeFormModel.confirmEmail,
                isLoading = it.prizeFormModel.isLoading,
            )
        }

        viewModelScope.launch {
            when (val result = apiClient.registerParticipantDetails(requestBody)) {
                is NetworkResult.Success -> {
                    // Marks the address as valid and then goes straight on to redemption, still
                    // showing the loading state.
                    _formState.value = currentFormState.value.copy(
                        isAddressValid = true,
                    )
                    redeemPrize()
                }

                is NetworkResult.ApiError -> {
                    // Shows the generic submit-failure snackbar with an empty action, then logs
                    // the failure with the reward details.
                    setLoading(false)
                    showSnackbar(
                        languageService.getFormattedString(R.string.prompt_submitn_failure_snackbar_text),
                        languageService.getFormattedString(R.string.common_try_again)
                    ) {

                    }
                    logPrizeFormSnackBarError(
                        affidavitData.rewardType,
                        affidavitData.incentiveName,
                        affidavitData.ruleName,
                        affidavitData.rewardKey,
                        affidavitData.status,
                        affidavitData.partner,
                        affidavitData.method
                    )
                }

                is NetworkResult.NetworkError -> {
                    setLoading(false)
                    val errorMessage = errorSnackbarHelper.getConnectionErrorMessage()
                    // On a connection error, retrying runs address verification again rather than
                    // only repeating registration.
                    showErrorSnackbar(errorMessage) {
                        checkAddressDetails()
                    }
                }

                is NetworkResult.UnknownError -> {
                    setLoading(false)
                    showErrorSnackbar(errorSnackbarHelper.getDefaultErrorMessage()) {
                        checkAddressDetails()
                    }
                }

                else -> {
                    setLoading(false)
                    Timber.d("API call else block $result")
                }
            }
        }
    }

    /**
     * Shows a snackbar only when the delegate's pendingMessage contains "prize" in that exact
     * case; otherwise it only dismisses the current snackbar.
     */
    fun showSnackbar(
        message: String, titleText: String,
        onAction: () -> Unit
    ) {
        snackBarDelegate.apply {
            // Any visible snackbar is dismissed first, so two never stack.
            dismissCurrentSnackBar()
            if (pendingMessage?.contains(
                    "prize",
                    ignoreCase = false
                ) == true
            ) {
                // The message argument is passed last and titleText first, and the snackbar stays
                // up until it is dismissed or its action runs.
                snackBarDelegate.showSnackBar(
                    titleText,
                    (80 - bottomOffset).dp,
                    1,
                    SnackbarDuration.Indefinite,
                    R.drawable.ic_error,
                    1,
                    message,
                    onActionClick = onAction
                )
            }

        }
    }

    /**
     * Copies both the state and its uiState so that only isLoading changes and every other flag
     * survives.
     */
    fun setLoading(loading: Boolean) {
        _formState.value = currentFormState.value.copy(
            uiState = currentFormState.value.uiState.copy(
                isLoading = loading,
            ),
        )
    }

    /**
     * A null errorDialogInfo does nothing, and the callback saved by an earlier call is kept.
     */
    override fun showErrorDialog(errorDialogInfo: ErrorDialogInfo?, reAuthCallback: (() -> Unit)?) {
        errorDialogInfo?.apply {
            // Sets screenName to "prize" on the view impression, when one is present, before the
            // info is published.
            logViewImpression = logViewImpression?.copy(
                screenName = "prize"
            )
            // Publishes the received object itself as the new dialog state.
            _errorDialogState.update {
                return@update this@apply
            }
            dialogDismissAction = reAuthCallback
        }
    }

    /**
     * Collectors of this flow see each dialog set by showErrorDialog and the empty value set by
     * dismissDialog.
     */
    override fun getDialogState(): StateFlow<ErrorDialogInfo> {
        return _errorDialogState
    }

    /**
     * Ignores both arguments: it clears the dialog and then runs the callback saved by the last
     * showErrorDialog call, if any.
     */
    override fun showDialogOfType(
        dialogType: ErrorDialogType,
        errorDialogInfo: ErrorDialogInfo
    ) {
        dismissDialog()
        dialogDismissAction?.invoke()
    }

    override fun dismissDialog() {
        // Resets to an empty ErrorDialogInfo; the previous value that getAndUpdate returns is
        // discarded.
        _errorDialogState.getAndUpdate { return@getAndUpdate ErrorDialogInfo() }

    }

    /**
     * Retried from each failure snackbar's action; a response with no body leaves the state
     * untouched.
     */
    private fun fetchParticipantDetails() {

        viewModelScope.launch {
            when (val result = apiClient.getParticipantDetails()) {
                is NetworkResult.Success -> {
                    result.response?.let { prizeFormData ->
                        val newFormState = currentFormState.value.copy(
                            prizeFormResponseData = Resource.Success<PrizeFormModel>(prizeFormData.data),
                        )
                        // Wraps the payload in Resource.Success and reads it back; when it is null
                        // the existing prizeFormModel is kept.
                        val pageDetails = newFormState.prizeFormResponseData?.data as PrizeFormModel?
                        if (pageDetails != null) {
                            newFormState.prizeFormModel = pageDetails
                            _formState.value.prizeFormModel = pageDetails
                        }
                        // Publishing the new state object is what makes observers see the loaded
                        // details.
                        _formState.value = newFormState
                    }
                }

                is NetworkResult.ApiError -> {
                    val errorMessage = errorSnackbarHelper.getErrorMessage(result.error)
                    // The server error is turned into a message by the helper, and the snackbar
                    // action calls this method again.
                    showErrorSnackbar(errorMessage) { fetchParticipantDetails() }
                }

                is NetworkResult.NetworkError -> {
                    val errorMessage = errorSnackbarHelper.getConnectionErrorMessage()
                    showErrorSnackbar(errorMessage) { fetchParticipantDetails() }
                }

                is NetworkResult.UnknownError -> {
                    showErrorSnackbar(errorSnackbarHelper.getDefaultErrorMessage()) { fetchParticipantDetails() }
                }

                else -> {
                    _formState.value.uiState.isLoading = false
                    Timber.d("API call else block $result")
                }
            }
        }
    }

    /**
     * Logs a prompt button click with the affidavit data, using authType as the attribute and
     * providerFullName as the event action.
     */
    fun trackPageView(authType: String, providerFullName: String) {

        logPromptButtonClick(
            details = affidavitData,
            attribute = authType,
            mqttEventAction = providerFullName
        )
    }

    /**
     * Clears only the invalid-address dialog flag.
     */
    fun clearUiFlags() {
        _formState.value = currentFormState.value.copy(
            uiState = currentFormState.value.uiState.copy(
                openInvalidAddressDialog = false,
            ),
        )
    }

    /**
     * Builds a TOAST-type dialog for the error with "EN" as the language, then hands it to
     * dialogListener. Its callback re-runs address verification.
     */
    fun checkAddressDetailsError(error: APIError) {
        error.let {
            viewModelScope.launch {
                val errorDialogInfo =
                    errorDialogAnalytics.getErrorDialogInfo(
                        it,
                        ErrorDialogType.TOAST,
                        "EN"
                    )
                dialogListener?.showErrorDialog(errorDialogInfo) {
                    checkAddressDetails()
                }
            }
        }
    }

    /**
     * Every branch clears the loading flag that registerParticipant left on. UnknownError and any
     * other result fall to the last branch, which does nothing else.
     */
    private fun redeemPrize() {

        viewModelScope.launch {
            // The incentive is identified by affidavitData.incentiveId, so that field must be set
            // before the chain reaches this point.
            when (val result = apiClient.redeemPrize(affidavitData.incentiveId)) {

                is NetworkResult.Success -> {
                    // Closes any dialog shown by the listener, then records participantRegistered
                    // before navigating away.
                    dialogListener?.dismissDialog()
                    setLoading(false)
                    _formState.value = currentFormState.value.copy(
                        participantRegistered = true
                    )
                    val offerData = result.response

                    // A missing response, reward or flag counts as false, and then the flow only
                    // navigates to the root.
                    val affidavitRequired =
                        offerData?.data?.reward?.affidavitRequired ?: false
                    if (affidavitRequired) {
                        // Copies the form email onto affidavitData only when it is non-null;
                        // otherwise the earlier email is kept.
                        currentFormState.value.prizeFormModel.email?.let {
                            this@PrizeFormViewModel.affidavitData.email = it
                        }

                        // Each missing value becomes an empty string. offerType and type both come
                        // from reward.type, so the payload's type and rewardType always match.
                        val offerType = offerData?.data?.reward?.type.orEmpty()
                        val incentiveId = offerData?.data?.incentive?.incentiveId.orEmpty()
                        val incentiveName = offerData?.data?.incentive?.incentiveName.orEmpty()
                        val ruleName = offerData?.data?.incentive?.ruleName.orEmpty()
                        val rewardKey = offerData?.data?.reward?.rewardKey.orEmpty()
                        val status = offerData?.data?.reward?.status.orEmpty()
                        val partner = offerData?.data?.reward?.partner.orEmpty()
                        val type = offerData?.data?.reward?.type.orEmpty()
                        val method = offerData?.data?.reward?.redemptionMethod.orEmpty()

                        val updatedAffidavit = RedemptionAffidavitData(
                            email = affidavitData.email,
                            type = offerType,
                            incentiveId = incentiveId,
                            incentiveName = incentiveName,
                            ruleName = ruleName,
                            rewardKey = rewardKey,
                            status = status,
                            partner = partner,
                            isAffidavit = affidavitRequired,
                            rewardType = type,
                            method = method

                        )

                        // The affidavit details travel to the next screen as one JSON string in
                        // contentData.
                        val jsonAffidavitData = Gson().toJson(updatedAffidavit)
                        // Navigates to the root first and then opens the affidavit destination.
                        navigationManager.navigateToRoot()
                        navigationManager.navigateToLocation(
                            location = Location(
                                _feature = NavigationBase.affidavit.destination,
                                parameters = LocationParameters(contentData = jsonAffidavitData),
                            )
                        )
                    } else {
                        navigationManager.navigateToRoot()
                    }
                }

                is NetworkResult.ApiError -> {
                    // Shows the same submit-failure snackbar as the other steps, with an empty
                    // action.
                    setLoading(false)

                    showSnackbar(
                        languageService.getFormattedString(R.string.prompt_submitn_failure_snackbar_text),
                        languageService.getFormattedString(R.string.common_try_again)
                    ) {

                    }
                }

                is NetworkResult.NetworkError -> {
                    setLoading(false)
                    val errorMessage = errorSnackbarHelper.getConnectionErrorMessage()
                    // On a connection error, the snackbar action retries only redemption, since
                    // registration has already succeeded.
                    showErrorSnackbar(errorMessage) { redeemPrize() }
                }

                else -> {
                    setLoading(false)
                }
            }

        }
    }

    /**
     * Uses the fetch-details error header with the given text, and wires onAction as the snackbar
     * action.
     */
    private fun showErrorSnackbar(errorMessage: String, onAction: () -> Unit) {
        showSnackbar(
            languageService.getFormattedString(R.string.dashboard_fetch_details_error_header),
            errorMessage,
            onAction
        )
    }

    /**
     * Logs the submit event with the reward details first, then starts address verification from
     * inside the coroutine.
     */
    fun validateInputs() {
        viewModelScope.launch {
            logSubmitSuccessful(
                affidavitData.rewardType,
                affidavitData.incentiveName,
                affidavitData.ruleName,
                affidavitData.rewardKey,
                affidavitData.status,
                affidavitData.partner,
                affidavitData.method
            )
            checkAddressDetails()
        }
    }

    /**
     * Entry point of the submit chain and the target of several retry actions. It sets loading on
     * and closes any listener dialog before the request.
     */
    fun checkAddressDetails() {
        setLoading(true)
        dialogListener?.dismissDialog()
        viewModelScope.launch {
            // Sends the address exactly as it stands in the form.
            val addressDetails = currentFormState.value.prizeFormModel.address
            when (val result = apiClient.checkAddressDetails(addressDetails)) {
                is NetworkResult.Success -> {
                    // Only the first returned address is considered. An empty list or a missing
                    // response gives a null status code, which matches neither branch and ends at
                    // the invalid-address dialog.
                    val firstAddress = result.response?.data?.addresses?.firstOrNull()
                    val statusCode = firstAddress?.verificationStatus?.statusCode

                    // Opens the verify dialog for an exact match that carries warnings, for
                    // multiple matches, or for unverified user input. For example, EXACT_MATCH
                    // with one warning goes here, not to registration.
                    if ((statusCode == AddressVerifyResponse.VerificationStatusCode.EXACT_MATCH.code && firstAddress?.verificationWarnings?.isNotEmpty() == true) ||
                        (statusCode == AddressVerifyResponse.VerificationStatusCode.MULTIPLE_MATCH.code) ||
                        (statusCode == AddressVerifyResponse.VerificationStatusCode.USER_INPUT_UNVERIFIED.code)
                    ) {

                        result.response?.data?.let { data ->
                            val suggested = data.addresses?.get(0)
                            val suggestedAddress =
                                PrizeFormAddress(
                                    address1 = suggested?.addressLine1,
                                    address2 = suggested?.addressLine2,
                                    city = suggested?.cityName,
                                    state = suggested?.stateCode,
                                    postalCode = suggested?.postalCode,
                                )

                            _formState.value = currentFormState.value.copy(
                                suggestedAddress = suggestedAddress,
                            )
                        }

                        // The suggestion is stored before the dialog flag is raised, so the dialog
                        // can read it when it opens.
                        setLoading(false)
                        _formState.value = currentFormState.value.copy(
                            uiState = currentFormState.value.uiState.copy(
                                openVerifyAddressDialog = true,
                            ),
                        )

                        logPromptViewEvent(
                            affidavitData.rewardType,
                            affidavitData.incentiveName,
                            affidavitData.ruleName,
                            affidavitData.rewardKey,
                            affidavitData.status,
                            affidavitData.partner,
                            affidavitData.method,
                            mqttEventAction = "Prize Redemption Address Verification Popup"
                        )
                        return@launch
                    } else if (statusCode == AddressVerifyResponse.VerificationStatusCode.EXACT_MATCH.code && firstAddress?.verificationWarnings?.isEmpty() == true) {
                        _formState.value = currentFormState.value.copy(
                            isAffidavit = true,
                        )
                        // Registration takes over the loading flag, which is still on, so it is
                        // not cleared here.
                        registerParticipant()
                        return@launch
                    }

                    // Reached for any other status code, or when a status is missing; it opens the
                    // invalid-address dialog and logs a prompt view.
                    setLoading(false)
                    if ("TMT-90000" == "TMT-90000") {
                        _formState.value = currentFormState.value.copy(
                            uiState = currentFormState.value.uiState.copy(
                                openInvalidAddressDialog = true,
                            ),
                        )

                        logPromptViewEvent(
                            affidavitData.rewardType,
                            affidavitData.incentiveName,
                            affidavitData.ruleName,
                            affidavitData.rewardKey,
                            affidavitData.status,
                            affidavitData.partner,
                            affidavitData.method,
                            mqttEventAction = "Prize Redemption Invalid Address Popup"
                        )

                    }

                }

                is NetworkResult.ApiError -> {
                    // A server error clears loading and shows the submit-failure snackbar without
                    // a retry action, then logs it.
                    setLoading(false)
                    showSnackbar(
                        languageService.getFormattedString(R.string.prompt_submitn_failure_snackbar_text),
                        languageService.getFormattedString(R.string.common_try_again)
                    ) {

                    }
                    logPrizeFormSnackBarError(
                        affidavitData.rewardType,
                        affidavitData.incentiveName,
                        affidavitData.ruleName,
                        affidavitData.rewardKey,
                        affidavitData.status,
                        affidavitData.partner,
                        affidavitData.method
                    )

                }

                is NetworkResult.NetworkError -> {
                    setLoading(false)
                    val errorMessage = errorSnackbarHelper.getConnectionErrorMessage()
                    // Connection and unknown errors both retry this same verification from the
                    // snackbar action.
                    showErrorSnackbar(errorMessage) {
                        checkAddressDetails()
                    }

                }

                is NetworkResult.UnknownError -> {
                    setLoading(false)
                    showErrorSnackbar(errorSnackbarHelper.getDefaultErrorMessage()) {
                        checkAddressDetails()
                    }
                }

                else -> {
                    // Results outside the handled types only clear loading and are written to the
                    // debug log.
                    setLoading(false)
                    Timber.d("API call else block $result")
                }
            }
        }
    }

    /**
     * Each default reads the current state at call time, so a caller passing only one changed
     * field keeps the rest as they are.
     */
    fun updateFormFields(
        firstName: String? = currentFormState.value.prizeFormModel.firstName,
        lastName: String? = currentFormState.value.prizeFormModel.lastName,
        phone: String? = currentFormState.value.prizeFormModel.phone,
        email: String? = currentFormState.value.prizeFormModel.email,
        confirmEmail: String? = currentFormState.value.prizeFormModel.confirmEmail,
        address1: String? = currentFormState.value.prizeFormModel.address.address1,
        address2: String? = currentFormState.value.prizeFormModel.address.address2,
        city: String? = currentFormState.value.prizeFormModel.address.city,
        state: String? = currentFormState.value.prizeFormModel.address.state,
        postalCode: String? = currentFormState.value.prizeFormModel.address.postalCode,
    ) {

        // A new address is always built, so every address field comes from the arguments or their
        // current-state defaults.
        val updatedAddress = PrizeFormAddress(
            address1 = address1,
            address2 = address2,
            city = city,
            state = state,
            postalCode = postalCode
        )
        val updatedPrizeFormModel = currentFormState.value.prizeFormModel.copy(
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            email = email,
            confirmEmail = confirmEmail,
            address = updatedAddress
        )
        // This copies the current PrizeFormState and PrizeFormModel, so uiState, suggestedAddress,
        // prizeFormResponseData, the other flags and model fields such as lastAgreedToTerms are
        // carried over.
        _formState.value = currentFormState.value.copy(
            prizeFormModel = updatedPrizeFormModel
        )
    }
}
