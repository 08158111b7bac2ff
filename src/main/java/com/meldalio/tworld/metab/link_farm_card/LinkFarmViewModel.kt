/*
 * Loads, filters and caches the link-farm menu shown on a target page, and routes taps on its
 * entries. A GetAdditionalMenu event takes the menu from CMS preferences, or fetches it over the
 * network and saves it when nothing is stored. It keeps the entries for that page whose deeplink
 * query parameters pass the account-type, Tuesday, visibility, line-count and refer-a-friend
 * checks, and stores them in linkFarmItemsMap. A separate bill check can then drop download-PDF
 * entries. UpdateLinesCount supplies the line count and refer-a-friend flag that this filter
 * reads, so it must arrive before GetAdditionalMenu to affect the result.
 */
package com.meldalio.tworld.metab.link_farm_card

import android.net.Uri
import androidx.compose.material3.SnackbarDuration
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.ICmsPreferences
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.metab.link_farm_card.usecase.LinkFarmUseCase
import com.meldalio.tworld.reusables.pdfViewer.PdfViewer
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.toTitleCase
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.utils.UserProfileAccountHolderType
import com.pelvimex.userprofileinterface.utils.getAccountHolderType
import com.pelvimex.userprofileinterface.utils.isPrimaryKidsLine
import com.pelvimex.userprofileinterface.utils.isTuesdaysEligible
import com.valsaro.billinginterface.repository.IBillingRepository
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Hilt-injected view model. mAnalyticsHelper is passed only to the base class, while click
 * tracking goes through analyticsProvider.
 */
@HiltViewModel
class LinkFarmViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val billingRepository: IBillingRepository,
    private val pdfViewer: PdfViewer,
    private val authServiceProvider: AuthServiceProvider,
    private val mCmsPreferences: ICmsPreferences,
    private val mCmsRepository: ICmsRepository,
    private val standardDispatchers: StandardDispatchers,
    analyticManager: TWAnalyticManager,
    private val analyticsProvider: IAnalyticsHelper,
    private val snackBarDelegate: SnackBarDelegate,
    private val appConfigPreferences: AppConfigPreferences,
    private val linkFarmUseCase: LinkFarmUseCase
) : BaseViewModel<LinkFarmEvent, LinkFarmState>(mAnalyticsHelper) {

    /**
     * The screen starts in loading state with no pages and with the refer-a-friend entry allowed,
     * until UpdateLinesCount reports otherwise.
     */
    override fun createInitialState() =
        LinkFarmState(
            linkFarmItemsMap = emptyMap(),
            isLoading = true,
            deviceDetailsMsisdn = null,
            totalLineCount = null,
            shouldHideReferAFriend = false
        )

    /**
     * Handles every event synchronously and starts coroutines in viewModelScope for the suspending
     * work.
     */
    override fun onEvent(event: LinkFarmEvent) {
        // The auth level is read once per event, but only the click branch uses it, to pick
        // analytics screen names.
        val loa = authServiceProvider.getAuthLevel()
        when (event) {
            is LinkFarmEvent.GetAdditionalMenu -> {
                viewModelScope.launch {
                    // The msisdn is stored here so that a later click can put it into native
                    // deeplinks in place of msisdn_placeholder.
                    updateState { it.copy(deviceDetailsMsisdn = event.msisdn) }
                    updateState { it.copy(isLoading = true) }
                    // A stored menu is used when present; otherwise the fetch runs on the IO
                    // dispatcher and saves its result, so later events read the cache.
                    val additionalMenuResponse = if (mCmsPreferences.getAdditionalMenu() != null) {
                        mCmsPreferences.getAdditionalMenu()
                    } else {
                        withContext(standardDispatchers.ioDispatcher) { fetchAndSaveAdditionalMenu() }
                    }
                    // With no menu, loading ends and linkFarmItemsMap keeps whatever earlier pages
                    // it held.
                    if (additionalMenuResponse == null) {
                        updateState {
                            it.copy(
                                isLoading = false
                            )
                        }
                    } else {
                        // Only entries whose targetPage equals the event's page are considered,
                        // and each is kept or dropped by the checks below.
                        updateState { state ->
                            val linkFarmData =
                                additionalMenuResponse.filter { item -> item.targetPage == event.targetPage }
                                    .mapNotNull {
                                        var deeplink = it.deeplink ?: ""
                                        val userProfileAccountHolderType: UserProfileAccountHolderType? =
                                            authServiceProvider.getStoredUserProfile()?.getAccountHolderType()

                                        // True when any query parameter names an account-holder
                                        // flag that matches the stored profile's type and is set
                                        // to true. Such entries are dropped. For example,
                                        // "?PAH=true" for a PAH user yields true, but for an
                                        // SL_PAH user it yields false.
                                        val uniqueQueryParams =
                                            deeplink.toUri().queryParameterNames.any { params ->
                                                when (params) {
                                                    "NPAH_P" -> userProfileAccountHolderType == UserProfileAccountHolderType.NON_PAH_WITH_PER && deeplink.toUri()
                                                        .getBooleanQueryParameter(params, false)

                                                    "NPAH_R" -> userProfileAccountHolderType == UserProfileAccountHolderType.NON_PAH_WITH_RES_PER && deeplink.toUri()
                                                        .getBooleanQueryParameter(params, false)

                                                    "NPAH_NP" -> userProfileAccountHolderType == UserProfileAccountHolderType.NON_PAH_WITH_NO_PER && deeplink.toUri()
                                                        .getBooleanQueryParameter(params, false)

                                                    "SL" -> userProfileAccountHolderType == UserProfileAccountHolderType.SL_PAH && deeplink.toUri()
                                                        .getBooleanQueryParameter(params, false)

                                                    "PAH" -> userProfileAccountHolderType == UserProfileAccountHolderType.PAH && deeplink.toUri()
                                                        .getBooleanQueryParameter(params, false)

                                                    else -> false
                                                }
                                            }
                                        deeplink = it.deeplink ?: ""
                                        // The entry is kept when this is true. That needs no
                                        // matching account flag, no Tuesday exclusion, no
                                        // visibility or line-count hide, and no refer-a-friend
                                        // hide.
                                        val isNotVisible = uniqueQueryParams.not() &&
                                                //checking whether to show or hide tuesday menu items
                                                !(deeplink.contains("tuesday_user") && authServiceProvider.getStoredUserProfile()?.let { profile -> !profile.isTuesdaysEligible() || profile.isPrimaryKidsLine() } == true) &&
                                                !(deeplink.toUri().queryParameterNames.contains("isVisible").let { isVisiblePresent ->
                                                    if (isVisiblePresent) {
                                                        // An explicit isVisible parameter decides alone and
                                                        // hides the entry when it is false. A missing value
                                                        // defaults to true, so the entry stays shown.
                                                        !deeplink.toUri()
                                                            .getBooleanQueryParameter("isVisible", true)
                                                    } else {
                                                        // Without isVisible, hide_line_count hides the entry
                                                        // when the account has more lines than the limit.
                                                        // For example, hide_line_count=5 with 6 lines hides
                                                        // it, and a non-numeric value falls back to 12. A
                                                        // null line count counts as 0, so the entry stays.
                                                        if (deeplink.toUri().queryParameterNames.contains("hide_line_count")) {
                                                            val hideCount = deeplink.toUri()
                                                                .getQueryParameter("hide_line_count")?.toIntOrNull() ?: 12
                                                            (this@LinkFarmViewModel.state.value.totalLineCount ?: 0) > hideCount
                                                        } else {
                                                            // Neither isVisible nor hide_line_count present, so
                                                            // this check never hides the entry.
                                                            false
                                                        }
                                                    }
                                                })
                                                &&
                                                //Checking whether to show or hide refer a friend flow
                                                (deeplink.toUri().queryParameterNames.contains("menu_type") &&
                                                        deeplink.toUri()
                                                            .getQueryParameter("menu_type") == "refer_a_friend" &&
                                                        this@LinkFarmViewModel.state.value.shouldHideReferAFriend).not()

                                        // A null label becomes an empty string, while the deeplink
                                        // is passed through as it is, possibly null.
                                        if (isNotVisible) {
                                            LinkFarmItemData(it.label ?: "", it.deeplink)
                                        } else null
                                    }.toMutableList()

                            // Replaces only this page's list, so the lists of other target pages
                            // remain in the map.
                            state.copy(
                                linkFarmItemsMap = state.linkFarmItemsMap + mapOf(event.targetPage to linkFarmData),
                                isLoading = false
                            )
                        }

                        // Handling PDF Download List Item
                        viewModelScope.launch {
                            // The bill check suspends, so it runs in its own coroutine, and
                            // download-PDF items are removed from the shown list by a further
                            // state update. When no bill has been generated, every item whose
                            // deeplink contains "downloadPdf" (any case) is removed.
                            if (isBillGenerated().not()) {
                                // Reads the state at update time, so it filters the list just
                                // stored for this page. The "downloadPdf" match here ignores case.
                                updateState { current ->
                                    val filteredData = current.getItemsForPage(event.targetPage).filterNot { item ->
                                        item.deeplink?.contains(
                                            "downloadPdf", ignoreCase = true
                                        ) == true
                                    }.toMutableList()
                                    // Writes the filtered list back under the same page key.
                                    current.copy(linkFarmItemsMap = current.linkFarmItemsMap + mapOf(event.targetPage to filteredData))
                                }
                            }
                        }
                    }

                }
            }

            is LinkFarmEvent.OnDeeplinkClicked -> {
                // Branches are checked in order and the first match wins: "walletpass" in the url,
                // then "downloadPdf" (case-sensitive here), then a native_deeplink parameter, and
                // otherwise the url is handled directly.
                val url = event.url
                val uri = url.toUri()

                if (url.contains("walletpass")) {
                    // The tag parameter selects the wallet location in the app config, and may be
                    // null.
                    val key = uri.getQueryParameter("tag")
                    viewModelScope.launch {
                        // The local app config is read off the main thread before navigating.
                        val route = withContext(Dispatchers.IO) {
                            appConfigPreferences.getLocalAppConfig()
                        }.let { config ->
                            config?.walletPass?.config?.walletLocation(key)
                        }
                        // Nothing happens when there is no config, no wallet pass section, or no
                        // location for the tag.
                        route?.let { navigationManager.navigateToLocation(route) }
                    }
                } else if (url.contains("downloadPdf")) {
                    viewModelScope.launch {
                        // Runs the PDF download in a coroutine because collecting billing data
                        // suspends.
                        getPdfData()
                    }
                } else if (uri.queryParameterNames.contains("native_deeplink")) {
                    // The target app link is carried inside the native_deeplink parameter; a
                    // missing one becomes an empty string.
                    var nativeDeepLink = uri.getQueryParameter("native_deeplink").orEmpty()
                    val msisdnPattern = Uri.parse(nativeDeepLink).getQueryParameter("msisdn")
                    if (msisdnPattern.isNullOrEmpty().not()) {
                        nativeDeepLink =
                            nativeDeepLink.replace("msisdn_placeholder", state.value.deviceDetailsMsisdn.orEmpty())
                    }

                    // String.toBoolean accepts "true" in any case; every other value, or an absent
                    // parameter, counts as no auth needed.
                    val authRequired = uri.getQueryParameter("auth")?.toBoolean() ?: false

                    val currentAuthLevel = authServiceProvider.getAuthLevel()


                    // Users at LOA0, LOA1 or MSISDN_ONLY go through onboarding with the link
                    // pending, while higher levels open it directly.
                    if (authRequired && (currentAuthLevel == AuthorizationLevels.LOA1.code
                                || currentAuthLevel == AuthorizationLevels.LOA0.code
                                || currentAuthLevel == AuthorizationLevels.MSISDN_ONLY.code)
                    ) {
                        // authentication is required first, so the deeplink is opened through onboarding
                        navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute(pendingDeepLinkRoute = nativeDeepLink))
                    } else
                        navigationManager.handleUrl(nativeDeepLink)
                } else {
                    navigationManager.handleUrl(url)
                }
                // The analytics sub-category follows the auth level read at the start of onEvent:
                // LOA2 or LOA3 give "Authenticated Home", LOA1 gives "Unauthenticated Home", and
                // any other level gives an empty string.
                var screenName = if (loa == AuthorizationLevels.LOA2.code || loa == AuthorizationLevels.LOA3.code)
                    "Authenticated Home"
                else if (loa == AuthorizationLevels.LOA1.code)
                    "Unauthenticated Home"
                else
                    ""
                var parentSection = "Home"
                var subSection = screenName
                var eventScreenName = "Billing"

                // Clicks from the device detail screen replace all four analytics names with
                // device-detail values.
                if (event.isFromDeviceDetailScreen) {
                    screenName = "Device Details"
                    parentSection = "Device Details"
                    subSection = "My Account"
                    eventScreenName = "Account Overview"
                }

                // The label prefers the url's tag parameter, title-cased, then the event label; it
                // is null when both are absent.
                val analyticsData = mapOf(
                    "action" to "Link Click",
                    "label" to (url.toUri().getQueryParameter("tag")?.toTitleCase() ?: event.label?.toTitleCase()),
                    "screen_name" to parentSection,
                    "channel" to "Me",
                    "sub_category" to screenName,
                    "sub_section" to subSection,
                    "event_version" to 2,
                    "click_to_action" to "1"
                )

                // Tracking runs after navigation is requested, for every branch above.
                analyticsProvider.trackEvent(
                    category = eventScreenName,
                    action = "Event Attribute",
                    name = "Link Farm Click",
                    props = analyticsData
                )
            }

            is LinkFarmEvent.UpdateLinesCount -> {
                // The count is stored first so that a later GetAdditionalMenu can apply
                // hide_line_count. Menus already filtered are not re-filtered.
                updateState { it.copy(totalLineCount = event.linesCount) }
                // A zero count skips the refer-a-friend lookup and leaves the current flag
                // unchanged.
                if (event.linesCount != 0) {
                    viewModelScope.launch {
                        val userProfile = authServiceProvider.getCachedUserProfile()
                        val result = linkFarmUseCase.getReferAFriendVisibility(userProfile)
                        // Only a successful result changes the flag; any other result keeps the
                        // previous value.
                        if (result is Resource.Success) {
                            updateState { it.copy(shouldHideReferAFriend = result.data == true) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the fetched menu and saves it only on NetworkResult.Success. Any other result
     * returns null and saves nothing, so the next GetAdditionalMenu fetches again.
     */
    private suspend fun fetchAndSaveAdditionalMenu(): AdditionalMenuResponse? {
        val response = mCmsRepository.fetchConfig()

        if (response is NetworkResult.Success) {
            mCmsPreferences.saveAdditionalMenu(response.response)
            return response.response
        }

        return null

    }

    /**
     * Bridges the billing data flow into a single Boolean: the caller suspends until the collector
     * resumes it, and a null response counts as not generated.
     */
    private suspend fun isBillGenerated(): Boolean {
        return suspendCoroutine { continuation ->
            viewModelScope.launch {
                billingRepository.getBillingData().collect { response ->
                    continuation.resume(response?.billGenerated == true)
                }
            }
        }
    }

    /**
     * The shared LinkFarmListners flag is set to true before collection and back to false when the
     * PDF body arrives.
     */
    private suspend fun getPdfData() {
        LinkFarmListners.stateFlow.value = true
        billingRepository.getPdfData().collect { body ->
            LinkFarmListners.stateFlow.value = false
            // An empty body (length 0) shows an error snackbar; any other reported length,
            // including a negative one, is passed to the viewer.
            when (body.contentLength()) {
                0L -> snackBarDelegate.showSnackBar(
                    "Something went wrong. Please try again later.",
                    null,
                    1,
                    SnackbarDuration.Short,
                    2131234565,
                    1
                )
                else -> {
                    // The body is saved under the name "BillSummary" and opened by the PDF viewer.
                    pdfViewer.saveAndOpenPdf(body, "BillSummary")
                }
            }
        }
    }


}
