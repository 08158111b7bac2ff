/*
 * Runs the home tab: it keeps a HomeScreenState that decides which widgets show, reacts to
 * HomeScreenEvent values from the screen, and sends analytics for the Tuesday hero widget, the
 * gateway cards and the marketing web container. At creation it reads the CMS home config into
 * visibility flags, starts collecting the router manager's state into the router card lists,
 * registers on the default EventBus and checks the auth level. The auth level picks the data path:
 * a logged-in user gets the cached profile, feature flags and device list, and then the Tuesday
 * home list, while an LOA0 user gets the LOA0 state and the Tuesday list without a profile.
 * Gateway analytics read the latest router data from the router manager when each event is sent.
 * The EventBus registration made in init is undone in onCleared.
 */
package com.meldalio.tworld.home.hometab

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.campaign.reusable.CampaignReusableImpl
import com.meldalio.tworld.campaigninterface.ICampaignCards
import com.meldalio.tworld.campaigninterface.ITWCampaignManager
import com.meldalio.tworld.campaigninterface.campaignReusable.CampaignReusable
import com.meldalio.tworld.cmsinterface.data.ShowHeroBannerOnTuesdayConfig
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.IFFDebugUtilRepository
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.feature.discoverinterface.IDiscoverInboxReusableInterface
import com.meldalio.tworld.feature.discoverinterface.IDiscoverMagentaStatusWidgetReusableInterface
import com.meldalio.tworld.feature.discoverinterface.IDiscoverWalletReusableInterface
import com.meldalio.tworld.feature.discoverinterface.repository.IDiscoverRepository
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.feature.discoverinterface.util.MagentaStatusUtil
import com.meldalio.tworld.home.analytics.HomeAnalyticManager
import com.meldalio.tworld.home.hometab.HomeScreenEvent.*
import com.meldalio.tworld.hsi.reusables.gateway.HSIGatewayCardImpl
import com.meldalio.tworld.hsi.reusables.shimmers.HSIShimmersImpl
import com.meldalio.tworld.hsiinterface.connection.ITWConnectivityManager
import com.meldalio.tworld.hsiinterface.reusables.IHSIAdminPasswordManageGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIGateway
import com.meldalio.tworld.hsiinterface.reusables.IHSIGatewayNotConnectedCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIManageMyGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSISetupMyGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIShimmers
import com.meldalio.tworld.hsiinterface.reusables.IHSIUserRouterClickHandler
import com.meldalio.tworld.hsiinterface.utils.IHSIUseCase
import com.meldalio.tworld.routersdkinterface.domain.model.master.RCMState
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.domain.model.ui.RouterCardType
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.scamshieldinterface.models.IScamShieldWidgetReusableInterface
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.base.DashboardSharedDataHolder
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.utils.GeocoderUtil
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.pelvimex.userprofileinterface.utils.isTuesdaysEligible
import com.valsaro.billinginterface.resuableui.IBillingCard
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.modifier.Scope
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.models.home.HomeModel
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import com.valsaro.feature.commerceinterface.reusables.IOrderStatusCard
import com.valsaro.prospectexperience.shared.ui.NetworkPassWidgetInterface
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Hilt builds this view model with all its collaborators. Parameters that arrive with concrete or
 * prefixed names are republished below as internal properties, so code elsewhere in the same
 * module can reach them from the view model.
 */
@HiltViewModel
internal class HomeViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    hsiShimmers: HSIShimmersImpl,
    hsiGateway: HSIGatewayCardImpl,
    internal val campaignCards: ICampaignCards,
    internal val mConnectSetupMyGatewayCard: IHSISetupMyGatewayCard,
    internal val mConnectManageMyGatewayCard: IHSIManageMyGatewayCard,
    internal val mIHSIAdminPasswordManageGatewayCard: IHSIAdminPasswordManageGatewayCard,
    internal val mIHSIGatewayNotConnectedCard: IHSIGatewayNotConnectedCard,
    mTuesdayInboxWidget: IDiscoverInboxReusableInterface,
    mDiscoverWalletWidget: IDiscoverWalletReusableInterface,
    mNetworkPassWidgetInterface: NetworkPassWidgetInterface,
    iBillingCardWidget: IBillingCard,
    mDiscoverMagentaStatusWidget: IDiscoverMagentaStatusWidgetReusableInterface,
    internal val globalInfo: GlobalInfo,
    private val application: Application,
    private val cacheManager: CacheManager,
    val preferences: ICorePreference,
    val cmsRepository: ICmsRepository,
    private val magentaStatusUtil: MagentaStatusUtil,
    internal val navigationManager: NavigationManager,
    twCampaignManager: ITWCampaignManager,
    val connectRepository: IConnectRepository,
    internal val standardDispatchers: StandardDispatchers,
    private val authServiceProvider: AuthServiceProvider,
    private val homeAnalyticManager: HomeAnalyticManager,
    private val tuesdayHomeApiRepository: IDiscoverRepository,
    mUserRouterClickHandler: IHSIUserRouterClickHandler,
    internal val dashboardSharedDataHolder: DashboardSharedDataHolder,
    val routerCommunicationManager: IRouterCommunicationManager,
    mCampaignReusable: CampaignReusableImpl,
    getFeatureFlagByNameUseCase: GetFeatureFlagByNameUseCase,
    orderStatusCard: IOrderStatusCard,
    iHsiUseCase: IHSIUseCase,
    twConnectivityManager: ITWConnectivityManager,
    scamShieldWidgetInterface: IScamShieldWidgetReusableInterface,
    featureFlags: IFFDebugUtilRepository,
    deeplinkUtils: DeeplinkUtils,
) : BaseViewModel<HomeScreenEvent, HomeScreenState>(
    mAnalyticsHelper,
) {

    // Implementation-typed parameters such as HSIShimmersImpl and HSIGatewayCardImpl are stored
    // under their interface types, so callers see only IHSIShimmers and IHSIGateway; these lines
    // and the ones after keep the same injected instances under shorter names, with no wrapper
    // around them.
    internal val hsiShimmers: IHSIShimmers = hsiShimmers
    internal val hsiGateway: IHSIGateway = hsiGateway
    internal val featureFlagByNameUseCase: GetFeatureFlagByNameUseCase = getFeatureFlagByNameUseCase
    internal val userRouterClickHandler: IHSIUserRouterClickHandler = mUserRouterClickHandler
    internal val campaignReusable: CampaignReusable = mCampaignReusable
    internal val campaignManager: ITWCampaignManager = twCampaignManager
    internal val inboxWidget = mTuesdayInboxWidget
    internal val walletWidget = mDiscoverWalletWidget
    internal val networkPassWidget = mNetworkPassWidgetInterface
    internal val billingCard = iBillingCardWidget
    internal val orderStatusCard = orderStatusCard
    internal val magentaStatusWidget = mDiscoverMagentaStatusWidget
    internal val hsiUseCase = iHsiUseCase
    internal val connectivityManager = twConnectivityManager
    internal val scamShieldWidget = scamShieldWidgetInterface
    internal val featureFlags = featureFlags
    internal val deeplinkUtils = deeplinkUtils

    // Read once when the view model is built, so a later change to the CMS config does not change
    // it. A missing config, modules, home or sectionHeaders level gives false, because only an
    // exact true passes the comparison. initialLoad uses it for both showTuesdayHeader and
    // showConnectSection.
    internal val sectionHeadersEnabled: Boolean = cmsRepository.getConfig()
        ?.modules?.home?.sectionHeaders?.enabled == true

    // The CMS flag load and the router state collection each start in their own coroutine, while
    // the auth check at the end is a plain call; neither launched block depends on the result of
    // that check.
    init {
        viewModelScope.launch {
            initialLoad()
        }

        /* Register the viewModel with the event receiver */
        EventBus.getDefault().register(this)

        // collect suspends for as long as the router state flow stays active, so it needs its own
        // coroutine; awaited inline, it would hold back the auth check below.
        viewModelScope.launch {
            observeRcmStateAndUpdateUi()
        }
        /* Trigger auth-level check */
        checkForAuthenticationStatus()
    }

    // Turns coordinates into address text through GeocoderUtil and passes the cached flag straight
    // through. A result that reads null once spaces are removed, such as " null ", becomes a real
    // null, so callers test for null rather than for that text.
    suspend fun getLocationAddress(
        latitude: Double,
        longitude: Double,
        cached: Boolean,
    ): String? {
        val geocoderAddress =
            GeocoderUtil.getLocationAddress(application, latitude, longitude, cached, standardDispatchers)

        return if (geocoderAddress.replace(" ", "") == "null") {
            null
        } else {
            geocoderAddress
        }
    }

    // Refreshes one router through three independent coroutines: a sync of the router, a device
    // fetch for it, and a silent refresh of all devices. They have no order between them, so none
    // of them may count on another having finished. The unknown-status card's refresh button
    // reaches here through OnUnknownCardRefreshClicked.
    internal fun fetchDataForRouter(routerUniqueId: String) {
        viewModelScope.launch {
            fetchRouterData(routerUniqueId)
        }
        viewModelScope.launch {
            fetchRouterDetails(routerUniqueId)
        }
        viewModelScope.launch {
            fetchRouterStatus()
        }
    }

    // Single entry point for screen events. Each branch updates state, navigates, starts a
    // coroutine or sends analytics, and branches that only track analytics leave the state as it
    // is.
    override fun handleEvent(event: HomeScreenEvent) {
        when (event) {
            is OnLanguageChanged -> {
            }

            is OnPulledToRefresh -> {
                // The state reset comes first, then the auth check runs again, which reloads the
                // profile-dependent data or takes the LOA0 path, depending on the current level.
                updateState(pulledToRefreshReset)
                checkForAuthenticationStatus()
            }

            is NavigateToDeeplink -> {
                // The deep link text from the event is handed to the navigation manager unchanged.
                navigationManager.handleUrl(event.deepLink)
            }

            is DynamicCardsRefreshComplete -> {
                updateState(dynamicCardsRefreshReset)
            }

            is OnTuesdayCardClickEvent -> {
                // The hero widget in state is read as a BaseComponent to reach its campaign
                // fields: ids, incentive, rule name and logging data.
                val tuesdayCampaignData = state.value.tuesdayHeroWidget as BaseComponent
                // next_tuesday_badge turns the widget's showNextTuesday flag into Yes or No; a
                // null widget or a null flag gives No.
                trackEvent(
                    category = "Home",
                    action = "Event Attribute",
                    name = "Tuesdays Hero Widget Click",
                    props = mutableMapOf(
                        "action" to "Button Click",
                        "label" to "Tuesdays Hero Widget",
                        "screen_name" to "Home",
                        "sub_category" to "Home",
                        "widget_type" to "Tuesdays What's New Card",
                        "module_type" to tuesdayCampaignData.moduleType,
                        "next_tuesday_badge" to if (state.value.tuesdayHeroWidget?.showNextTuesday == true) "Yes" else "No",
                        "id" to tuesdayCampaignData.id,
                        "group_id" to tuesdayCampaignData.groupId,
                        "source_id" to tuesdayCampaignData.sourceId,
                        "incentive_id" to tuesdayCampaignData.incentiveId,
                        "incentive_name" to tuesdayCampaignData.incentiveName,
                        "rule_name" to tuesdayCampaignData.ruleName,
                        "target_url" to state.value.tuesdayHeroWidget?.location?.deepLink,
                        "channel" to "Home"
                    ).apply {
                        // loggingData is merged after the fixed entries, so any key it shares with
                        // them wins. For example, a loggingData entry channel with value X
                        // replaces the Home value.
                        tuesdayCampaignData.loggingData?.let { putAll(it) }
                    }
                )
            }

            is OnTuesdayCardClick -> {
                // LOA0 users send no click event and go to the onboarding welcome route instead of
                // the card's target.
                if (!state.value.isLoa0User()) {
                    val tuesdayCampaignData = state.value.tuesdayHeroWidget as BaseComponent
                    trackEvent(
                        category = "Home",
                        action = "Event Attribute",
                        name = "Tuesdays Hero Widget Click",
                        props = mutableMapOf(
                            "action" to "Button Click",
                            "label" to "Tuesdays Hero Widget",
                            "screen_name" to "Home",
                            "widget_type" to "Tuesdays What's New Card",
                            "module_type" to tuesdayCampaignData.moduleType,
                            "next_tuesday_badge" to if (state.value.tuesdayHeroWidget?.showNextTuesday == true) "Yes" else "No",
                            "id" to tuesdayCampaignData.id,
                            "group_id" to tuesdayCampaignData.groupId,
                            "source_id" to tuesdayCampaignData.sourceId,
                            "incentive_id" to tuesdayCampaignData.incentiveId,
                            "incentive_name" to tuesdayCampaignData.incentiveName,
                            "rule_name" to tuesdayCampaignData.ruleName,
                            "target_url" to state.value.tuesdayHeroWidget?.location?.deepLink,
                            "channel" to "Home"
                        ).apply {
                            tuesdayCampaignData.loggingData?.let { putAll(it) }
                        }
                    )

                    // Launched so that the navigation below is not held back; syncTuesdayCard
                    // reloads the Tuesday home list when the clicked card is still the current
                    // hero.
                    viewModelScope.launch {
                        syncTuesdayCard(currentTuesdayData = tuesdayCampaignData)
                    }
                    // This is the location object held in state, and it is edited in place before
                    // navigation.
                    val location = state.value.tuesdayHeroWidget?.location
                    // Only an incentiveName that is exactly empty text gets filled in. A null name
                    // or null parameters become the text null, which is not empty, so nothing is
                    // copied. Example: parameters.incentiveName is empty and the widget's
                    // incentiveName is Offer, so the location leaves with Offer.
                    if (location?.parameters?.incentiveName.toString().isEmpty()) {
                        location?.parameters?.incentiveName =
                            state.value.tuesdayHeroWidget?.incentiveName.toString()
                    }
                    // Navigation happens only when the widget has a location; a null location ends
                    // the branch without navigating.
                    location?.let { navigationManager.navigateToLocation(it) }

                } else {
                    navigationManager.handleUrl(
                        Route.Onboarding.buildWelcomeRoute()
                    )
                }
            }

            is OnTuesdayCardLinkClick -> {
                // Same auth gate as the card click: for any level above LOA0 the link is parsed to
                // a Uri and routed as a deep link.
                if (!state.value.isLoa0User()) {
                    navigationManager.handleDeepLink(Uri.parse(event.link))
                } else {
                    navigationManager.handleUrl(
                        Route.Onboarding.buildWelcomeRoute()
                    )
                }
            }

            is OnKidsWatchClicked -> {
                // The watch's thingId and its thingType, as text, are written to the shared holder
                // before navigating, so both are set by the time the connect route opens.
                val kidsWatchItem = event.kidsWatchItem
                this.dashboardSharedDataHolder.sessionId = kidsWatchItem.thingId
                this.dashboardSharedDataHolder.thingType = kidsWatchItem.thingType.toString()
                this.navigationManager.navigateToRoute("connect")
            }

            is OnHSICardAction -> {
                // The click handling runs in a coroutine while the click is logged right away, so
                // the log does not wait for the router navigation. logRouterClickEvent is given
                // this view model's own router manager.
                viewModelScope.launch {
                    handleHsiCardAction(event)
                }
                logRouterClickEvent(event.userRouter, routerCommunicationManager)
            }

            is OnRunGPAClicked -> {
                userRouterClickHandler.onRouterClicked()
            }

            is OnUnknownCardRefreshClicked -> {
                // Retries the load of the single router whose unknown-status card was tapped.
                fetchDataForRouter(event.routerUniqueId)
            }

            is OnAddAGatewayWidgetClicked -> {
                // When hsiUseCase reports availability, the user first goes through the intro
                // route, which carries fts_landing as its deep link and asks for the bottom sheet
                // with the do-not-show-again choice. Otherwise fts_landing opens directly.
                if (hsiUseCase.isAvailable()) {
                    navigationManager.navigateToRoute(
                        Route.Onboarding.buildTmoIdIntroRoute(
                            deeplink = "fts_landing",
                            PopupToRoute = null,
                            showBottomSheet = true,
                            shouldShowDoNotShowMeAgain = true,
                        )
                    )
                } else {
                    navigationManager.navigateToRoute("fts_landing")
                }
            }

            is OnManageClickedAnalyticsEvent -> {
                // available_card is the number of routers and current_card is the position of the
                // tapped router in that list. indexOf gives -1 when the router is not in the list,
                // and a null list gives null for both. target_url carries fixed text.
                trackEvent(
                    category = "Homepage",
                    action = "Event Attribute",
                    name = "HSI Manage Click",
                    props = mapOf(
                        "action" to "Button Click",
                        "label" to "Manage",
                        "screen_name" to "Homepage",
                        "sub_category" to "Manage",
                        "widget_type" to "Manage Card",
                        "available_card" to state.value.userRouters?.size,
                        "current_card" to state.value.userRouters?.indexOf(event.userRouter),
                        "target_url" to "target_url",
                        "channel" to "Homepage",
                    )
                )
            }

            // Tuesday analytics
            is OnTuesdayHeroWidgetLoad -> {
                // Two events go out for the same load, a Load and then an Impression, both built
                // from the same campaign data. offer_partner is read from loggingData under
                // partner_name, so it is null when there is no logging data.
                val tuesdayCampaignData = state.value.tuesdayHeroWidget as BaseComponent
                trackEvent(
                    category = "Home",
                    action = "Event Attribute",
                    name = "Tuesdays Hero Widget Load",
                    props = mutableMapOf(
                        "action" to "Load",
                        "label" to "Tuesdays Hero Widget",
                        "screen_name" to "Home",
                        "widget_type" to "Tuesdays What's New Card",
                        "offer_partner" to tuesdayCampaignData.loggingData?.get("partner_name"),
                        "module_type" to tuesdayCampaignData.moduleType,
                        "next_tuesday_badge" to if (state.value.tuesdayHeroWidget?.showNextTuesday == true) "Yes" else "No",
                        "id" to tuesdayCampaignData.id,
                        "group_id" to tuesdayCampaignData.groupId,
                        "source_id" to tuesdayCampaignData.sourceId,
                        "incentive_id" to tuesdayCampaignData.incentiveId,
                        "incentive_name" to tuesdayCampaignData.incentiveName,
                        "rule_name" to tuesdayCampaignData.ruleName,
                        "channel" to "Home",
                    ).apply {
                        tuesdayCampaignData.loggingData?.let { putAll(it) }
                    }
                )
                // Unlike the Load event, this one carries no id or source_id and sets a label on
                // the event itself.
                trackEvent(
                    category = "Home",
                    label = "Home",
                    action = "Event Attribute",
                    name = "Tuesdays Hero Widget Impression",
                    props = mutableMapOf(
                        "action" to "Impression",
                        "label" to "Tuesdays Hero Widget",
                        "screen_name" to "Home",
                        "widget_type" to "Tuesdays What's New Card",
                        "offer_partner" to tuesdayCampaignData.loggingData?.get("partner_name") ,
                        "module_type" to tuesdayCampaignData.moduleType,
                        "next_tuesday_badge" to if (state.value.tuesdayHeroWidget?.showNextTuesday == true) "Yes" else "No",
                        "group_id" to tuesdayCampaignData.groupId,
                        "incentive_id" to tuesdayCampaignData.incentiveId,
                        "incentive_name" to tuesdayCampaignData.incentiveName,
                        "rule_name" to tuesdayCampaignData.ruleName,
                        "channel" to "Home",
                    ).apply {
                        tuesdayCampaignData.loggingData?.let { putAll(it) }
                    }
                )
            }

            is OnHeroWidgetArrowClick -> {
                // The arrow's target_url is the app scheme followed by discover, the same URL that
                // handleHeroArrowClick opens for non-LOA0 users; type comes from the widget's
                // asset.
                val tuesdayCampaignData = state.value.tuesdayHeroWidget as BaseComponent
                trackEvent(
                    category = "Home",
                    action = "Event Attribute",
                    name = "Tuesdays Hero Widget Arrow",
                    props = mutableMapOf(
                        "action" to "Button Click",
                        "label" to "Redeem Your Deal",
                        "screen_name" to "Home",
                        "widget_type" to "Tuesdays What's New Card",
                        "target_url" to (deeplinkUtils.schemeUri + "discover"),
                        "module_type" to tuesdayCampaignData.moduleType,
                        "offer_partner" to tuesdayCampaignData.loggingData?.get("partner_name"),
                        "type" to state.value.tuesdayHeroWidget?.asset?.type,
                        "next_tuesday_badge" to if (state.value.tuesdayHeroWidget?.showNextTuesday == true) "Yes" else "No",
                        "rule_name" to tuesdayCampaignData.ruleName,
                        "channel" to "Home",
                    ).apply {
                        tuesdayCampaignData.loggingData?.let { putAll(it) }
                    }

                )
                // Navigation runs in a coroutine after the tracking call, so the event is sent
                // whichever route follows.
                viewModelScope.launch {
                    handleHeroArrowClick(tuesdayCampaignData, event)
                }
            }

            is OnHomePageImpression -> {
                // Sends the screen view with both magenta status flags as they read at this
                // moment.
                trackEvent(
                    category = "Home",
                    action = "Event Attribute",
                    name = "Home Screen",
                    props = mapOf(
                        "action" to "Screen",
                        "label" to "Home",
                        "screen_name" to "Home",
                        "channel" to "Home",
                        "sub_category" to "Home",
                        "sub_section" to "Home",
                        "onecms_magenta_status" to magentaStatusUtil.isMagentaEnabled(),
                        "tuescms_magenta_status" to magentaStatusUtil.isMagentaStatusEnabled()
                    )
                )
            }

            is OnTuesdayMyStuffDataLoadUpdate -> {
                // This branch and the next few only hand state updates to updateState, with no
                // navigation or analytics.
                updateState(myStuffDataUpdate(event))
            }

            is OnTuesdayInboxDataLoadUpdate -> {
                updateState(inboxDataUpdate(event))
            }

            is OnBillingCardVisible -> {
                updateState(billingCardVisibleReset)
            }

            is OnTuesdayInboxReload -> {
                updateState(tuesdayInboxReloadUpdate(event))
            }

            is OnCampaignReload -> {
                updateState(campaignReloadUpdate(event))
            }

            // OnManageCardVisible is an object matched by equality. It sends a Load and then an
            // Impression event for the pending-setup widget, with no router data.
            OnManageCardVisible -> {
                trackEvent(
                    category = "Homepage",
                    label = "HSI Setup",
                    action = "Event Attribute",
                    name = "HSI Pending Setup Load",
                    props = mutableMapOf(
                        "action" to "Load",
                        "label" to "Setup HSI Widget",
                        "screen_name" to "Homepage",
                        "channel" to "Homepage",
                    )
                )
                trackEvent(
                    category = "Homepage",
                    label = "HSI Setup",
                    action = "Event Attribute",
                    name = "HSI Pending Setup Impression",
                    props = mutableMapOf(
                        "action" to "Impression",
                        "label" to "Setup HSI Widget",
                        "screen_name" to "Homepage",
                        "channel" to "Homepage",
                    )
                )
            }

            // Also an object branch; it sends one click event with fixed fields and no router
            // data.
            OnManageWidgetClickedAnalyticsEvent -> {
                trackEvent(
                    category = "Homepage",
                    label = "HSI Setup",
                    action = "Event Attribute",
                    name = "Link Or Setup Gateway Click",
                    props = mutableMapOf(
                        "action" to "Button Click",
                        "label" to "Setup New Gateway",
                        "screen_name" to "Homepage",
                        "channel" to "Homepage",
                    )
                )
            }

            is OnSetupCardVisible -> {
                // Each visibility event sends a Load and then an Impression for its card. All the
                // helpers go through trackHsiCardEvent, which reads the router's latest data.
                trackSetupGatewayLoad(event.userRouter)
                trackSetupGatewayImpression(event.userRouter)
            }

            is OnSetupWidgetClickedAnalyticsEvent -> {
                trackSetupMyGatewayClick(event.userRouter)
            }

            is OnGatewayDisconnectedCardVisible -> {
                trackConnectGatewayLoad(event.userRouter)
                trackConnectGatewayImpression(event.userRouter)
            }

            is OnTapToConnectClickedAnalyticsEvent -> {
                trackConnectGatewayManageClick(event.userRouter)
            }

            is OnAdminPasswordCardVisible -> {
                showAdminPasswordLoad(event.userRouter)
                showAdminPasswordImpression(event.userRouter)
            }

            is OnAdminPasswordClickedAnalyticsEvent -> {
                trackAdminPasswordClick(event.userRouter)
            }

            is OnStatusCardVisible -> {
                // Status card events also take the RouterStatus shown on the card, and that status
                // picks the event name and the label.
                trackStatusCardLoad(event.routerStatus, event.userRouter)
                trackStatusCardImpression(event.routerStatus, event.userRouter)
            }

            is OnStatusCardClicked -> {
                trackStatusCardClick(event.routerStatus, event.userRouter)
            }

            is OnOrderStatusReload -> {
                updateState(orderStatusReloadUpdate(event))
            }

            is OnScamShieldCardVisible -> {
                updateState(scamShieldVisibleReset)
            }
            is OnNetworkDataLoadUpdate -> {
                // The flag is cleared in place on the current state object rather than through
                // updateState.
                state.value.reloadNetworkData = false
            }

            is OnMarketingWebViewClicked -> {
                // The click is tracked first, with a null target_url when the event has no uri;
                // navigation then requires a uri.
                val url = event.uri?.toString()
                trackWebWrappedContainerClick(url)
                event.uri?.let { uri ->
                    val urlString = uri.toString()

                    // Skip URLs containing "beta"
                    if (!urlString.contains("beta", ignoreCase = true)) {
                        // Any URL that contains beta, in any letter case, is neither opened nor
                        // navigated. A link that starts with the app's scheme goes to the in-app
                        // router; for example, schemeUri plus discover goes to handleUrl, while an
                        // https page opens as a browser location with webview scope.
                        if (urlString.startsWith(deeplinkUtils.schemeUri)) {
                            navigationManager.handleUrl(urlString)
                        } else {
                            navigationManager.navigateToLocation(
                                location = Location(
                                    _feature = "browser",
                                    LocationParameters(url = urlString),
                                    Scope(
                                        type = "webview",
                                    )
                                )
                            )
                        }
                    }
                }
            }

            OnReloadMarketingWebViewCardComplete -> {
                // Cleared in place on the current state object, like reloadNetworkData above.
                state.value.reloadMarketingWebView = false
            }

            is OnMarketingWebWidgetVisibilityChange -> {
                // The visibility is stored in every case, but the Load and Impression events go
                // out only when the widget becomes visible; a hide sends nothing.
                updateState(marketingWebVisibilityUpdate(event))
                if (event.isVisible) {
                    trackWebWrappedContainerLoad()
                    trackWebWrappedContainerImpression()
                }
            }
        }
    }

    // The setup helpers call trackHsiCardEvent without hasConnection or hasStatus, so their
    // gateway_connection and gateway_status fields go out as null.
    private fun trackSetupGatewayImpression(userRouter: UserRouter) {
        trackHsiCardEvent(
            userRouter = userRouter, eventName = "HSI Let's Get You Connected Load Impression",
            label = "Setup Gateway HSI Widget", action = "Impression"
        )
    }

    private fun trackSetupGatewayLoad(userRouter: UserRouter) {
        trackHsiCardEvent(
            userRouter = userRouter, eventName = "HSI Let's Get You Connected Load",
            label = "Setup Gateway HSI Widget", action = "Load"
        )
    }

    private fun trackSetupMyGatewayClick(userRouter: UserRouter) {
        trackHsiCardEvent(
            userRouter = userRouter, eventName = "Home Setup My Gateway Click",
            label = "Setup My Gateway", action = "Button Click"
        )
    }

    // Events for the card shown while the gateway is disconnected; like the setup events, they
    // carry null gateway connection and status.
    private fun trackConnectGatewayLoad(router: UserRouter) {
        trackHsiCardEvent(
            userRouter = router, eventName = "HSI Tap To Connect Gateway Loads",
            label = "Connect HSI Widget", action = "Load"
        )
    }

    private fun trackConnectGatewayImpression(router: UserRouter) {
        trackHsiCardEvent(
            userRouter = router, eventName = "HSI Tap To Connect Gateway Impression",
            label = "Connect HSI Widget", action = "Impression"
        )
    }

    private fun trackConnectGatewayManageClick(router: UserRouter) {
        trackHsiCardEvent(
            userRouter = router, eventName = "HSI Connect To This Gateway To Manage Click",
            label = "Connect To This Gateway", action = "Button Click"
        )
    }

    // The admin-password events also leave both gateway fields null, since neither flag is passed.
    private fun showAdminPasswordLoad(userRouter: UserRouter) {
        trackHsiCardEvent(
            userRouter = userRouter, eventName = "HSI Admin Password Load",
            label = "Admin Password HSI Widget", action = "Load"
        )
    }

    private fun showAdminPasswordImpression(userRouter: UserRouter) {
        trackHsiCardEvent(
            userRouter = userRouter, eventName = "HSI Admin Password Impression",
            label = "Admin Password HSI Widget", action = "Impression"
        )
    }

    private fun trackAdminPasswordClick(router: UserRouter) {
        trackHsiCardEvent(
            userRouter = router, eventName = "HSI Enter Admin Password Click",
            label = "Enter Admin Password", action = "Button Click"
        )
    }

    // Maps each RouterStatus to the card's event name and label. The when covers all four values,
    // so a new RouterStatus would need a branch here before this compiles. Example: OFFLINE gives
    // HSI Troubleshoot Connection Load with the label Offline HSI Widget.
    private fun trackStatusCardLoad(status: RouterStatus, userRouter: UserRouter) {
        val eventName = when (status) {
            RouterStatus.OK -> "HSI Share Wifi Password Load"
            RouterStatus.OFFLINE -> "HSI Troubleshoot Connection Load"
            RouterStatus.ONLINE_POOR_CONNECTION -> "HSI poor signal Troubleshoot Load"
            RouterStatus.UNKNOWN -> "HSI Server Issue Card Loaded"
        }
        val label = when (status) {
            RouterStatus.OK -> "Share Wifi Password"
            RouterStatus.OFFLINE -> "Offline HSI Widget"
            RouterStatus.ONLINE_POOR_CONNECTION -> "Poor Signal HSI Widget"
            RouterStatus.UNKNOWN -> "HSI Server Issue Card Loaded"
        }
        trackHsiCardEvent(
            userRouter = userRouter,
            eventName = eventName, label = label, hasConnection = true, hasStatus = true,
            action = "Load"
        )
    }

    // For OK the impression label is Online HSI Widget, unlike the Share Wifi Password label used
    // for the load and the click.
    private fun trackStatusCardImpression(status: RouterStatus, userRouter: UserRouter) {
        val eventName = when (status) {
            RouterStatus.OK -> "HSI Share Wifi Password Impression"
            RouterStatus.OFFLINE -> "HSI Troubleshoot Connection Impression"
            RouterStatus.ONLINE_POOR_CONNECTION -> "HSI poor signal Troubleshoot Impression"
            RouterStatus.UNKNOWN -> "HSI Server Issue Card Impression"
        }
        val label = when (status) {
            RouterStatus.OK -> "Online HSI Widget"
            RouterStatus.OFFLINE -> "Offline HSI Widget"
            RouterStatus.ONLINE_POOR_CONNECTION -> "Poor Signal HSI Widget"
            RouterStatus.UNKNOWN -> "HSI Server Issue Card Loaded"
        }
        trackHsiCardEvent(
            userRouter,
            eventName,
            label,
            hasConnection = true,
            hasStatus = true,
            action = "Impression"
        )
    }

    // Click names differ from the load and impression names, and UNKNOWN uses the manual-connect
    // click text for both the name and the label. logRouterClickEvent builds the same names for
    // its STATUS case.
    private fun trackStatusCardClick(status: RouterStatus, router: UserRouter) {
        val eventName = when (status) {
            RouterStatus.OK -> "Share Wifi Password Click"
            RouterStatus.OFFLINE -> "HSI Troubleshoot Connection Click"
            RouterStatus.ONLINE_POOR_CONNECTION -> "HSI Troubleshoot Internet Quality Click"
            RouterStatus.UNKNOWN -> "HSI Tap To Connect Gateway Manually Click"
        }
        val label = when (status) {
            RouterStatus.OK -> "Share Wifi Password"
            RouterStatus.OFFLINE -> "Troubleshoot Connection"
            RouterStatus.ONLINE_POOR_CONNECTION -> "Troubleshoot Internet Quality"
            RouterStatus.UNKNOWN -> "HSI Tap To Connect Gateway Manually Click"
        }
        trackHsiCardEvent(
            userRouter = router,
            eventName = eventName, label = label, hasConnection = true, hasStatus = true,
            action = "Button Click"
        )
    }

    // Sends a Manage Card event with the router's position in state.userRouters and the connection
    // pair from getRouterConnectionStatus; current_card is -1 when the router is not in the list.
    fun trackManageCard(
        state: RCMState,
        userRouter: UserRouter,
        eventName: String,
        action: String,
        subCategory: String
    ) {
        val statusPair = getRouterConnectionStatus(userRouter)
        trackEvent(
            category = "Homepage",
            action = "Event Attribute",
            name = eventName,
            props = mapOf(
                "action" to action,
                "label" to "HSI Widget",
                "screen_name" to "Homepage",
                "sub_category" to subCategory,
                "widget_type" to "Manage Card",
                "available_card" to state.userRouters.size,
                "current_card" to state.userRouters.indexOf(userRouter),
                "channel" to "Homepage",
                "gateway_connection" to statusPair.first,
                "gateway_status" to statusPair.second
            )
        )
    }

    /* Manage card load event, including the router's signal telemetry */
    internal fun trackManageCardLoad(
        state: RCMState,
        userRouter: UserRouter,
        eventName: String,
        subCategory: String
    ) {
        // The latest value from observeRouter is read once, not collected, and is taken as
        // RouterMasterData to reach routerInfo.
        val routerUniqueId = userRouter.routerUniqueId
        val model = routerCommunicationManager.observeRouter(routerUniqueId).value
        val routerInfo = (model as RouterMasterData).routerInfo
        // Each signal field prefers 5G and falls back to 4G on its own, so rsrp and activeAntenna
        // can come from different radios. Example: if 5G rsrp is null and 4G rsrp is -95, then -95
        // is sent, while a 5G activeAntenna that is present is still used.
        val rsrp = routerInfo?.telemetry?.telemetry5G?.rsrp
            ?: routerInfo?.telemetry?.telemetry4G?.rsrp
        val activeAntenna = routerInfo?.telemetry?.telemetry5G?.activeAntenna
            ?: routerInfo?.telemetry?.telemetry4G?.activeAntenna
        val statusPair = getRouterConnectionStatus(userRouter)
        trackEvent(
            category = "Homepage",
            action = "Event Attribute",
            name = eventName,
            props = mapOf(
                "action" to "Load",
                "label" to "HSI Widget",
                "screen_name" to "Homepage",
                "sub_category" to subCategory,
                "widget_type" to "Manage Card",
                "available_card" to state.userRouters.size,
                "current_card" to state.userRouters.indexOf(userRouter),
                "channel" to "Homepage",
                "rsrp_value" to rsrp,
                "active_antenna_value" to activeAntenna,
                "gateway_connection" to statusPair.first,
                "gateway_status" to statusPair.second
            )
        )
    }

    // Sets the sub-category to Manage for manage-card events.
    internal fun logManageCardAction(
        state: RCMState,
        userRouter: UserRouter,
        eventName: String,
        action: String
    ) {
        trackManageCard(state, userRouter, eventName, action, "Manage")
    }

    // Click version of the manage-card event, without the card position fields; target_url is
    // fixed text, and the gateway pair comes from getRouterConnectionStatus.
    internal fun logManageCardButtonClick(
        userRouter: UserRouter,
        eventName: String,
        label: String,
        subCategory: String
    ) {
        val statusPair = getRouterConnectionStatus(userRouter)
        trackEvent(
            category = "Homepage",
            action = "Event Attribute",
            name = eventName,
            props = mapOf(
                "action" to "Button Click",
                "label" to label,
                "screen_name" to "Homepage",
                "sub_category" to subCategory,
                "widget_type" to "Manage Card",
                "target_url" to "target_url",
                "channel" to "Homepage",
                "gateway_connection" to statusPair.first,
                "gateway_status" to statusPair.second
            )
        )
    }

    // Shared body of the setup, connect, admin-password and status card events. gateway_connection
    // and gateway_status are filled only when their flags are set and go out as null otherwise.
    // Example: an RGM-enabled router with status OFFLINE and both flags true sends remote and
    // offline.
    private fun trackHsiCardEvent(
        userRouter: UserRouter, eventName: String,
        label: String, hasConnection: Boolean = false,
        hasStatus: Boolean = false, action: String
    ) {
        val routerUniqueId = userRouter.routerUniqueId
        val model = routerCommunicationManager.observeRouter(routerUniqueId).value
        val routerInfo = (model as RouterMasterData).routerInfo
        val connectionStatus = if (userRouter.isRGMEnabled) "remote" else "local"
        // A null routerInfo or a null status counts as UNKNOWN, which gives the text unknown.
        val routerStatus = when (routerInfo?.routerStatus ?: RouterStatus.UNKNOWN) {
            RouterStatus.OK -> "online"
            RouterStatus.OFFLINE -> "offline"
            RouterStatus.ONLINE_POOR_CONNECTION -> "online poor connection"
            RouterStatus.UNKNOWN -> "unknown"
        }

        trackEvent(
            category = "Homepage",
            label = "HSI Setup",
            action = "Event Attribute",
            name = eventName,
            props = mutableMapOf(
                "action" to action,
                "label" to label,
                "screen_name" to "Homepage",
                "channel" to "Homepage",
                "model_name" to routerInfo?.name,
                "model_number" to routerInfo?.routerHardwareInfo?.modelName,
                "gateway_connection" to if (hasConnection) connectionStatus else null,
                "gateway_status" to if (hasStatus) routerStatus else null
            )
        )
    }

    // Returns the connection mode and the status text. first is remote when RGM is enabled and
    // local otherwise; second maps the router status, with a missing router or status read as
    // unknown.
    private fun getRouterConnectionStatus(userRouter: UserRouter): Pair<String, String> {

        val connectionStatus = if (userRouter.isRGMEnabled) "remote" else "local"
        val routerUniqueId = userRouter.routerUniqueId
        val model = routerCommunicationManager.observeRouter(routerUniqueId).value
        val routerInfo: Router? = (model as RouterMasterData).routerInfo
        val routerStatus = when (routerInfo?.routerStatus ?: RouterStatus.UNKNOWN) {
            RouterStatus.OK -> "online"
            RouterStatus.OFFLINE -> "offline"
            RouterStatus.ONLINE_POOR_CONNECTION -> "online poor connection"
            RouterStatus.UNKNOWN -> "unknown"
        }
        return Pair(connectionStatus, routerStatus)
    }

    // Starts at the LOA0 code with no profile and no routers until checkForAuthenticationStatus
    // sets the real level. The later arguments are positional, so their order must follow the
    // HomeScreenState constructor.
    override fun createInitialState(): HomeScreenState {
        return HomeScreenState(
            isUserLoggedIn = false,
            showLoader = false,
            showStartFtsLoader = false,
            userLocationAddress = null,
            isFirstOpen = true,
            authStatus = AuthorizationLevels.LOA0.code,
            userProfileData = null,
            userRouters = emptyList(),
            false, true, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false, false,
            "", false,
            false, false, false, false, null, false, false,
        )
    }

    // A missing auth level is treated as LOA0. The level is stored before branching, so the
    // isLoa0User checks in handleEvent see the new level.
    internal fun checkForAuthenticationStatus() {
        val authLevel = authServiceProvider.getAuthLevel() ?: AuthorizationLevels.LOA0.code
        updateState(authStatusLoaded(authLevel))
        // Do the following, only if we have a logged-in user state
        if (authLevel != AuthorizationLevels.LOA0.code) {
            // The profile and the feature flags load in separate coroutines; for logged-in users,
            // the Tuesday list request starts from loadUserProfileData once the profile is known.
            viewModelScope.launch {
                /* Fetch user profile */
                loadUserProfileData(authLevel)
            }
            viewModelScope.launch {
                loadFeatureFlags()
            }
        } else {
            // Switch to LOA0 UI mode
            updateState(authStatusLoa0)
            // onEventBusEvent takes Any, so this String post also reaches this view model, where
            // the String branch skips it because it is not Language_Change.
            EventBus.getDefault().post("event_bus_request_refresh_routers_event")

            // LOA0 users have no profile here, so Tuesday eligibility defaults to true and only
            // the CMS schedule decides.
            hitTuesdayHomeApi(null)
        }
    }

    // Unregistering balances the register call in init; otherwise the default EventBus would keep
    // a reference to the cleared view model and keep delivering events to it.
    override fun onCleared() {
        // Unregister the viewModel from event-receiver
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    // Receives any posted object. Branches are tried in order, so the syncup_profile_delete_event
    // text matches its own branch before the general String branch. Login success and profile
    // deletion both run the auth check again.
    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                checkForAuthenticationStatus()
            }
            is LoginEvent.OnLoginFailure -> {
            }
            "syncup_profile_delete_event" -> {
                checkForAuthenticationStatus()
            }
            is String -> {
                // Only Language_Change is acted on, passed through handleEvent as
                // OnLanguageChanged; other strings are skipped.
                if (event == "Language_Change") {
                    handleEvent(OnLanguageChanged)
                }
            }
        }
    }

    // Decides whether the Tuesday hero banner may load. The schedule check applies only when
    // showHeroBannerOnTuesday is true, and then the current time must fall inside the configured
    // hours and days. Example: the flag is true and the time is outside the schedule, so the state
    // is reset; with the flag false, loading goes ahead whatever the schedule says.
    internal fun hitTuesdayHomeApi(userProfileData: UserProfileData?) {
        val homeTuesdaysConfig: ShowHeroBannerOnTuesdayConfig? = cmsRepository.getConfig()
            ?.modules?.home?.tuesdays?.showHeroBannerOnTuesdayConfig
        // Null when the schedule config is missing, and that null counts as outside the schedule
        // below.
        val isWithinSchedule: Boolean? = homeTuesdaysConfig?.let {
            DateTimeUtils.isWithinSchedule(
                it.startHour,
                it.endHour,
                it.startDay,
                it.endDay
            )
        }

        val isHeroBannerConfigEnabled =
            cmsRepository.getConfig()?.modules?.home?.tuesdays?.showHeroBannerOnTuesday ?: false
        val isHeroBannerEnabledDueToSchedule =
            if (isHeroBannerConfigEnabled) (isWithinSchedule ?: false) else true
        // A null profile counts as eligible.
        val tuesdaysEligible = userProfileData?.isTuesdaysEligible() ?: true

        // Failing either check resets the Tuesday state and sets the boxed state to true.
        // Otherwise the list is fetched, and fetchTuesdayHome sets the boxed state from whether a
        // hero was found.
        if (!isHeroBannerEnabledDueToSchedule || !tuesdaysEligible) {
            updateState(tuesdayHomeApiReset)
            globalInfo.setBoxedState(true)
        } else {
            viewModelScope.launch {
                fetchTuesdayHome()
            }
        }
    }

    // Logs a router card click by card type. MANAGE, ADMIN_PASSWORD and GATEWAY_DISCONNECTED send
    // the same HSI Manage Click event, STATUS builds its name and label from the router's status,
    // and other card types log nothing.
    fun logRouterClickEvent(
        userRouter: UserRouter,
        routerCommunicationManager: IRouterCommunicationManager
    ) {
        // The Ref holders give the branches, including the launched STATUS block, shared mutable
        // slots for the event fields.
        val eventName = Ref.ObjectRef<String>()
        val label = Ref.ObjectRef<String>()
        val subCategory = Ref.ObjectRef<String>()
        when (userRouter.routerCardType) {
            RouterCardType.MANAGE -> {
                eventName.element = "HSI Manage Click"
                label.element = "HSI Widget"
                subCategory.element = "Manage"
                logManageCardButtonClick(
                    userRouter,
                    eventName.element,
                    label.element,
                    "Manage"
                )
            }

            RouterCardType.ADMIN_PASSWORD -> {
                eventName.element = "HSI Manage Click"
                label.element = "HSI Widget"
                subCategory.element = "Manage"
                logManageCardButtonClick(
                    userRouter,
                    eventName.element,
                    label.element,
                    "Manage"
                )
            }

            RouterCardType.GATEWAY_DISCONNECTED -> {
                eventName.element = "HSI Manage Click"
                label.element = "HSI Widget"
                subCategory.element = "Manage"
                logManageCardButtonClick(
                    userRouter,
                    eventName.element,
                    label.element,
                    "Manage"
                )
            }

            // The STATUS branch reads the router data and sends its event inside a coroutine on
            // viewModelScope. Example: a local router whose status is ONLINE_POOR_CONNECTION sends
            // HSI Troubleshoot Internet Quality Click with gateway_connection local and
            // gateway_status online poor connection.
            RouterCardType.STATUS -> {
                subCategory.element = "Manage"
                viewModelScope.launch {
                    val routerUniqueId = userRouter.routerUniqueId
                    val model = routerCommunicationManager.observeRouter(routerUniqueId).value
                    val routerInfo = (model as RouterMasterData).routerInfo
                    val connectionStatus = if (userRouter.isRGMEnabled) "remote" else "local"
                    val routerStatus = when (routerInfo?.routerStatus ?: RouterStatus.UNKNOWN) {
                        RouterStatus.OK -> "online"
                        RouterStatus.OFFLINE -> "offline"
                        RouterStatus.ONLINE_POOR_CONNECTION -> "online poor connection"
                        RouterStatus.UNKNOWN -> "unknown"
                    }
                    eventName.element = when (routerInfo?.routerStatus ?: RouterStatus.UNKNOWN) {
                        RouterStatus.OK -> "Share Wifi Password Click"
                        RouterStatus.OFFLINE -> "HSI Troubleshoot Connection Click"
                        RouterStatus.ONLINE_POOR_CONNECTION -> "HSI Troubleshoot Internet Quality Click"
                        RouterStatus.UNKNOWN -> "HSI Tap To Connect Gateway Manually Click"
                    }
                    label.element = when (routerInfo?.routerStatus ?: RouterStatus.UNKNOWN) {
                        RouterStatus.OK -> "Share Wifi Password"
                        RouterStatus.OFFLINE -> "Troubleshoot Connection"
                        RouterStatus.ONLINE_POOR_CONNECTION -> "Troubleshoot Internet Quality"
                        RouterStatus.UNKNOWN -> "HSI Tap To Connect Gateway Manually Click"
                    }

                    trackEvent(
                        category = "Homepage",
                        action = "Event Attribute",
                        name = eventName.element,
                        props = mapOf(
                            "action" to "Button Click",
                            "label" to label.element,
                            "screen_name" to "Homepage",
                            "channel" to "Homepage",
                            "sub_category" to subCategory.element,
                            "model_name" to routerInfo?.name,
                            "model_number" to routerInfo?.routerHardwareInfo?.modelName,
                            "gateway_connection" to connectionStatus,
                            "gateway_status" to routerStatus
                        )
                    )
                }
            }

            else -> {}
        }
    }

    // target_url is the clicked URL as text, or null when the event had no uri; click_to_action is
    // sent as the text 1.
    private fun trackWebWrappedContainerClick(url: String?) {
        trackEvent(
            category = "Homepage",
            action = "Event Attribute",
            name = "Web Wrapped Container Button Click",
            props = mutableMapOf(
                "action" to "Button Click",
                "label" to "Container Click",
                "screen_name" to "Homepage",
                "sub_category" to "Setup",
                "channel" to "Homepage",
                "click_to_action" to "1",
                "target_url" to url
            )
        )
    }
    // Impression event for the marketing web container, sent together with the Load event when
    // OnMarketingWebWidgetVisibilityChange reports it visible.
    private fun trackWebWrappedContainerImpression() {
        trackEvent(
            category = "Homepage",
            action = "Event Attribute",
            name = "Web Wrapped Container Impression",
            props = mutableMapOf(
                "action" to "Impression",
                "label" to "Container Impression",
                "screen_name" to "Homepage",
                "sub_category" to "Setup",
                "channel" to "Homepage",
            )
        )
    }

    // Load event for the same container; handleEvent sends it before the impression.
    private fun trackWebWrappedContainerLoad() {
        trackEvent(
            category = "Homepage",
            action = "Event Attribute",
            name = "Web Wrapped Container Load",
            props = mutableMapOf(
                "action" to "Load",
                "label" to "Container Load",
                "screen_name" to "Homepage",
                "sub_category" to "Setup",
                "channel" to "Homepage",
            )
        )
    }

    // Reads which home widgets the CMS config enables; a missing section shows nothing.
    internal fun initialLoad() {
        val home = cmsRepository.getConfig()?.modules?.home
        val tuesdays = home?.tuesdays
        // Each flag compares with true, so any missing config level gives false. isHsiLoading
        // starts equal to showHsiCards and is then driven by the router manager's loading state,
        // and showTuesdayHeader needs both the section headers and the hero widget flag.
        updateState {
            it.copy(
                showHeroWidget = tuesdays?.enableHeroWidgetOnHome == true,
                showMyStuffWidget = tuesdays?.enableMyStuffWidgetOnHome == true,
                showInboxWidget = tuesdays?.enableInboxWidgetOnHome == true,
                showDiscoverWidgets = cmsRepository.getConfig()?.modules?.menu?.bottomMenu?.discover?.show == true,
                showTuesdayHeader = sectionHeadersEnabled && tuesdays?.enableHeroWidgetOnHome == true,
                showBillingWidget = home?.billing?.showBillingCard == true,
                showScamShield = home?.scamShield?.enableWidgetOnHome == true,
                showMagentaWidget = home?.magentaStatus?.enabledOnHome == true,
                showHsiCards = home?.hsi?.enableOnHome == true,
                isHsiLoading = home?.hsi?.enableOnHome == true,
                showKidsWatchWidgets = home?.syncup?.kidsWatch?.enableOnHome == true,
                showNetworkPass = home?.networkPass?.enableWidgetOnHome == true,
                showDynamicCards = home?.dynamicCardsFeature?.enabled == true,
                showOffers = home?.Campaigns?.enabled == true,
                showConnectSection = sectionHeadersEnabled,
                isWidgetEnabled = home?.marketingWidget?.enableWidgetOnHome == true,
                url = home?.marketingWidget?.webPageUrl,
            )
        }
    }

    // The router cards follow the router manager's state; cards stay null while it loads.
    internal suspend fun observeRcmStateAndUpdateUi() {
        // Each router manager state replaces the router list, and hsiCards stays null while
        // loading so that loading and an empty list stay distinct. Example: isLoading true with
        // two routers gives userRouters with two entries and a null hsiCards.
        routerCommunicationManager.observeState().collect { rcmState ->
            updateState {
                it.copy(
                    userRouters = rcmState.userRouters,
                    hsiCards = if (rcmState.isLoading) null else rcmState.userRouters,
                    isHsiLoading = rcmState.isLoading,
                )
            }
        }
    }

    internal suspend fun fetchRouterData(routerUniqueId: String) {
        // Both force flags are false for this sync.
        routerCommunicationManager.syncRouter(routerUniqueId, forcePublic = false, forceConnect = false)
    }

    internal suspend fun fetchRouterDetails(routerUniqueId: String) {
        routerCommunicationManager.fetchDevice(routerUniqueId)
    }

    internal suspend fun fetchRouterStatus() {
        // Refreshes every device, not only the one asked for, with silentRefresh set.
        routerCommunicationManager.refreshDevices(silentRefresh = true)
    }

    // The loader shows while the click handler opens the router, and hides when it is done.
    internal suspend fun handleHsiCardAction(event: HomeScreenEvent.OnHSICardAction) {
        // The loader is hidden only through the preNavigation callback passed to the click
        // handler.
        updateState { it.copy(showLoader = true) }
        userRouterClickHandler.handleRouterClick(event.userRouter, preNavigation = {
            updateState { it.copy(showLoader = false) }
        })
    }

    // The arrow leads to the discover tab; LOA0 users go to onboarding first.
    internal fun handleHeroArrowClick(tuesdayCampaignData: BaseComponent, event: HomeScreenEvent.OnHeroWidgetArrowClick) {
        // Only the auth level picks the route; the schemeUri plus discover URL matches the
        // target_url in the arrow click analytics.
        if (state.value.isLoa0User()) {
            navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute())
        } else {
            navigationManager.handleUrl(deeplinkUtils.schemeUri + "discover")
        }
    }

    internal suspend fun loadUserProfileData(authLevel: String) {
        // The profile goes into state before hitTuesdayHomeApi checks its Tuesday eligibility and
        // before the device list loads with the same auth level.
        val profile = authServiceProvider.getCachedUserProfile()
        updateState { it.copy(userProfileData = profile) }
        updateState(UserProfileStateUpdate(profile))
        hitTuesdayHomeApi(profile)
        loadDeviceList(authLevel, profile)
    }

    // The hero widget is the first full asset of the Tuesday home list that is meant for home.
    internal suspend fun fetchTuesdayHome() {
        // A failed request, or a response that is not a HomeModel, leaves heroWidget null.
        // Example: a list with a plain component, an AssetFull with showInHome false and an
        // AssetFull with showInHome true yields the third.
        val result = tuesdayHomeApiRepository.getDiscoverHomeList()
        val homeModel = (result as? NetworkResult.Success<*>)?.response as? HomeModel
        val heroWidget = homeModel?.modelList?.filterIsInstance<AssetFull>()?.firstOrNull { it.showInHome }
        // The boxed state is true exactly when there is no hero, the same value the reset path in
        // hitTuesdayHomeApi sets.
        globalInfo.setBoxedState(heroWidget == null)
        updateState { it.copy(tuesdayHeroWidget = heroWidget) }
    }

    // A clicked card may change what the Tuesday home list holds, so it is read again.
    internal suspend fun syncTuesdayCard(currentTuesdayData: BaseComponent) {
        // Only a click on the card that is still the current hero triggers a reload; if the hero
        // has been replaced in the meantime, nothing is fetched.
        if (currentTuesdayData.id == state.value.tuesdayHeroWidget?.id) {
            fetchTuesdayHome()
        }
    }
}
