package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.reusables.utils.AppUtils
import com.valsaro.prospectexperience.domain.model.StatsRequestBody

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handler for every dashboard event, used as a plain function. The state, repository and
 * navigation manager are read from the view model again on each call, so whatever the view model
 * holds at that moment is used.
 */
internal class NetworkPassStatsEventHandler(
    private val viewModel: NetworkPassStatsViewModel
): (NetworkPassStatsEvent) -> Unit {

    override fun invoke(event: NetworkPassStatsEvent) {
        // This holds the state container itself, not a snapshot. Reads of state.value further down
        // see whatever the view model holds when that line runs.
        val state = viewModel.state
        val cmsRepository = viewModel.cmsRepository
        val navigationManager = viewModel.navigationManager
        when (event) {
            NetworkPassStatsEvent.OnBackClicked -> {
                // launch returns at once, so navigateToStart below runs without waiting for
                // stopWebView to finish. The two can overlap.
                viewModel.viewModelScope.launch {
                    stopWebView(viewModel)
                }
                navigationManager.navigateToStart()
            }

            is NetworkPassStatsEvent.OnCustomerCallClicked -> {
                val customerSupportNumber =
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.switchNetwork?.number
                // If the config has no switch-network number, nothing is dialled. The analytics
                // event below is still sent either way.
                customerSupportNumber?.let { number ->
                    AppUtils.dialNumber(
                        context = event.context,
                        phoneNumber = number
                    )
                }
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass Call An Agent",
                    actionDetail = "Button Click",
                    interactionDetail = "Call An Agent",
                    pageName = "Network Pass Dashboard",
                    isButtonClicked = "1"
                )
            }

            is NetworkPassStatsEvent.OnShareClicked -> {
                viewModel.trackAnalyticsEvent(
                    action = "Share About Network Pass",
                    actionDetail = "Button Click",
                    interactionDetail = "Share",
                    pageName = "Network Pass Dashboard",
                    isButtonClicked = "1"
                )
                // Non-English sessions get the Es deeplink. If the chosen link is missing from the
                // config, nothing is shared, but the analytics above has already been sent.
                val shareUrl = if (viewModel.isEnglish()) {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.share?.deeplink
                } else {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.share?.deeplinkEs
                }
                shareUrl?.let {
                    // This is a plain-text ACTION_SEND carrying only the link. The chooser is
                    // created with a null title, so the system default is used.
                    val nativeShareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, it)
                        type = "text/plain"
                    }
                    event.context.startActivity(
                        Intent.createChooser(
                            nativeShareIntent,
                            null
                        )
                    )
                }
            }

            is NetworkPassStatsEvent.OnDeeplinkClicked -> {
                // Both links are looked up only to choose which analytics event to send.
                // Navigation below uses event.link whether or not it matches either one.
                val faqUrl = if (viewModel.isEnglish()) {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.bottomMenu?.faq?.deeplink
                } else {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.bottomMenu?.faq?.deeplinkEs
                }
                val endNetworkPassUrl = if (viewModel.isEnglish()) {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.bottomMenu?.howToEndNetworkPass?.deeplink
                } else {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.bottomMenu?.howToEndNetworkPass?.deeplinkEs
                }
                // The branches compare by equality with the config values. A null config value
                // never matches a non-null link. If faqUrl and endNetworkPassUrl are equal, only
                // the FAQ event is tracked. Any other link tracks nothing.
                when (event.link) {
                    faqUrl -> {
                        viewModel.trackAnalyticsEvent(
                            action = "Frequently Asked Questions",
                            actionDetail = "Button Click",
                            interactionDetail = "Frequently Asked Questions",
                            pageName = "Network Pass Dashboard",
                            isButtonClicked = "1"
                        )
                    }

                    endNetworkPassUrl -> {
                        viewModel.trackAnalyticsEvent(
                            action = "How To End Your Network Pass",
                            actionDetail = "Button Click",
                            interactionDetail = "How To End Your Network Pass",
                            pageName = "Network Pass Dashboard",
                            isButtonClicked = "1"
                        )
                    }
                }
                // This runs for every link, including ones that matched neither branch above.
                navigationManager.handleUrl(event.link)
            }

            is NetworkPassStatsEvent.OnTermsClicked -> {
                // Unlike the other links, this one is not chosen by language, so the same deeplink
                // is used for Spanish. A missing link skips navigation, but the click is still
                // tracked.
                cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.terms?.deeplink?.let { termsUrl ->
                    navigationManager.handleUrl(termsUrl)
                }
                viewModel.trackAnalyticsEvent(
                    action = "Acme Terms & Conditions",
                    actionDetail = "Button Click",
                    interactionDetail = "Acme Terms & Conditions",
                    pageName = "Network Pass Dashboard",
                    isButtonClicked = "1"
                )
            }

            is NetworkPassStatsEvent.OnSwitchTMobileGetStartedClicked -> {
                // Non-English sessions use getStartedUrlEs. A missing URL skips navigation, but
                // the click is still tracked.
                val getStartedUrl = if(viewModel.isEnglish()){
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.switchNetwork?.getStartedUrl
                }else {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.switchNetwork?.getStartedUrlEs
                }
                getStartedUrl?.let { getStartedUrlNotNull ->
                    navigationManager.handleUrl(getStartedUrlNotNull)
                }
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass Get started now",
                    actionDetail = "Button Click",
                    interactionDetail = "Get started now",
                    pageName = "Network Pass Dashboard",
                    isButtonClicked = "1"
                )
            }

            NetworkPassStatsEvent.OnLinkClickAction -> {
                // The loading state is set before the link is looked up. It is applied even when
                // the config has no link and nothing is opened.
                viewModel.updateState(launchDeepLinkLoading)
                val viewUmlautDeepLink = if (viewModel.isEnglish()) {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.compareMyLocal?.viewUmlautDeeplink
                } else {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.compareMyLocal?.viewUmlautDeeplinkEs
                }
                // Navigation and analytics both happen only when a link exists. With no link, this
                // click leaves no analytics event.
                viewUmlautDeepLink?.let { deepLink ->
                    navigationManager.handleUrl(deepLink)
                    viewModel.trackAnalyticsEvent(
                        action = "Visit Umlaut Data & Metrics",
                        actionDetail = "Button Click",
                        interactionDetail = "Visit Umlaut",
                        pageName = "Network Pass Dashboard",
                        isButtonClicked = "1",
                        isPopupLoad = "About Umlaut Data"
                    )
                }
            }

            NetworkPassStatsEvent.OnInfoInstructionClick -> {
                // The state is updated first, whether or not an instruction link is configured.
                viewModel.updateState(infoInstructionClickState)
                val instructionInfoUrl = if (viewModel.isEnglish()) {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.info?.instructionDeeplink
                } else {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.info?.instructionDeeplinkEs
                }
                instructionInfoUrl?.let { deepLink ->
                    navigationManager.handleUrl(deepLink)
                }
            }

            NetworkPassStatsEvent.OnInfoFAQClick -> {
                // The FAQ loading state is set even if faqInfoUrl turns out to be null.
                viewModel.updateState(launchDeepLinkFaqLoading)
                val faqInfoUrl = if (viewModel.isEnglish()) {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.info?.faqDeeplink
                } else {
                    cmsRepository.getConfig()?.modules?.networkPass?.scoreDashboard?.info?.faqDeeplinkEs
                }
                faqInfoUrl?.let { deepLink ->
                    navigationManager.handleUrl(deepLink)
                }
            }

            NetworkPassStatsEvent.OnNetworkPassDashboardLoadEvent -> {
                // Every dashboard value below comes from the state at load time. Any part of
                // statsModel that is missing is passed on as null.
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass Dashboard",
                    actionDetail = "Screen",
                    interactionDetail = "Network Pass Dashboard",
                    pageName = "Network Pass Dashboard",
                    isScreenLoaded = "1",
                    carrierSelected = state.value.statsModel?.serviceProviderName,
                    participationPeriod = state.value.statsModel?.trialInfo?.trialEndNumberOfDays,
                    dataCapConsumed = state.value.statsModel?.trialInfo?.usageInfo?.usedData?.toFloat(),
                    dataConsumedUnits = state.value.statsModel?.trialInfo?.usageInfo?.unit,
                    Country = state.value.statsModel?.networkScorecard?.benchmark?.performance?.primary,
                    countryScore = state.value.statsModel?.networkScorecard?.benchmark?.performance?.tmo
                )
            }

            NetworkPassStatsEvent.OnCorePerformanceWidgetLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass 5G Core Performance Card",
                    actionDetail = "Load",
                    interactionDetail = "5G Core Performance",
                    pageName = "Network Pass Dashboard",
                    isApiLoaded = "1",
                    appNameShort = "Network Pass-5G Core Performance",
                )
            }

            NetworkPassStatsEvent.OnCoverageAvailabilityWidgetLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass 5G Coverage Availability Card",
                    actionDetail = "Load",
                    interactionDetail = "5G Coverage Availability",
                    pageName = "Network Pass Dashboard",
                    isApiLoaded = "1",
                    appNameShort = "Network Pass-5G Coverage Availability",
                )
            }

            NetworkPassStatsEvent.OnSpeedTestResultWidgetLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass 5G Download Speed Card",
                    actionDetail = "Load",
                    interactionDetail = "Network Pass-5G Download Speed",
                    pageName = "Network Pass Dashboard",
                    isApiLoaded = "1",
                    appNameShort = "Network Pass-5G Download Speed",
                )
            }

            NetworkPassStatsEvent.OnSwitchNetworkPassUILoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass Ready To Switch To Acme Card",
                    actionDetail = "Load",
                    interactionDetail = "Network Pass-Ready To Switch To Acme",
                    pageName = "Network Pass Dashboard",
                    isApiLoaded = "1",
                    appNameShort = "Network Pass-Ready To Switch To Acme",
                )
            }

            NetworkPassStatsEvent.OnNoSpeedTestLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass Speed Test No Metrics Card",
                    actionDetail = "Load",
                    interactionDetail = "Network Pass-Speed Test No Metrics",
                    pageName = "Network Pass Dashboard",
                    isApiLoaded = "1",
                    appNameShort = "Network Pass-Speed Test No Metrics",
                )
            }

            NetworkPassStatsEvent.OnSpeedTestErrorLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass Speed Test Interrupted Card",
                    actionDetail = "Load",
                    interactionDetail = "Network Pass-Speed Test Interrupted",
                    pageName = "Network Pass Dashboard",
                    isApiLoaded = "1",
                    appNameShort = "Network Pass-Speed Test Interrupted",
                )
            }

            NetworkPassStatsEvent.OnSpeedTestLoadingLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass Testing Download Speed Card",
                    actionDetail = "Load",
                    interactionDetail = "Network Pass-Testing Download Speed",
                    pageName = "Network Pass Dashboard",
                    isApiLoaded = "1",
                    appNameShort = "Network Pass-Testing Download Speed",
                )
            }

            NetworkPassStatsEvent.OnSpeedTestLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass Speed Test Card",
                    actionDetail = "Load",
                    interactionDetail = "Network Pass-Speed Test Result",
                    pageName = "Network Pass Dashboard",
                    isApiLoaded = "1",
                    appNameShort = "Network Pass-Speed Test Result",
                )
            }

            NetworkPassStatsEvent.OnTimeConnectedLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass Time Connected Card",
                    actionDetail = "Load",
                    interactionDetail = "Network Pass-Time Connected",
                    pageName = "Network Pass Dashboard",
                    isApiLoaded = "1",
                    appNameShort = "Network Pass-Time Connected",
                )
            }

            is NetworkPassStatsEvent.OnNetworkPassUsageWidget -> {
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass-Location Unknown",
                    actionDetail = "Load",
                    interactionDetail = "Network Pass-Location Unknown",
                    pageName = "Network Pass Dashboard",
                    isApiLoaded = "1",
                    appNameShort = "Network Pass-Location Unknown",
                )
            }

            is NetworkPassStatsEvent.OnNetworkPassErrorWidgetLoad -> {
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass Error Screen",
                    actionDetail = "Screen",
                    interactionDetail = "Can't Participate",
                    pageName = "Error",
                    isScreenLoaded= "1",
                    isApiLoaded = "1",
                    appNameShort = "Network Pass-5G Download Speed",
                    errorType = "Can't Participate",
                    isMCASFailed = "1",
                    errorCode = event.errorCode
                )
            }

            is NetworkPassStatsEvent.ShowUpdateInformationFullBottomSheet -> {
                // The click event is sent before the popup-load event. Both are sent before the
                // sheet state changes.
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass Change Information",
                    actionDetail = "Button Click",
                    interactionDetail = "Change Information",
                    pageName = "Network Pass Dashboard",
                    isButtonClicked = "1"
                )
                viewModel.trackAnalyticsEvent(
                    action = "Edit Carrier and Zip Code",
                    actionDetail = "Popup",
                    interactionDetail = "Edit Carrier and Zip",
                    pageName = "Network Pass Dashboard",
                    isPopupLoad = "1",
                    popupTitle = "Edit Carrier and Zip Code"
                )
                // The update sheet is opened through the state, using the data carried by the
                // event.
                viewModel.updateState(showUpdateInformationSheet(event))
            }

            is NetworkPassStatsEvent.OnSpeedTestError -> {
                viewModel.updateState(speedTestError)
            }

            is NetworkPassStatsEvent.OnSpeedTestSuccess -> {
                // The state is updated synchronously first, so the UI reflects the success result
                // before the follow-up effect starts.
                viewModel.updateState(speedTestSuccessState(viewModel, event))
                // The effect runs in viewModelScope. It is cancelled if the view model is cleared
                // before it finishes.
                viewModel.viewModelScope.launch {
                    speedTestSuccessEffect(viewModel, event)
                }
            }

            NetworkPassStatsEvent.OnSpeedTestButtonClick -> {
                viewModel.trackAnalyticsEvent(
                    action = "Test Speed Again",
                    actionDetail = "Button Click",
                    interactionDetail = "Test Speed Again",
                    pageName = "Network Pass Dashboard",
                    isButtonClicked = "1"
                )
                // The tap is tracked first, then the state moves to the speed-test flow.
                viewModel.updateState(speedTestButton)
            }

            NetworkPassStatsEvent.OnNetworkExperienceLoadEvent -> {
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass Network Experience Card",
                    actionDetail = "Load",
                    interactionDetail = "Network Pass-Network Experience",
                    pageName = "Network Pass Dashboard",
                    isApiLoaded = "1",
                    appNameShort = "Network Pass-Network Experience",
                )
            }

            NetworkPassStatsEvent.OnTryAgainSpeedTestClick -> {
                // The state change comes before the analytics call here, the reverse of the order
                // in OnSpeedTestAgainClick.
                viewModel.updateState(tryAgainSpeedTest)
                viewModel.trackAnalyticsEvent(
                    action = "Speed Test Interrupted Try Again",
                    actionDetail = "Load",
                    interactionDetail = "Try Again",
                    pageName = "Network Pass Dashboard",
                    isButtonClicked = "1",
                )
            }

            NetworkPassStatsEvent.OnSpeedTestAgainClick -> {
                viewModel.trackAnalyticsEvent(
                    action = "Test My Speed Click",
                    actionDetail = "Button Click",
                    interactionDetail = "Test My Speed",
                    pageName = "Network Pass Dashboard",
                    isButtonClicked = "1"
                )
                viewModel.updateState(speedTestAgain)
            }

            NetworkPassStatsEvent.OnPerformanceWidgetErrorLoad -> {
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass Acme Performance Card",
                    actionDetail = "Load",
                    interactionDetail = "Network Pass-Acme Performance",
                    pageName = "Network Pass Dashboard",
                    isApiLoaded = "1",
                    appNameShort = "Network Pass-Acme Performance",
                )
            }

            NetworkPassStatsEvent.OnCancelSpeedTestClick -> {
                // The test is cancelled in the state before the click is tracked.
                viewModel.updateState(cancelSpeedTest)
                viewModel.trackAnalyticsEvent(
                    action = "Cancel Speed Test",
                    actionDetail = "Button Click",
                    interactionDetail = "Cancel Speed Test",
                    pageName = "Network Pass Dashboard",
                    isButtonClicked = "1"
                )
            }

            is NetworkPassStatsEvent.OnHelpButtonClicked -> {
                // Two events are sent: the button click, then the instructions popup load. Neither
                // call changes the state.
                viewModel.trackAnalyticsEvent(
                    action = "Network Pass Help",
                    actionDetail = "Button Click",
                    interactionDetail = "Help",
                    pageName = "Network Pass Dashboard",
                    isButtonClicked = "1"
                )
                viewModel.trackAnalyticsEvent(
                    action = "End Network Pass Instructions",
                    actionDetail = "Popup",
                    interactionDetail = "End Network Pass Instructions",
                    pageName = "Network Pass Dashboard",
                    isPopupLoad = "1",
                    popupTitle = "End Network Pass Instructions"
                )
            }

            is NetworkPassStatsEvent.UpdateBottomSheetContent -> {
                // The new sheet content is built from both the view model and the event.
                viewModel.updateState(updateBottomSheetContent(viewModel, event))
            }

            is NetworkPassStatsEvent.OpenInfoBottomSheetClosed -> {
                // This only resets the sheet state. No analytics event is sent on close.
                viewModel.updateState(openInfoBottomSheetClosed)
            }

            is NetworkPassStatsEvent.OnUpdateInformationSave -> {
                // The request uses the zip code and carrier typed into the sheet, not the ones
                // already in the state.
                val postalCodeValue = event.zipCode
                val carrier = event.carrier
                val requestBody = StatsRequestBody(postalCode = postalCodeValue, carrier = carrier)

                // The started state is applied before the fetch is launched, so the loading UI
                // shows even if the request fails at once.
                viewModel.updateState(getStatsStarted)
                // The stats request runs on the IO dispatcher in viewModelScope. The analytics
                // call below does not wait for it.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    getStatsEffect(
                        viewModel,
                        requestBody
                    )
                }
                // Carrier and zip are read from the current state, not from the event. Because the
                // fetch has only been launched, they can still hold the values from before this
                // save.
                viewModel.trackAnalyticsEvent(
                    action = "Edit Carrier and Zip Code Save",
                    actionDetail = "Button Click",
                    interactionDetail = "Save",
                    pageName = "Network Pass Dashboard",
                    isButtonClicked = "1",
                    carrierSelected = state.value.statsModel?.serviceProviderName,
                    zipCode = state.value.statsModel?.zipCode,
                    popupTitle = "Edit Carrier and Zip"
                )
            }
        }
    }
}
