/*
 * Drives the screen that activates a free-data trial eSIM. On creation it loads two CMS contents
 * into state. It then tracks the terms checkbox and, on the start event, submits a trial order.
 * Submission first reads the stored trial order id, then pairs the device fingerprint with the
 * eSIM download data and sends a TrialOrderRequest built from them and npProfileModel. Success
 * saves the returned msisdn, order id and status lookup, then calls the Pixel or Samsung download
 * callback. Every failure in that chain reaches one catch block, which hides loading, reports
 * analytics and maps the error for the onError callback.
 */
package com.valsaro.prospectexperience.presentation.screens.esimfreedata

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorResponseEnum
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.domain.model.request.OrderStatusRequest
import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import com.valsaro.prospectexperience.domain.model.request.model.TrialOrderRequest
import com.valsaro.prospectexperience.domain.repository.ESimRepository
import com.valsaro.prospectexperience.domain.repository.FingerPrintRepository
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassTrialUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.SaveNewTrialCustomerUseCase
import com.valsaro.prospectexperience.domain.utils.extensions.toData
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel
import com.valsaro.prospectexperience.presentation.utils.NPBuildConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Each state update here copies the previous ESimState and changes only the fields it names, so
 * the other fields keep their values.
 */
@HiltViewModel
class ESimFreeDataViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val clientFactUseCase: GetClientFactUseCase,
    private val networkPassContentUseCase: GetNetworkPassContentUseCase,
    private val networkPassTrialUseCase: GetNetworkPassTrialUseCase,
    private val analyticsManager: NPAnalyticsManager,
    private val fingerPrintRepository: FingerPrintRepository,
    private val eSimRepository: ESimRepository,
    private val npAnalyticsManager: NPAnalyticsManager,
    private val saveNewTrialCustomerUseCase: SaveNewTrialCustomerUseCase
) :
    NetworkPassBaseViewModel<ESimEvent, ESimState>(analyticsHelper) {

    /**
     * The caller must assign this before the start event. The order request, the e911 address and
     * the saved status request are all read from it. If it is unassigned, the first read happens
     * inside the order flow, so the exception ends in the catch block as GENERIC_ERROR.
     */
    lateinit var npProfileModel: NpProfileModel

    init {
        // Runs once per ViewModel instance, so this screen-view event is sent when the ViewModel
        // is created, not on every display of the screen.
        npAnalyticsManager.trackAttributes(
            "Free Data Activate Your eSIM T-Mobile",
            linkedMapOf(
                "action" to "Screen",
                "label" to "Are Your Details Correct?",
                "channel" to "Network Pass",
                "screen_name" to "Activate Your eSIM on T-Mobile",
                "sub_category" to "Sign Up",
                "sub_section" to "Sign Up",
                "event_version" to 2,
                "page_view" to "1"
            )
        )
        viewModelScope.launch {
            val contentFlow = networkPassContentUseCase.getFreeDataScreenContent()
            val hangTightContent = networkPassContentUseCase.getHangTightContent()
            // zip pairs the two flows' emissions in order. State changes only after both have
            // emitted, an extra emission from one flow waits for a partner, and collection stops
            // when the shorter flow completes.
            contentFlow
                .zip(hangTightContent) { cmsData, hangTightData ->
                    Pair(cmsData, hangTightData)
                }
                .collect { (freeDataContent, hangTightContent) ->
                    updateState { oldState ->
                        oldState.copy(
                            cmsContent = freeDataContent,
                            cmsContentAccountSubmit = hangTightContent
                        )
                    }
                }
        }
    }

    /**
     * Sends the analytics for the "Hang Tight" progress screen. handleEvent calls it right before
     * submitting the order, and it is launched separately so it does not hold up the submission.
     */
    fun logHangTightScreenImpression() {
        viewModelScope.launch {
            val params = linkedMapOf<String, Any?>(
                "action" to "Screen",
                "label" to "Are Your Details Correct?",
                "channel" to "Network Pass",
                "screen_name" to "Hang Tight",
                "sub_category" to "Sign Up",
                "sub_section" to "Sign Up",
                "event_version" to 2,
                "page_view" to "1"
            )
            npAnalyticsManager.trackAttributes("Activating eSIM In Progress", params)
        }
    }

    /**
     * Starts from ESimState defaults; the CMS fields are filled in later by the init block.
     */
    override fun createInitialState() = ESimState()

    /**
     * onError always receives a BFFException already mapped to an ErrorType. The two navigate
     * callbacks are alternatives, and exactly one is called after a successful emission, chosen by
     * device manufacturer.
     */
    fun submitTrialOrder(
        onError: (BFFException) -> Unit,
        navigateDownloadPixel: () -> Unit,
        navigateDownloadSamsung: () -> Unit
    ) {
        viewModelScope.launch {
            // The stored trial order id decides the path: only a null id leads to a new
            // submission.
            clientFactUseCase.getTrialOrderId()
                .flatMapConcat { orderId ->
                    if (orderId != null) {
                        Timber.d("ESimFreeDataViewModel submitTrialOrder() orderId:$orderId")
                        // A non-null id throws here instead of submitting. NullPointerException is
                        // neither a BFFException nor an APIException, so it ends in the
                        // GENERIC_ERROR branch of catch.
                        throw NullPointerException("")
                    } else {
                        Timber.d("ESimFreeDataViewModel submitTrialOrder() orderId:$orderId")
                        // zip waits for one fingerprint value and one eSIM download value and
                        // pairs them. The eligibility id falls back to an empty string for the
                        // lookup, but the request below still requires it to be non-null.
                        fingerPrintRepository.observeFingerPrintState().toData()
                            .zip(eSimRepository.observeESimDownload(npProfileModel.eligibilityId ?: "").toData()) { t1, t2 ->
                                Timber.d("ESimFreeDataViewModel submitTrialOrder() fingerprint:$t1")
                                Timber.d("ESimFreeDataViewModel submitTrialOrder() esimResponse:$t2")
                                Timber.d("ESimFreeDataViewModel submitTrialOrder() npProfileModel:$npProfileModel")
                                val e911Address = AddressDetail(
                                    addressId = npProfileModel.e911Address.addressId,
                                    addressLine1 = npProfileModel.e911Address.addressLine1,
                                    addressLine2 = npProfileModel.e911Address.addressLine2,
                                    city = npProfileModel.e911Address.city,
                                    geoCode = npProfileModel.e911Address.geoCode,
                                    state = npProfileModel.e911Address.state,
                                    zipCode = npProfileModel.e911Address.zipCode,
                                    zipCodeExtension = npProfileModel.e911Address.zipCodeExtension
                                )
                                Timber.d("ESimFreeDataViewModel submitTrialOrder() e911Address:$e911Address")
                                // Each !! throws when its value is null: eligibility id,
                                // fingerprint, IMSI or ICCID. That exception is caught below and
                                // reported as GENERIC_ERROR. iCCIDPrefixConfirmed takes the
                                // checkbox value at the moment the pair is emitted. The lambda
                                // returns a flow, which is why flattenConcat follows it.
                                networkPassTrialUseCase.submitTrialOrder(
                                    TrialOrderRequest(
                                        eligibilityToken = npProfileModel.eligibilityId!!,
                                        fingerPrint = t1!!,
                                        imsi = t2?.imsi!!,
                                        iCCIDPrefixConfirmed = state.value.isTermConditionCheck,
                                        iccId = t2?.iccid!!,
                                        e911Address = e911Address
                                )).toData()
                            }
                            .flattenConcat()
                    }
                }
                .catch {
                    // Handles any exception from the chain above, including the ones thrown
                    // deliberately in this function. The loading flag is cleared before any
                    // callback runs.
                    Timber.d("ESimFreeDataViewModel exception:$it", it)
                    updateState {
                        it.copy(
                            isLoadingScreenShow = false
                        )
                    }
                    Timber.e(it)
                    if (it is BFFException) {
                        // Any code that fromValue does not map to one of the named values takes
                        // the else branch and becomes GENERIC_ERROR.
                        when (ErrorResponseEnum.fromValue(it.platformError?.code)) {
                            // Both codes map to SUBMIT_ORDER_MAX_ATTEMPT and share the same
                            // store-visit analytics text.
                            ErrorResponseEnum.SUBMIT_ORDER_MAX_ATTEMPT,
                            ErrorResponseEnum.BFF_NETWORK_PASS_ERR_0099 -> {
                                onError(BFFException(ErrorType.SUBMIT_ORDER_MAX_ATTEMPT))
                                analyticsManager.trackError(
                                    "Visit Tmobile Store To Complete Transaction",
                                    "Visit Tmobile Store To Complete Transaction",
                                    "Visit Tmobile Store To Complete Transaction",
                                    it.statusCode
                                )
                            }

                            // Maps to ZIP_CODE_ERROR. In this branch analytics is sent before
                            // onError, the reverse of the other two branches.
                            ErrorResponseEnum.NUMBER_NOT_AVAILABLE_ACTIVATION -> {
                                analyticsManager.trackError(
                                    "No Number Available For This Zip Code",
                                    "No Number Available For This Zip Code",
                                    "No Number Available For This Zip Code",
                                    it.statusCode
                                )
                                onError(BFFException(ErrorType.ZIP_CODE_ERROR))
                            }

                            else -> {
                                onError(BFFException(ErrorType.GENERIC_ERROR))
                                analyticsManager.trackError(
                                    "Network Pass Try Again Later",
                                    "Request Cannot Be Processed Now Try Again Later",
                                    "Request Cannot Be Processed Now Try Again Later",
                                    it.statusCode
                                )
                            }
                        }
                    } else {
                        // Every non-BFF error yields GENERIC_ERROR. Only an APIException is also
                        // tracked, and it uses its errorCode.
                        if (it is ErrorViewModel.APIException)
                            analyticsManager.trackError(
                                "Network Pass Try Again Later",
                                "Request Cannot Be Processed Now Try Again Later",
                                "Request Cannot Be Processed Now Try Again Later",
                                it.errorCode
                            )
                        onError(BFFException(ErrorType.GENERIC_ERROR))

                    }
                }
                .collect { data ->
                    updateState {
                        // This is set before the null check, so an emission with null data still
                        // counts as success and still navigates, only without saving anything.
                        it.copy(isApiCallSuccessful = true)
                    }
                    // Saves the trial msisdn and the order id. It also saves an OrderStatusRequest
                    // built from the last name (empty when null), the e911 zip code and the order
                    // id. Finally it marks the customer as no longer a new trial customer.
                    data?.let {
                        val orderStatusRequest = OrderStatusRequest(
                            lastName = npProfileModel.lastName ?: "",
                            zipCode = npProfileModel.e911Address.zipCode,
                            orderKey = it.orderId
                        )
                        clientFactUseCase.saveTrialMsisdn(it.trialTmoMsisdn)
                        clientFactUseCase.saveTrialOrderId(it.orderId)
                        clientFactUseCase.saveTrialOrderStatusRequest(orderStatusRequest)
                        saveNewTrialCustomerUseCase.localRepository.saveNewTrialCustomer(false)
                    }
                    // A fixed 1.5 second pause between marking success and navigating.
                    delay(1500)
                    // Locale.ROOT keeps the lowercase result independent of the device language.
                    // For example, "Google" becomes "google" and takes the Pixel path, while
                    // "samsung" or any other maker takes the Samsung path.
                    val manufacturer = NPBuildConfig.getManufacturer().lowercase(Locale.ROOT)
                    if (manufacturer == "google")
                        navigateDownloadPixel()
                    else
                        navigateDownloadSamsung()
                    // The loading flag is cleared only after the chosen navigate callback returns.
                    updateState {
                        it.copy(isLoadingScreenShow = false)
                    }
                }
        }
    }

    override fun handleEvent(event: ESimEvent) {
        // TermConditionClicked passes an empty string when the CMS content or its URL is still
        // null.
        when (event) {
            is ESimEvent.IsTermConditionCheck -> onConditionCheck(event.isChecked)
            is ESimEvent.TermConditionClicked ->
                event.onNavigationWebView(state.value.cmsContent?.termConditionUrl.orEmpty())
            is ESimEvent.StartButtonClick -> {
                // The loading flag is set synchronously, before either coroutine launches. Both
                // the catch block and the success path clear it again.
                updateState { it.copy(isLoadingScreenShow = true) }
                logHangTightScreenImpression()
                submitTrialOrder(event.onError, event.navigateDownloadPixel, event.navigateDownloadSamsung)
            }
        }
    }

    /**
     * The stored value is later sent as iCCIDPrefixConfirmed in the trial order request.
     */
    fun onConditionCheck(check: Boolean) {
        updateState { state ->
            state.copy(isTermConditionCheck = check)
        }
    }
}
