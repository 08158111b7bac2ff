/*
 * Drives a network statistics dashboard. The constructor first reads the CMS config into widget
 * visibility flags and a language-dependent bottom menu. It then marks the screen as loading and
 * starts a stats fetch on the IO dispatcher, and each result from that fetch is folded into the
 * state. Every state change is a top-level reducer lambda of the form
 * NetworkPassStatsState.(NetworkPassStatsState) -> NetworkPassStatsState, passed to updateState,
 * while suspend "effect" functions do the work that has side effects. Incoming events go through
 * NetworkPassStatsEventHandler. A WebView reference is kept in Compose state until stopWebView
 * tears it down.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.ILanguagePreferences
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.domain.model.StatsRequestBody
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetScoreCardStatsUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Its dependencies are internal rather than private so that the top-level reducers and effects
 * below, and the event handler, can reach the use cases, languageService and trackAnalyticsEvent
 * through the view model instance.
 */
@HiltViewModel
class NetworkPassStatsViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    internal val scoreCardStatsUseCase: GetScoreCardStatsUseCase,
    internal val languageService: LanguageService,
    private val authServiceProvider: AuthServiceProvider,
    private val languagePreferences: ILanguagePreferences,
    internal val cmsRepository: ICmsRepository,
    internal val navigationManager: NavigationManager,
    internal val clientFactUseCase:GetClientFactUseCase
) : BaseViewModel<NetworkPassStatsEvent, NetworkPassStatsState>(mAnalyticsHelper) {
    // WebView that stopWebView() cleans up
    private val _webViewState: MutableState<WebView?> = mutableStateOf(null)
    /**
     * The WebView is backed by mutableStateOf, so Compose code that reads this getter recomposes
     * when setWebView or stopWebView replaces the value.
     */
    val webView: WebView? get() = _webViewState.value

    fun setWebView(webView: WebView) {
        _webViewState.value = webView
    }


   /**
    * Read once, when the view model is constructed. trackAnalyticsEvent compares this stored
    * value, so an auth level change after construction does not alter the reported customer
    * segment.
    */
   val authLevel = authServiceProvider.getAuthLevel()
    /**
     * Evaluated on every access. Any code other than exactly "en" picks the Spanish deeplink
     * fields, so "fr" resolves the same way as "es".
     */
    val isEnglish: Boolean
        get() = languagePreferences.getActualLanguageCode() == "en"

    init {
        // Feature flags of the score dashboard from the CMS config
        cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.let { score ->
            updateState {
                // Each flag is true only when its enabled value is exactly true, so a missing node
                // or a null enabled both yield false. If getConfig() or any node up to
                // scoreDashboard is null, the block is skipped and the values from
                // createInitialState stay.
                it.copy(
                    isInfoWidgetVisible = score.info?.enabled == true,
                    isSwitchToTMobileWidgetVisible = score.switchNetwork?.enabled == true,
                    isShareWidgetVisible = score.share?.enabled == true,
                    carriers = score.compareMyLocal?.carriers ?: listOf(),
                    isCompareMyLocalVisible = score.compareMyLocal?.enabled == true,
                    isCompareMyLocalPerformanceVisible = score.compareMyLocal?.performance?.enabled == true,
                    isCompareMyLocalAvailabilityVisible = score.compareMyLocal?.availability?.enabled == true,
                    isSpeedTestWidgetVisible = score.speedTest?.enabled == true,
                    speedTestUrl = score.speedTest?.speedTestLink,
                    isTMobilePerformanceWidgetVisible = score.tmobilePerformance?.enabled == true,
                    isTMobilePerformanceNetworkVisible = score.tmobilePerformance?.networkExperience?.enabled == true,
                    isTMobilePerformanceTimeConnectedVisible = score.tmobilePerformance?.timeConnected?.enabled == true,
                    isCompareMyLocalSpeedVisible = score.compareMyLocal?.speed?.enabled == true,
                )
            }
        }
        // The menu is built only when bottomMenu.enabled is exactly true. Items are added in a
        // fixed order, the how-to-end entry before the FAQ entry. If neither is enabled,
        // bottomItems still gets a new AdditionalMenuResponse to which nothing was added.
        cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.let { score ->
            score.bottomMenu?.takeIf { it.enabled == true }?.let { menu ->
                updateState { state ->
                    state.copy(
                        bottomItems = AdditionalMenuResponse().apply {
                            // The label always comes from the localized string resource, and only
                            // the deeplink switches with isEnglish. With a Spanish locale, for
                            // example, the item gets deeplinkEs, which may be null if the config
                            // lacks it.
                            if (menu.howToEndNetworkPass?.enabled == true) {
                                add(
                                    AdditionalMenuResponseItem(
                                        label = languageService.getFormattedString(R.string.netpass_faq_how_does_it_end_title),
                                        deeplink = if (isEnglish) {
                                            menu.howToEndNetworkPass?.deeplink
                                        } else {
                                            menu.howToEndNetworkPass?.deeplinkEs
                                        },
                                    ),
                                )
                            }
                            if (menu.faq?.enabled == true) {
                                add(
                                    AdditionalMenuResponseItem(
                                        label = languageService.getFormattedString(R.string.bottom_menu_faq),
                                        deeplink = if (isEnglish) {
                                            menu.faq?.deeplink
                                        } else {
                                            menu.faq?.deeplinkEs
                                        },
                                    ),
                                )
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     * Callers in updateBottomSheetContent pass the first six arguments by position (eventName,
     * action, label, screenName, subSection, clickToAction). Reordering these parameters would
     * silently move those values into other keys.
     */
    internal fun trackAnalyticsEvent(
        eventName: String,
        action: String? = null,
        label: String? = null,
        screenName: String? = null,
        subSection: String? = null,
        clickToAction: String? = null,
        pageView: String? = null,
        userCarrierIsp: String? = null,
        trialDaysPending: Int? = null,
        dataUsed: Float? = null,
        dataUnit: String? = null,
        zipCode: String? = null,
        componentView: String? = null,
        componentName: String? = null,
        userCarrierScore: Int? = null,
        tmobileScore: Int? = null,
        modalLoad: String? = null,
        modalName: String? = null,
        description: String? = null,
        error: String? = null,
        errorCode: Int? = null,
    ) {
        // Directly map the authLevel to a readable label
        val customerSegment =
            if (authLevel == AuthorizationLevels.LOA0.code) "Trial" else "Standard"

        // Null parameters stay in the map as null values. Only channel, sub_category,
        // event_version and customer_segment are always filled here.
        val eventParams = mapOf(
            "action" to action,
            "label" to label,
            "channel" to "Network Pass",
            "sub_category" to "Dashboard",
            "screen_name" to screenName,
            "sub_section" to subSection,
            "event_version" to 2,
            "customer_segment" to customerSegment,
            "click_to_action" to clickToAction,
            "page_view" to pageView,
            "user_carrier_isp" to userCarrierIsp,
            "trial_days_pending" to trialDaysPending,
            "data_used" to dataUsed,
            "data_unit" to dataUnit,
            "zip_code" to zipCode,
            "component_view" to componentView,
            "component_name" to componentName,
            "user_carrier_score" to userCarrierScore,
            "tmobile_score" to tmobileScore,
            "modal_load" to modalLoad,
            "modal_name" to modalName,
            "description" to description,
            "error" to error,
            "error_code" to errorCode
        )

        // Every event goes out under the same category and attribute strings, and eventName tells
        // them apart.
        trackEvent("Network Pass", null, "Event Attribute", eventName, eventParams)
    }
    /**
     * Arguments are positional and must match the order of the NetworkPassStatsState constructor
     * parameters. Adjacent parameters of the same type would accept swapped values without a
     * compile error.
     */
    override fun createInitialState(): NetworkPassStatsState = NetworkPassStatsState(
        false, false, false, true, emptyList(), null, false, "", null, "", null,
        false, false, false, false, false, false, false, false, false, false,
        emptyList(), false, false, false, null,
    )

    /**
     * Init blocks run in declaration order, so the config flags and menu are already in state
     * before loading is set. getStatsStarted also closes the full bottom sheet before the fetch
     * starts.
     */
    init {
        updateState(getStatsStarted)
        // The fetch runs in viewModelScope, so it is cancelled when the view model is cleared. Its
        // results are then written from the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            getStatsEffect(this@NetworkPassStatsViewModel, StatsRequestBody())
        }
    }

    /**
     * A new handler wrapping this view model is built for every event and invoked immediately, so
     * the handler keeps no state between events.
     */
    override fun handleEvent(event: NetworkPassStatsEvent) = NetworkPassStatsEventHandler(this)(event)


    /**
     * viewModelScope dispatches on the main thread by default, which the WebView calls here need.
     * Loading stops first, then the cache (including disk files, because of the true flag),
     * history and child views are cleared, and only then is the view destroyed. Nulling the
     * reference last makes a second call a no-op, because run is skipped on null.
     */
    fun stopWebView() {
        viewModelScope.launch {
            _webViewState.value?.run {
                stopLoading()
                clearCache(true)
                clearHistory()
                removeAllViews()
                destroy()
                _webViewState.value = null
            }
        }
    }
}


/**
 * Like the other reducers, this builds its result from the lambda parameter it, not from the
 * receiver.
 */
internal val getStatsStarted: NetworkPassStatsState.(NetworkPassStatsState) -> NetworkPassStatsState = {
    it.copy(loading = true, isOpenFullBottomSheet = false)
}

/**
 * collect handles every emission until the flow completes, and each one ends loading. A Success
 * whose response or data is null still stores statsModel as null.
 */
internal suspend fun getStatsEffect(viewModel: NetworkPassStatsViewModel, requestBody: StatsRequestBody) {
    viewModel.scoreCardStatsUseCase(requestBody).collect { response ->
        when (response) {
            is NetworkResult.Success ->
                viewModel.updateState { it.copy(loading = false, statsModel = response.response?.data) }

            is NetworkResult.ApiError -> viewModel.updateState {
                // Only API errors set errorCode. The other failure branch leaves any earlier code
                // in place.
                it.copy(loading = false, statsModel = null, errorCode = response.error?.httpStatusCode)
            }

            else -> viewModel.updateState {
                // Any result that is neither Success nor ApiError lands here and drops the stats.
                it.copy(loading = false, statsModel = null)
            }
        }
    }
}

/**
 * A factory rather than a value, because the reducer has to capture the event's isOpen flag.
 */
internal fun showUpdateInformationSheet(event: NetworkPassStatsEvent.ShowUpdateInformationFullBottomSheet): NetworkPassStatsState.(NetworkPassStatsState) -> NetworkPassStatsState = {
    it.copy(isOpenFullBottomSheet = event.isOpen)
}

// A speed-test failure ends loading and shows the error. Existing stats are kept.
internal val speedTestError: NetworkPassStatsState.(NetworkPassStatsState) -> NetworkPassStatsState = {
    it.copy(speedTestLoading = false, speedTestError = true)
}

// Loading set here ends only through OnSpeedTestSuccess, OnSpeedTestError or a cancel.
internal val speedTestButton: NetworkPassStatsState.(NetworkPassStatsState) -> NetworkPassStatsState = {
    it.copy(speedTestLoading = true, speedTestError = false)
}
/**
 * Both aliases refer to the same lambda object as speedTestButton, so a change to speedTestButton
 * changes all three events.
 */
internal val speedTestAgain = speedTestButton
internal val tryAgainSpeedTest = speedTestButton

/**
 * Only loading is cleared. speedTestError keeps whatever value it had, which is false after
 * speedTestButton.
 */
internal val cancelSpeedTest: NetworkPassStatsState.(NetworkPassStatsState) -> NetworkPassStatsState = {
    it.copy(speedTestLoading = false)
}

/**
 * The result is written into the current stats object, because apply returns that same
 * instance. If no stats have loaded yet, stats stays null and the result is not shown, but it
 * is still saved by speedTestSuccessEffect.
 */
internal fun speedTestSuccessState(
    viewModel: NetworkPassStatsViewModel,
    event: NetworkPassStatsEvent.OnSpeedTestSuccess
): NetworkPassStatsState.(NetworkPassStatsState) -> NetworkPassStatsState = {
    val stats = viewModel.state.value.statsModel?.apply {
        // Takes the stats from viewModel.state.value rather than from the lambda parameter, so it
        // works on whatever state the view model holds when the reducer runs.
        speedTest = event.speedTestData
    }
    it.copy(speedTestLoading = false, speedTestError = false, statsModel = stats)
}

/**
 * The result is persisted through the local repository held by clientFactUseCase. A missing
 * download value is saved as -1 and a missing end timestamp as "", so data with both null saves
 * (-1, "").
 */
internal suspend fun speedTestSuccessEffect(viewModel: NetworkPassStatsViewModel, event: NetworkPassStatsEvent.OnSpeedTestSuccess) {
    viewModel.clientFactUseCase.networkPassLocalRepository.saveSpeedTestData(
        event.speedTestData.download ?: -1,
        event.speedTestData.end?.timestamp ?: "",
    )
}

// Opening a link or the instructions closes both sheets.
internal val launchDeepLinkLoading: NetworkPassStatsState.(NetworkPassStatsState) -> NetworkPassStatsState = {
    it.copy(isOpenFullBottomSheet = false, openInfoBottomSheet = false)
}
/**
 * Both aliases share the launchDeepLinkLoading lambda, so FAQ links and instruction clicks close
 * the same two sheets.
 */
internal val launchDeepLinkFaqLoading = launchDeepLinkLoading
internal val infoInstructionClickState = launchDeepLinkLoading

/**
 * Closes only the info sheet and leaves isOpenFullBottomSheet unchanged, unlike
 * launchDeepLinkLoading.
 */
internal val openInfoBottomSheetClosed: NetworkPassStatsState.(NetworkPassStatsState) -> NetworkPassStatsState = {
    it.copy(openInfoBottomSheet = false)
}

/**
 * Analytics are picked by comparing the event title with localized strings resolved at call time.
 * A title that matches none of them, for example one built in a different language, logs nothing,
 * but the sheet still opens with the given title and content.
 */
internal fun updateBottomSheetContent(
    viewModel: NetworkPassStatsViewModel,
    event: NetworkPassStatsEvent.UpdateBottomSheetContent
): NetworkPassStatsState.(NetworkPassStatsState) -> NetworkPassStatsState = {
    with(viewModel) {
        // The first equal branch wins. If two resources resolve to the same text, only the earlier
        // branch logs.
        when (event.title) {
            languageService.getFormattedString(R.string.what_are_these_metrics) -> {
                // Each matching branch logs two events, a button click and then a popup. In the
                // click event the positional "1" lands in clickToAction. In the popup event the
                // "1" goes to modalLoad by name, along with modalName.
                trackAnalyticsEvent(
                    "Network Pass About Umlaut Data",
                    "Button Click",
                    "About Umlaut Data",
                    "Network Pass Dashboard",
                    "Dashboard",
                    "1",
                )
                trackAnalyticsEvent(
                    "About Umlaut Data & Metrics",
                    "Popup",
                    "About Umlaut Data",
                    "Network Pass Dashboard",
                    "Dashboard",
                    modalLoad = "1",
                    modalName = "About Umlaut Data",
                )
            }

            languageService.getFormattedString(R.string.about_my_carrier_performance) -> {
                trackAnalyticsEvent(
                    "About My Acme Performance",
                    "Button Click",
                    "About My Acme Performance",
                    "Network Pass Dashboard",
                    "Dashboard",
                    "1",
                )
                trackAnalyticsEvent(
                    "My Acme Performance Details",
                    "Popup",
                    "My Acme Performance",
                    "Network Pass Dashboard",
                    "Dashboard",
                    modalLoad = "1",
                    modalName = "My Acme Performance",
                )
            }

            languageService.getFormattedString(R.string.about_five_g_core_performance) -> {
                trackAnalyticsEvent(
                    "Network Pass 5G Core Performance Click",
                    "Button Click",
                    "About 5G Core Performance",
                    "Network Pass Dashboard",
                    "Dashboard",
                    "1",
                )
                trackAnalyticsEvent(
                    "5G Core Performance Details",
                    "Popup",
                    "5G Core Performance",
                    "Network Pass Dashboard",
                    "Dashboard",
                    modalLoad = "1",
                    modalName = "5G Core Performance",
                )
            }

            languageService.getFormattedString(R.string.about_five_g_coverage_availability) -> {
                trackAnalyticsEvent(
                    "About 5G Coverage Availability",
                    "Button Click",
                    "About 5G Coverage Availability",
                    "Network Pass Dashboard",
                    "Dashboard",
                    "1",
                )
                trackAnalyticsEvent(
                    "5G Coverage Availability Popup",
                    "Popup",
                    "Network Pass-5G Coverage",
                    "Network Pass Dashboard",
                    "Dashboard",
                    modalLoad = "1",
                    modalName = "Network Pass-5G Coverage",
                )
            }

            languageService.getFormattedString(R.string.about_five_g_download_speed) -> {
                trackAnalyticsEvent(
                    "About 5G Download Speed",
                    "Button Click",
                    "About 5G Download Speed",
                    "Network Pass Dashboard",
                    "Dashboard",
                    "1",
                )
                trackAnalyticsEvent(
                    "5G Download Speed Details",
                    "Popup",
                    "5G Download Speed",
                    "Network Pass Dashboard",
                    "Dashboard",
                    modalLoad = "1",
                    modalName = "5G Download Speed",
                )
            }

            languageService.getFormattedString(R.string.about_network_experience) -> {
                trackAnalyticsEvent(
                    "About Network Experience",
                    "Button Click",
                    "About Network Experience",
                    "Network Pass Dashboard",
                    "Dashboard",
                    "1",
                )
                trackAnalyticsEvent(
                    "Network Experience Details",
                    "Popup",
                    "Network Experience",
                    "Network Pass Dashboard",
                    "Dashboard",
                    modalLoad = "1",
                    modalName = "Network Experience",
                )
            }

            languageService.getFormattedString(R.string.about_time_connected) -> {
                trackAnalyticsEvent(
                    "About Time Connected",
                    "Button Click",
                    "About Time Connected",
                    "Network Pass Dashboard",
                    "Dashboard",
                    "1",
                )
                trackAnalyticsEvent(
                    "Time Connected Details",
                    "Popup",
                    "Time Connected",
                    "Network Pass Dashboard",
                    "Dashboard",
                    modalLoad = "1",
                    modalName = "Time Connected",
                )
            }

            languageService.getFormattedString(R.string.about_speed_test) -> {
                trackAnalyticsEvent(
                    "About Speed Test",
                    "Button Click",
                    "About Speed Test",
                    "Network Pass Dashboard",
                    "Dashboard",
                    "1",
                )
                trackAnalyticsEvent(
                    "Speed Test Details",
                    "Popup",
                    "Speed Test",
                    "Network Pass Dashboard",
                    "Dashboard",
                    modalLoad = "1",
                    modalName = "Speed Test",
                )
            }
        }
    }
    it.copy(bottomSheetTitle = event.title, sheetContent = event.sheetContent, openInfoBottomSheet = true)
}
