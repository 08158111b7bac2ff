/*
 * Loads a landing page by incentive ID through the BFF client, exposes the result as a StateFlow,
 * and turns user clicks into navigation and analytics events. loadLandingPage is the main entry
 * point: it cancels any earlier load, sets the loading flag, and branches on the NetworkResult
 * type. Each branch updates the state and then sends impression or error events through the
 * analytics manager, and both standard and MQTT events go out for each case. The error branches
 * show a retry snackbar whose action calls loadLandingPage again and logs the retry. The logging
 * helpers read the current landingPageDetails when they are called, so the incentive and rule
 * names attached to an event come from whatever page the state holds at that moment.
 */
package com.garnolia.discover.landingpage

import androidx.compose.material3.SnackbarDuration
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.error.ErrorSnackbarHelper
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.toMqttAnalyticInfo
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.components.ComponentList
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.ui.common.dialog.ErrorDialogAnalyticsHelper
import com.garnolia.discover.R
import com.garnolia.discover.common.BaseViewModel
import com.garnolia.discover.landingpage.analytics.LandingPageAnalyticsManager
import com.garnolia.discover.network.DiscoverBFFApiClient
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
open class LandingPageViewModel @Inject constructor(
    private val bffApiClient: DiscoverBFFApiClient,
    errorHelper: ErrorDialogAnalyticsHelper,
    val navigationManager: NavigationManager,
    val landingPageAnalyticsManager: LandingPageAnalyticsManager,
    appConfigPreferences: AppConfigPreferences,
    private val cacheManager: CacheManager,
    val languageService: LanguageService,
    private val errorSnackbarHelper: ErrorSnackbarHelper,
    private val snackBarDelegate: SnackBarDelegate
) : BaseViewModel(appConfigPreferences) {

    /**
     * The only writable copy of the screen state. It starts with no loaded page and an empty
     * ComponentList, and every branch of loadLandingPage changes it only through update, copying
     * the previous value.
     */
    private val _state = MutableStateFlow(LandingPageState(false, null, ComponentList(), false))
    val state: StateFlow<LandingPageState> = _state.asStateFlow()

    /**
     * Track the current load job so we can cancel it before starting a new one.
     */
    private var loadJob: Job? = null

    /**
     * Reads landingPageDetails on the calling thread before launching, so the incentive and rule
     * names match the state at call time. If impressionInfo is null, a null impression is still
     * passed to logImpression and no MQTT event is sent.
     */
    private fun logImpression(impressionInfo: BaseImpressionInfo? = null) {
        val currentIncentiveId = _state.value.landingPageDetails
        viewModelScope.launch(Dispatchers.Default) {
            // The copy overwrites incentiveName and ruleName. When no details are loaded, both
            // become null even if the caller set them.
            val updatedImpressionInfo = impressionInfo?.copy(
                incentiveName = currentIncentiveId?.incentiveName,
                ruleName = currentIncentiveId?.ruleName
            )
            landingPageAnalyticsManager.logImpression(
                screenInfo = null,
                impressionInfo = updatedImpressionInfo,
                impressionSource = null,
                interactionSource = null
            )
            updatedImpressionInfo?.let {
                // Only the MQTT copy forces screenName to landing_page. The standard impression
                // above keeps the caller's screenName.
                val info = it.copy(screenName = "landing_page")
                landingPageAnalyticsManager.trackMqttEvent(
                    mqttAnalyticInfo = info.toMqttAnalyticInfo(
                        "Landing Page Impression",
                        "impression"
                    )
                )
            }
        }
    }

    /**
     * Used both by the UI and by the retry paths inside this class. The location argument only
     * chooses the screen name, and loggingData is forwarded as the impression source to both
     * analytics calls.
     */
    fun logInteraction(
        interactionInfo: BaseImpressionInfo? = null,
        loggingData: Map<String, String>? = null,
        location: Location? = null
    ) {
        val currentIncentiveId = _state.value.landingPageDetails

        // For example, a location whose scope has isChoice true is logged as deal_picker. A null
        // location, a null scope, or isChoice false or null all fall back to landing_page.
        val screenName = if (location?.scope?.isChoice == true) {
            "deal_picker"
        } else {
            "landing_page"
        }

        viewModelScope.launch(Dispatchers.Default) {
            // The screenName chosen above replaces whatever screenName the caller put in
            // interactionInfo, including landing_page on the retry paths.
            val updatedInteractionInfo = interactionInfo?.copy(
                screenName = screenName,
                incentiveName = currentIncentiveId?.incentiveName,
                ruleName = currentIncentiveId?.ruleName
            )
            landingPageAnalyticsManager.logInteraction(
                screenInfo = null,
                interactionInfo = updatedInteractionInfo,
                impressionSource = loggingData,
                interactionSource = null
            )
            // An extra plain event is sent only when loggingData has an incentive_name entry. For
            // example, incentive_name = summer gives the event home_card_click_summer.
            loggingData?.get("incentive_name")?.let {
                landingPageAnalyticsManager.trackEvent("home_card_click_$it")
            }

            updatedInteractionInfo?.let {
                landingPageAnalyticsManager.trackMqttEvent(
                    mqttAnalyticInfo = it.toMqttAnalyticInfo(
                        "Module Interaction",
                        "interaction"
                    ),
                    impressionSource = loggingData
                )
            }
        }
    }

    /**
     * Whatever eventType and eventCategory the caller built into mqttAnalyticInfo are replaced
     * here before the event is tracked. Only the other fields, such as the attribute block, pass
     * through unchanged.
     */
    private fun logMqttImpression(mqttAnalyticInfo: MQTTAnalyticInfo) {
        viewModelScope.launch(Dispatchers.Default) {
            val info =
                mqttAnalyticInfo.copy(
                    eventType = "Event Attribute",
                    eventCategory = "Tuesdays"
                )

            landingPageAnalyticsManager.trackMqttEvent(
                mqttAnalyticInfo = info
            )
        }
    }

    /**
     * Load landing page details by incentive ID.
     * Cancels any in-flight request before starting a new one.
     */
    fun loadLandingPage(incentiveId: String) {
        // Cancelling first means a slower response from an earlier incentive cannot finish later
        // and overwrite the state of this request. The loading flag is set before the launch, so
        // observers see it at once.
        loadJob?.cancel()
        _state.update {
            it.copy(isLoading = true)
        }

        // The job is launched on viewModelScope, so it is cancelled along with the ViewModel. Its
        // reference is kept for the next call to cancel.
        loadJob = viewModelScope.launch {
            when (val landingResult = bffApiClient.getDiscoverLandingPageList(incentiveId)) {
                is NetworkResult.Success -> {
                    // Loading is cleared and the details are stored in one update, so observers
                    // never see a finished load without its data.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            landingPageDetails = landingResult.response
                        )
                    }
                    // The impression is logged after the update so that logImpression picks up the
                    // newly stored incentive and rule names.
                    logImpression(BaseImpressionInfo(screenName = "landing_page"))
                }
                is NetworkResult.CustomSuccess -> {
                    // A CustomSuccess only fills the details when none are held yet, so it never
                    // overwrites a page already loaded. When details already exist, only the
                    // loading flag is cleared and no impression is logged.
                    if (_state.value.landingPageDetails == null) {
                        _state.update {
                            it.copy(
                                isLoading = false,
                                landingPageDetails = landingResult.response
                            )
                        }
                    } else {
                        _state.update { it.copy(isLoading = false) }
                    }
                }

                is NetworkResult.ApiError -> {
                    // On an API error any previously loaded details are kept. Only the loading
                    // flag is cleared.
                    _state.update {
                        it.copy(
                            isLoading = false
                        )
                    }

                    // errorDetails may be null. The message and code then reach analytics as null,
                    // and the same null is passed to getErrorMessage.
                    val errorDetails = landingResult.error
                    val impressionInfo = BaseImpressionInfo(
                        screenName = "landing_page",
                        error = errorDetails?.message,
                        reason = "api_error",
                        errorCode = errorDetails?.code
                    )
                    logImpression(impressionInfo)

                    //For Mqtt impression
                    logMqttImpression(
                        impressionInfo.toMqttAnalyticInfo(
                            "Error",
                            "impression",
                            "Debug Attribute",
                            "Tuesdays"
                        ).let {
                            // The MQTT attribute is copied only when toMqttAnalyticInfo produced
                            // one. If attribute is null, none of the error fields below are
                            // attached.
                            it.copy(
                                attribute = it.attribute?.copy(
                                    errorType = errorDetails?.code,
                                    errorDetail = errorDetails?.message,
                                    channel = "Tuesdays",
                                    httpStatusCode = errorDetails?.httpStatusCode,
                                    apiEndpoint = "tuesday/auth/incentive/landingpage/{incentive_id}/details"
                                )
                            )
                        }
                    )
                    val message = errorSnackbarHelper.getErrorMessage(errorDetails)
                    // The retry lambda captures incentiveId and errorDetails from this failure. A
                    // tap reloads first and then logs the interaction with the original error,
                    // whatever the new request returns.
                    showErrorSnackbar(message) {
                        loadLandingPage(incentiveId)
                        val interactionInfo = BaseImpressionInfo(
                            screenName = "landing_page",
                            element = "error_retry_button",
                            error = errorDetails?.message,
                            descriptor = "button",
                            reason = "api_error",
                            errorCode = errorDetails?.code,
                        )
                        logInteraction(interactionInfo)

                        //For Mqtt interaction
                        logMqttImpression(
                            interactionInfo.toMqttAnalyticInfo(
                                "Error",
                                "interaction",
                                "Debug Attribute",
                                "Tuesdays"
                            ).let {
                                it.copy(
                                    attribute = it.attribute?.copy(
                                        errorType = errorDetails?.code,
                                        errorDetail = errorDetails?.message,
                                        channel = "Tuesdays",
                                        httpStatusCode = errorDetails?.httpStatusCode,
                                        apiEndpoint = "tuesday/auth/incentive/landingpage/{incentive_id}/details"
                                    )
                                )
                            }
                        )
                    }
                }

                is NetworkResult.NetworkError -> {
                    // The connection-error branch uses a fixed code and status value and passes
                    // landingResult along, so logLoadError can read its error message.
                    _state.update { it.copy(isLoading = false) }
                    val errorCode = "TMT-60000"
                    val errorType = "network_error"
                    val errorTitle = errorSnackbarHelper.getConnectionErrorMessage()
                    logLoadError(
                        errorCode,
                        503,
                        errorType,
                        errorTitle,
                        landingResult
                    )
                    // The snackbar text is requested again from the helper rather than reusing
                    // errorTitle. Both calls go to the same method with no arguments.
                    val message = errorSnackbarHelper.getConnectionErrorMessage()
                    showErrorSnackbar(message) {
                        loadLandingPage(incentiveId)
                        logErrorRetry(
                            errorCode,
                            503,
                            errorType,
                            landingResult.error.message
                        )
                    }
                }

                is NetworkResult.UnknownError -> {
                    _state.update { it.copy(isLoading = false) }
                    val errorCode = "TMT-60002"
                    val errorType = "unknown_error"
                    val errorTitle = errorSnackbarHelper.getDefaultErrorMessage()
                    // This branch passes null as the NetworkError, so the impression's error field
                    // becomes an empty string through orEmpty. The retry log uses the throwable's
                    // toString instead.
                    logLoadError(errorCode, 502, errorType, errorTitle, null)
                    showErrorSnackbar(errorSnackbarHelper.getDefaultErrorMessage()) {
                        loadLandingPage(incentiveId)
                        logErrorRetry(
                            errorCode,
                            502,
                            errorType,
                            landingResult.throwable.toString()
                        )
                    }
                }

                else -> {
                    // Any other result type, including ones added to NetworkResult later, only
                    // clears the loading flag. Nothing is logged and no snackbar is shown.
                    _state.update { it.copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * Logs the initial load error (impression + MQTT) for network or unknown errors.
     */
    private fun logLoadError(
        errorCode: String,
        httpStatusCode: Int,
        errorType: String,
        errorTitle: String,
        error: NetworkResult.NetworkError?
    ) {
        // The impression carries only the error message and reason. The code, status value and
        // title go only into the MQTT attribute below.
        val impressionInfo = BaseImpressionInfo(
            screenName = "landing_page",
            error = error?.error?.message.orEmpty(),
            reason = errorType
        )
        logImpression(impressionInfo)

        logMqttImpression(
            impressionInfo.toMqttAnalyticInfo(
                "Error",
                "impression",
                "Debug Attribute",
                "Tuesdays"
            ).let {
                // The apiEndpoint is a fixed template with its placeholder left unfilled, so the
                // actual incentive ID is not included in the event.
                it.copy(
                    attribute = it.attribute?.copy(
                        errorType = errorCode,
                        errorDetail = errorTitle,
                        channel = "Tuesdays",
                        httpStatusCode = httpStatusCode,
                        apiEndpoint = "tuesday/auth/incentive/landingpage/{incentive_id}/details"
                    )
                )
            }
        )
    }

    /**
     * Logs interaction events (click + MQTT) when the user clicks retry after an error.
     */
    private fun logErrorRetry(
        errorCode: String,
        httpStatusCode: Int,
        errorType: String,
        errorTitle: String?
    ) {
        // No errorCode is set on the interaction itself. The code appears only in the MQTT
        // attribute, unlike the API-error retry path, which sets it in both places.
        val interactionInfo = BaseImpressionInfo(
            screenName = "landing_page",
            element = "error_retry_button",
            error = errorTitle,
            descriptor = "button",
            reason = errorType
        )
        // logInteraction receives no location, so this event is always recorded under
        // landing_page.
        logInteraction(interactionInfo)
        logMqttImpression(
            interactionInfo.toMqttAnalyticInfo(
                "Error",
                "interaction",
                "Debug Attribute",
                "Tuesdays"
            ).let {
                it.copy(
                    attribute = it.attribute?.copy(
                        errorType = errorCode,
                        errorDetail = errorTitle,
                        channel = "Tuesdays",
                        httpStatusCode = httpStatusCode,
                        apiEndpoint = "tuesday/auth/incentive/landingpage/{incentive_id}/details"
                    )
                )
            }
        )
    }

    /**
     * Show an indefinite error snackbar with a retry action.
     */
    private fun showErrorSnackbar(message: String, onRetry: () -> Unit) {
        // The snackbar is shown only when the delegate's pending message mentions one of two
        // targets. For example, a pending message of null, or one containing neither substring,
        // makes both checks true and returns early without showing anything.
        val pendingTarget = snackBarDelegate.pendingMessage

        // Only shown for LandingPage or WalletPass targets
        if (pendingTarget?.contains("landingpage") != true &&
            pendingTarget?.contains("walletpass") != true) {
            return
        }
        // The duration is Indefinite, so the snackbar stays until the user acts on it or the
        // delegate replaces it, and the retry action stays available.
        snackBarDelegate.showSnackBar(
            message,
            maxLines = 1,
            duration = androidx.compose.material3.SnackbarDuration.Indefinite,
            leftIconRes = R.drawable.tds_ic_reload_down,
            leftIconTintType = 1,
            actionText = languageService.getFormattedString(R.string.retry_btn_txt),
            onActionClick = onRetry
        )
    }

    /**
     * Handle hyperlink click with proper Discover analytics logging
     */
    open fun handleHyperlink(module: BaseComponent): (text: String, actionText: String, url: String) -> Unit =
        { _, actionText, url ->
            val uri = url.toUri()

            // Handle hyperlink navigation
            navigationManager.handleDeepLink(uri)

            val interactionInfo = BaseImpressionInfo(
                moduleType = module.moduleType,
                descriptor = "LINK".lowercase(),
                elementText = actionText,
                destination = url
            )
            logInteraction(interactionInfo, module.loggingData)

        }

    /**
     * Handle location click
     */
    fun handleLocationClick(location: Location) {
        Timber.d("OnClick Action has been called: $location")
        // Clicks whose feature equals action, in any letter case, are ignored here and neither
        // navigate nor evict anything.
        if (!"action".equals(location.feature, ignoreCase = true)) {
            if (location.feature.equals("claim", ignoreCase = true)) {
                // The claim path evicts the cached home response first, so the next home load
                // fetches fresh data that reflects the claim.
                cacheManager.evictCache(
                    "tuesday/auth/home",
                    "DISCOVER"
                )

                // A missing url becomes an empty string and a missing autoSave becomes false. If
                // parameters is null, it stays null and only the location copy below is made.
                val updatedLocationParameters = location.parameters?.let { loc ->
                    loc.copy(
                        url = location.parameters?.url ?: "",
                        isAutoSave = location.scope.autoSave ?: false
                    )
                }

                val updatedLocation = location.copy(
                    parameters = updatedLocationParameters
                )
                navigationManager.navigateToLocation(
                    updatedLocation
                )
            } else {
                // Every feature other than action and claim navigates with the location unchanged.
                navigationManager.navigateToLocation(location)
            }
        }
    }

}
