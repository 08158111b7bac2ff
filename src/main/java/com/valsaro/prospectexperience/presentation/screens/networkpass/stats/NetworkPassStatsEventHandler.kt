/*
 * Turns each user action and widget-load signal from the network pass stats screen into side
 * effects on its view model. For each event, the handler reads the remote config from the view
 * model's repository to find links, calls the navigation manager, updates screen state through
 * updateState with reducers defined elsewhere in the package, and records an analytics event. Most
 * links come in two variants, and viewModel.isEnglish picks between the plain field and its Es
 * counterpart. Missing config values are skipped quietly rather than raising errors. A few
 * branches start coroutines in viewModelScope for work that suspends or must run on the IO
 * dispatcher.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.reusables.utils.AppUtils
import com.valsaro.prospectexperience.domain.model.StatsRequestBody

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements the function type (NetworkPassStatsEvent) -> Unit, so an instance can be passed
 * wherever the screen expects an event callback and called like a lambda. It keeps no state of its
 * own: every value it reads or changes belongs to the wrapped view model.
 */
internal class NetworkPassStatsEventHandler(
    private val viewModel: NetworkPassStatsViewModel
): (NetworkPassStatsEvent) -> Unit {

    /**
     * Dispatches on the concrete event type. Every branch returns Unit, and nothing is given back
     * to the caller; all results happen through the view model, the navigation manager or the
     * Android context.
     */
    override fun invoke(event: NetworkPassStatsEvent) {
        // This holds the state container, not a snapshot. Branches read state.value at the moment
        // they run, so analytics report whatever the current stats model is at that time.
        val state = viewModel.state
        // getConfig() can return null, and so can any step of the module path after it. Every
        // lookup below is therefore a safe-call chain that ends in null when anything is absent.
        val cmsRepository = viewModel.cmsRepository
        val navigationManager = viewModel.navigationManager
        when (event) {
            // Back navigation: the web view is stopped inside a coroutine, and the app returns to
            // the start destination.
            NetworkPassStatsEvent.OnBackClicked -> {
                // launch returns at once, so navigateToStart below does not wait for stopWebView
                // to finish. The stop then continues in viewModelScope, which is cancelled when
                // the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.stopWebView()
                }
                navigationManager.navigateToStart()
            }

            is NetworkPassStatsEvent.OnCustomerCallClicked -> {
                // The support number has no language variant. If the config or any node on the
                // path is missing, no dial happens, but the analytics event below is still sent.
                val customerSupportNumber =
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.switchNetwork?.number
                customerSupportNumber?.let { number ->
                    AppUtils.dialNumber(
                        context = event.context,
                        numberUri = number
                    )
                }
                // Tracking is not conditional: it happens even when no number was found and
                // nothing was dialed.
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass Call An Agent",
                    action = "Button Click",
                    label = "Call An Agent",
                    screenName = "Network Pass Dashboard",
                    clickToAction = "1"
                )
            }

            is NetworkPassStatsEvent.OnShareClicked -> {
                // The share click is tracked before the link is resolved, so it is recorded even
                // when no link exists and no share sheet opens.
                viewModel.trackAnalyticsEvent(
                    eventName = "Share About Network Pass",
                    action = "Button Click",
                    label = "Share",
                    screenName = "Network Pass Dashboard",
                    clickToAction = "1"
                )
                // For example, when isEnglish is false, the deeplinkEs field is used. If that
                // field alone is missing, nothing is shared, and the code does not fall back to
                // the English link.
                val shareUrl = if (viewModel.isEnglish) {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.share?.deeplink
                } else {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.share?.deeplinkEs
                }
                // Runs only when a link was found. In the block, it is the share URL string.
                shareUrl?.let {
                    // A plain-text ACTION_SEND intent that carries only the URL as EXTRA_TEXT, so
                    // any app that accepts text can receive it.
                    val nativeShareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, it)
                        type = "text/plain"
                    }
                    // The chooser is started from the context carried by the event, so the caller
                    // must supply a context that can start activities. createChooser is given a
                    // null title, so the system default title is shown.
                    event.context.startActivity(
                        Intent.createChooser(
                            nativeShareIntent,
                            null
                        )
                    )
                }
            }

            is NetworkPassStatsEvent.OnDeeplinkClicked -> {
                // Both comparison URLs are resolved for the current language, so a click on the
                // other language's link matches neither branch and is not tracked.
                val faqUrl = if (viewModel.isEnglish) {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.bottomMenu?.faq?.deeplink
                } else {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.bottomMenu?.faq?.deeplinkEs
                }
                val endNetworkPassUrl = if (viewModel.isEnglish) {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.bottomMenu?.howToEndNetworkPass?.deeplink
                } else {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.bottomMenu?.howToEndNetworkPass?.deeplinkEs
                }
                // The clicked link is compared with each URL by equality, in order. If the FAQ and
                // end-pass URLs were equal, only the FAQ event would fire. A link that matches
                // neither, for example because the config is missing and both values are null,
                // records no analytics.
                when (event.link) {
                    // Matching the FAQ URL only adds tracking. Navigation happens below for every
                    // link.
                    faqUrl -> {
                        viewModel.trackAnalyticsEvent(
                            eventName = "Frequently Asked Questions",
                            action = "Button Click",
                            label = "Frequently Asked Questions",
                            screenName = "Network Pass Dashboard",
                            clickToAction = "1"
                        )
                    }

                    // Second match: the link to the instructions for ending the pass.
                    endNetworkPassUrl -> {
                        viewModel.trackAnalyticsEvent(
                            eventName = "How To End Your Network Pass",
                            action = "Button Click",
                            label = "How To End Your Network Pass",
                            screenName = "Network Pass Dashboard",
                            clickToAction = "1"
                        )
                    }
                }
                // Runs whatever the result of the comparison above, so every deeplink click
                // navigates, including links unknown to the config.
                navigationManager.handleUrl(event.link)
            }

            is NetworkPassStatsEvent.OnTermsClicked -> {
                // The terms link is read only from the deeplink field, whatever isEnglish is. When
                // the link is missing, navigation is skipped but tracking below still happens.
                cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.terms?.deeplink?.let { termsUrl ->
                    navigationManager.handleUrl(termsUrl)
                }
                // Tracking is not conditional on finding a terms link.
                viewModel.trackAnalyticsEvent(
                    eventName = "Acme Terms & Conditions",
                    action = "Button Click",
                    label = "Acme Terms & Conditions",
                    screenName = "Network Pass Dashboard",
                    clickToAction = "1"
                )
            }

            is NetworkPassStatsEvent.OnSwitchTMobileGetStartedClicked -> {
                // The get-started URL follows the usual pattern: getStartedUrl when isEnglish is
                // true, otherwise getStartedUrlEs.
                val getStartedUrl = if(viewModel.isEnglish){
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.switchNetwork?.getStartedUrl
                }else {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.switchNetwork?.getStartedUrlEs
                }
                // Navigates only when a URL was resolved. The click is tracked in either case.
                getStartedUrl?.let { getStartedUrlNotNull ->
                    navigationManager.handleUrl(getStartedUrlNotNull)
                }
                // Recorded after the navigation request has been made.
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass Get started now",
                    action = "Button Click",
                    label = "Get started now",
                    screenName = "Network Pass Dashboard",
                    clickToAction = "1"
                )
            }

            // Opening the comparison link: loading state first, then navigation and tracking.
            NetworkPassStatsEvent.OnLinkClickAction -> {
                // The loading state is applied before the link is looked up, so it is set even
                // when no link exists and no navigation follows.
                viewModel.updateState(launchDeepLinkLoading)
                // The link comes from the compareMyLocal node, using the Es field for any language
                // other than English.
                val viewUmlautDeepLink = if (viewModel.isEnglish) {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.compareMyLocal?.viewUmlautDeeplink
                } else {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.compareMyLocal?.viewUmlautDeeplinkEs
                }
                // Unlike most branches, navigation and tracking both sit inside this let, so a
                // missing link means no analytics event as well as no navigation.
                viewUmlautDeepLink?.let { deepLink ->
                    navigationManager.handleUrl(deepLink)
                    // The only event here that sends modalLoad as a descriptive text rather than
                    // "1".
                    viewModel.trackAnalyticsEvent(
                        eventName = "Visit Umlaut Data & Metrics",
                        action = "Button Click",
                        label = "Visit Umlaut",
                        screenName = "Network Pass Dashboard",
                        clickToAction = "1",
                        modalLoad = "About Umlaut Data"
                    )
                }
            }

            // The info sheet's instruction link: a state change, then navigation only when a link
            // exists. This branch sends no analytics.
            NetworkPassStatsEvent.OnInfoInstructionClick -> {
                // Applied before the link lookup, so the state changes even when the config has no
                // link.
                viewModel.updateState(infoInstructionClickState)
                // Read from the info node, with the language variant picked as in the other
                // branches.
                val instructionInfoUrl = if (viewModel.isEnglish) {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.info?.instructionDeeplink
                } else {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.info?.instructionDeeplinkEs
                }
                instructionInfoUrl?.let { deepLink ->
                    navigationManager.handleUrl(deepLink)
                }
            }

            // The info sheet's FAQ link. It works like the instruction branch, with a different
            // loading reducer and config field.
            NetworkPassStatsEvent.OnInfoFAQClick -> {
                // Like the branch above, the state update comes first and does not depend on the
                // link being found.
                viewModel.updateState(launchDeepLinkFaqLoading)
                // This FAQ link comes from the info node, which is separate from the bottom-menu
                // FAQ compared in the deeplink branch.
                val faqInfoUrl = if (viewModel.isEnglish) {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.info?.faqDeeplink
                } else {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.info?.faqDeeplinkEs
                }
                faqInfoUrl?.let { deepLink ->
                    navigationManager.handleUrl(deepLink)
                }
            }

            // The page-view event for the dashboard itself, enriched with values from the current
            // stats model.
            NetworkPassStatsEvent.OnNetworkPassDashboardLoadEvent -> {
                // When state.value.statsModel is null, every enriched field is null and only the
                // fixed strings are sent. usedData is converted with toFloat, so the tracker
                // receives a float whatever its numeric type in the model.
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass Dashboard",
                    action = "Screen",
                    label = "Network Pass Dashboard",
                    screenName = "Network Pass Dashboard",
                    pageView = "1",
                    userCarrierIsp = state.value.statsModel?.serviceProviderName,
                    trialDaysPending = state.value.statsModel?.trialInfo?.trialEndNumberOfDays,
                    dataUsed = state.value.statsModel?.trialInfo?.usageInfo?.usedData?.toFloat(),
                    dataUnit = state.value.statsModel?.trialInfo?.usageInfo?.unit,
                    userCarrierScore = state.value.statsModel?.networkScorecard?.benchmark?.performance?.primary,
                    tmobileScore = state.value.statsModel?.networkScorecard?.benchmark?.performance?.tmo
                )
            }

            // This and the card-load branches below send fixed strings only. They set
            // componentView to "1" and name the card, with no state change or navigation.
            NetworkPassStatsEvent.OnCorePerformanceWidgetLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass 5G Core Performance Card",
                    action = "Load",
                    label = "5G Core Performance",
                    screenName = "Network Pass Dashboard",
                    componentView = "1",
                    componentName = "Network Pass-5G Core Performance",
                )
            }

            // Coverage availability card load.
            NetworkPassStatsEvent.OnCoverageAvailabilityWidgetLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass 5G Coverage Availability Card",
                    action = "Load",
                    label = "5G Coverage Availability",
                    screenName = "Network Pass Dashboard",
                    componentView = "1",
                    componentName = "Network Pass-5G Coverage Availability",
                )
            }

            // Download speed result card load.
            NetworkPassStatsEvent.OnSpeedTestResultWidgetLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass 5G Download Speed Card",
                    action = "Load",
                    label = "Network Pass-5G Download Speed",
                    screenName = "Network Pass Dashboard",
                    componentView = "1",
                    componentName = "Network Pass-5G Download Speed",
                )
            }

            // Card that asks the user about switching networks.
            NetworkPassStatsEvent.OnSwitchNetworkPassUILoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass Ready To Switch To Acme Card",
                    action = "Load",
                    label = "Network Pass-Ready To Switch To Acme",
                    screenName = "Network Pass Dashboard",
                    componentView = "1",
                    componentName = "Network Pass-Ready To Switch To Acme",
                )
            }

            // Card shown when no speed-test metrics exist.
            NetworkPassStatsEvent.OnNoSpeedTestLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass Speed Test No Metrics Card",
                    action = "Load",
                    label = "Network Pass-Speed Test No Metrics",
                    screenName = "Network Pass Dashboard",
                    componentView = "1",
                    componentName = "Network Pass-Speed Test No Metrics",
                )
            }

            // Card shown when a speed test was interrupted.
            NetworkPassStatsEvent.OnSpeedTestErrorLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass Speed Test Interrupted Card",
                    action = "Load",
                    label = "Network Pass-Speed Test Interrupted",
                    screenName = "Network Pass Dashboard",
                    componentView = "1",
                    componentName = "Network Pass-Speed Test Interrupted",
                )
            }

            // Card shown while a download speed test is running.
            NetworkPassStatsEvent.OnSpeedTestLoadingLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass Testing Download Speed Card",
                    action = "Load",
                    label = "Network Pass-Testing Download Speed",
                    screenName = "Network Pass Dashboard",
                    componentView = "1",
                    componentName = "Network Pass-Testing Download Speed",
                )
            }

            // Card showing a speed-test result.
            NetworkPassStatsEvent.OnSpeedTestLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass Speed Test Card",
                    action = "Load",
                    label = "Network Pass-Speed Test Result",
                    screenName = "Network Pass Dashboard",
                    componentView = "1",
                    componentName = "Network Pass-Speed Test Result",
                )
            }

            // Time-connected card load.
            NetworkPassStatsEvent.OnTimeConnectedLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass Time Connected Card",
                    action = "Load",
                    label = "Network Pass-Time Connected",
                    screenName = "Network Pass Dashboard",
                    componentView = "1",
                    componentName = "Network Pass-Time Connected",
                )
            }

            is NetworkPassStatsEvent.OnNetworkPassUsageWidget -> {
                // No properties of the event are read here. The same fixed location-unknown
                // strings are sent every time.
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass-Location Unknown",
                    action = "Load",
                    label = "Network Pass-Location Unknown",
                    screenName = "Network Pass Dashboard",
                    componentView = "1",
                    componentName = "Network Pass-Location Unknown",
                )
            }

            is NetworkPassStatsEvent.OnNetworkPassErrorWidgetLoad -> {
                // The error page sets both pageView and componentView to "1", flags error as "1"
                // and passes the errorCode carried by the event through unchanged.
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass Error Screen",
                    action = "Screen",
                    label = "Can't Participate",
                    screenName = "Error",
                    pageView= "1",
                    componentView = "1",
                    componentName = "Network Pass-5G Download Speed",
                    description = "Can't Participate",
                    error = "1",
                    errorCode = event.errorCode
                )
            }

            is NetworkPassStatsEvent.ShowUpdateInformationFullBottomSheet -> {
                // Two events are sent in order: first the button click, then the popup load for
                // the edit sheet.
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass Change Information",
                    action = "Button Click",
                    label = "Change Information",
                    screenName = "Network Pass Dashboard",
                    clickToAction = "1"
                )
                // Recorded as a modal with a name, separate from the click above.
                viewModel.trackAnalyticsEvent(
                    eventName = "Edit Carrier and Zip Code",
                    action = "Popup",
                    label = "Edit Carrier and Zip",
                    screenName = "Network Pass Dashboard",
                    modalLoad = "1",
                    modalName = "Edit Carrier and Zip Code"
                )
                // The sheet is shown only after both analytics calls have been made. The reducer
                // is built from the event.
                viewModel.updateState(showUpdateInformationSheet(event))
            }

            is NetworkPassStatsEvent.OnSpeedTestError -> {
                // The speed-test error only changes state. It sends no analytics and does no
                // navigation.
                viewModel.updateState(speedTestError)
            }

            is NetworkPassStatsEvent.OnSpeedTestSuccess -> {
                // The state reducer runs at once on the calling thread, before the coroutine below
                // starts, so the screen reflects the result before the follow-up work in
                // speedTestSuccessEffect begins.
                viewModel.updateState(speedTestSuccessState(viewModel, event))
                // Runs on viewModelScope's default dispatcher and is cancelled with the view
                // model. Nothing waits for it here.
                viewModel.viewModelScope.launch {
                    speedTestSuccessEffect(viewModel, event)
                }
            }

            // The button to run the speed test again: tracking first, then the state reducer.
            NetworkPassStatsEvent.OnSpeedTestButtonClick -> {
                viewModel.trackAnalyticsEvent(
                    eventName = "Test Speed Again",
                    action = "Button Click",
                    label = "Test Speed Again",
                    screenName = "Network Pass Dashboard",
                    clickToAction = "1"
                )
                // Applied after tracking. No navigation or coroutine is involved.
                viewModel.updateState(speedTestButton)
            }

            // Network experience card load, with fixed strings like the other card loads.
            NetworkPassStatsEvent.OnNetworkExperienceLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass Network Experience Card",
                    action = "Load",
                    label = "Network Pass-Network Experience",
                    screenName = "Network Pass Dashboard",
                    componentView = "1",
                    componentName = "Network Pass-Network Experience",
                )
            }

            // Here the state reducer runs before tracking, the reverse of the "test speed again"
            // branch.
            NetworkPassStatsEvent.OnTryAgainSpeedTestClick -> {
                viewModel.updateState(tryAgainSpeedTest)
                // The action is "Load" even though this follows a tap, and clickToAction is "1".
                viewModel.trackAnalyticsEvent(
                    eventName = "Speed Test Interrupted Try Again",
                    action = "Load",
                    label = "Try Again",
                    screenName = "Network Pass Dashboard",
                    clickToAction = "1",
                )
            }

            // Tracking first, then the speedTestAgain reducer.
            NetworkPassStatsEvent.OnSpeedTestAgainClick -> {
                viewModel.trackAnalyticsEvent(
                    eventName = "Test My Speed Click",
                    action = "Button Click",
                    label = "Test My Speed",
                    screenName = "Network Pass Dashboard",
                    clickToAction = "1"
                )
                // A different reducer from speedTestButton above, although both follow a request
                // to test again.
                viewModel.updateState(speedTestAgain)
            }

            // Load event for the performance card, sent when the card is shown in its error case.
            NetworkPassStatsEvent.OnPerformanceWidgetErrorLoad -> {
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass Acme Performance Card",
                    action = "Load",
                    label = "Network Pass-Acme Performance",
                    screenName = "Network Pass Dashboard",
                    componentView = "1",
                    componentName = "Network Pass-Acme Performance",
                )
            }

            // The state is cancelled before tracking, so the screen updates even if analytics
            // fails afterwards.
            NetworkPassStatsEvent.OnCancelSpeedTestClick -> {
                viewModel.updateState(cancelSpeedTest)
                viewModel.trackAnalyticsEvent(
                    eventName = "Cancel Speed Test",
                    action = "Button Click",
                    label = "Cancel Speed Test",
                    screenName = "Network Pass Dashboard",
                    clickToAction = "1"
                )
            }

            is NetworkPassStatsEvent.OnHelpButtonClicked -> {
                // The help button records two events, the click and the instructions popup, and
                // changes no state. Anything visible must be shown by the caller.
                viewModel.trackAnalyticsEvent(
                    eventName = "Network Pass Help",
                    action = "Button Click",
                    label = "Help",
                    screenName = "Network Pass Dashboard",
                    clickToAction = "1"
                )
                // Popup load paired with the help click above.
                viewModel.trackAnalyticsEvent(
                    eventName = "End Network Pass Instructions",
                    action = "Popup",
                    label = "End Network Pass Instructions",
                    screenName = "Network Pass Dashboard",
                    modalLoad = "1",
                    modalName = "End Network Pass Instructions"
                )
            }

            is NetworkPassStatsEvent.UpdateBottomSheetContent -> {
                // The reducer is built from the view model and the event, so it can use both the
                // current view model data and the requested content.
                viewModel.updateState(updateBottomSheetContent(viewModel, event))
            }

            is NetworkPassStatsEvent.OpenInfoBottomSheetClosed -> {
                // Closing the info bottom sheet only updates state through a reducer.
                viewModel.updateState(openInfoBottomSheetClosed)
            }

            is NetworkPassStatsEvent.OnUpdateInformationSave -> {
                // Zip code and carrier are taken straight from the save event, with no checks
                // here. Any null or empty handling depends on StatsRequestBody and the stats call.
                val postalCodeValue = event.zipCode
                val carrier = event.carrier
                // The event's carrier is sent as oldCarrier in the request.
                val requestBody = StatsRequestBody(searchZipCode = postalCodeValue, oldCarrier = carrier)

                // The started state is applied before the request is launched, so the screen
                // enters its loading state even if the request then fails.
                viewModel.updateState(getStatsStarted)
                // The stats request runs on Dispatchers.IO. Because launch returns at once, the
                // tracking call below does not wait for it, and the result is handled inside
                // getStatsEffect.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    getStatsEffect(
                        viewModel,
                        requestBody
                    )
                }
                // Carrier and zip are taken from the event, the same values sent in the request.
                viewModel.trackAnalyticsEvent(
                    eventName = "Edit Carrier and Zip Code Save",
                    action = "Button Click",
                    label = "Save",
                    screenName = "Network Pass Dashboard",
                    clickToAction = "1",
                    userCarrierIsp = carrier,
                    zipCode = postalCodeValue,
                    modalName = "Edit Carrier and Zip"
                )
            }
        }
    }
}
