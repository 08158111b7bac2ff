/*
 * Backs the home root screen. On first creation it picks a landing tab from CMS config and
 * schedule windows, then navigates there. UI events go through onEvent, which navigates, sends
 * analytics or drives the chat handler. EventBus events (login success, a toolbar string event,
 * unread-message notices) go through onEventBusEvent, and both paths update HomeRootScreenState.
 * The instance registers with the default EventBus in init and unregisters in onCleared, so these
 * two calls must stay paired.
 */
package com.meldalio.tworld.home.root

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.data.DefaultTab
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.home.analytics.HomeAnalyticManager
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.base.DashboardSharedDataHolder
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

@HiltViewModel
internal class HomeRootViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val authServiceProvider: AuthServiceProvider,
    private val homeAnalyticManager: HomeAnalyticManager,
    private val cmsRepository: ICmsRepository,
    dashboardSharedDataHolder: DashboardSharedDataHolder,
    private val chatHandler: IChatHandler,
    globalInfo: GlobalInfo
) : BaseViewModel<HomeRootEvent, HomeRootScreenState>(
    mAnalyticsHelper
) {
    companion object {
        /**
         * Returns the route only when show is exactly true. A null or false visibility flag, such
         * as a menu entry absent from config, yields null, and then no tab is opened.
         */
        private fun tabIfShown(show: Boolean?, route: String): String? {
            return if (show == true) route else null
        }
    }

    init {
        EventBus.getDefault().register(this)
        // The shared holder makes the landing-tab choice happen once per holder lifetime. Later
        // instances see true, keep openTab null and never navigate.
        val alreadyLoaded = dashboardSharedDataHolder.isDataLoaded
        var openTab: String? = null
        if (!alreadyLoaded) {
            // If this config is null, isWithinTuesdayWindow stays null, which fails the == true
            // check below, so the default landing tab logic runs instead.
            val showTuesdayAtLaunchConfig = cmsRepository.getConfig()?.modules?.home?.tuesdays?.showTuesdayAtLaunchConfig
            val isWithinTuesdayWindow = showTuesdayAtLaunchConfig?.let {
                DateTimeUtils.isWithinSchedule(it.startHour, it.endHour, it.startDay, it.endDay)
            }
            // The flag is set before the tab is chosen, so a launch that resolves to no tab is
            // still counted as done and is not retried.
            dashboardSharedDataHolder.isDataLoaded = true
            // Open Discover at launch while the configured Tuesday window is active
            openTab = if (isWithinTuesdayWindow == true &&
                cmsRepository.getConfig()?.modules?.home?.tuesdays?.showTuesdayAtLaunch == true &&
                cmsRepository.getConfig()?.modules?.menu?.bottomMenu?.discover?.show == true
            ) {
                NavigationBase.discoverTab.route
            } else {
                val defaultLandingTab = cmsRepository.getConfig()?.modules?.menu?.defaultLandingTab
                val bottomMenu = cmsRepository.getConfig()?.modules?.menu?.bottomMenu
                val isDefaultTabEnabledForCurrentDate =
                    defaultLandingTab?.weekFrequency?.let {
                        DateTimeUtils.isWithinSchedule(it.startHour, it.endHour, it.startDay, it.endDay)
                    }
                // The default tab applies when it is enabled and either today is inside its
                // weekFrequency schedule or week frequency is off. Example: weekFrequency null
                // with isWeekFrequencyEnabled true makes the schedule check null, so no tab opens.
                if (defaultLandingTab?.isEnabled == true &&
                    (isDefaultTabEnabledForCurrentDate == true || defaultLandingTab.isWeekFrequencyEnabled.not())
                ) {
                    // Each case opens its tab only if the matching bottom menu entry is shown; for
                    // example, defaultTab SHOP with shop.show false gives null. ACTION maps to the
                    // home tab route, and CONNECT uses a literal route string.
                    when {
                        defaultLandingTab.defaultTab == DefaultTab.ACTION.tab ->
                            tabIfShown(bottomMenu?.action?.show, NavigationBase.homeTab.route)

                        defaultLandingTab.defaultTab == DefaultTab.DISCOVER.tab ->
                            tabIfShown(bottomMenu?.discover?.show, NavigationBase.discoverTab.route)

                        defaultLandingTab.defaultTab == DefaultTab.CONNECT.tab ->
                            tabIfShown(bottomMenu?.connect?.show, "connect")

                        defaultLandingTab.defaultTab == DefaultTab.SHOP.tab ->
                            tabIfShown(bottomMenu?.shop?.show, NavigationBase.shopTab.route)

                        defaultLandingTab.defaultTab == DefaultTab.ME.tab ->
                            tabIfShown(bottomMenu?.me?.show, NavigationBase.meTab.route)

                        else -> null
                    }
                } else {
                    null
                }
            }
        }
        // Navigation is routed through onEvent, so the launch choice takes the same OpenDefaultTab
        // path as any other caller.
        openTab?.let {
            onEvent(HomeRootEvent.OpenDefaultTab(it))
        }
        // This runs on every creation, not just the first load guarded above.
        globalInfo.setTertiaryFlag(true)
    }

    private fun checkForAuthenticationStatus() {
        // Any level other than LOA0 counts as authenticated, including MSISDN-only.
        val isAuthenticated =
            authServiceProvider.getAuthLevel() != AuthorizationLevels.LOA0.code
        Timber.tag("Profile Integration").d("Home Root View Model: checkForAuthenticationStatus-$isAuthenticated")
        if (isAuthenticated) {
            viewModelScope.launch {
                val cachedProfile = authServiceProvider.getCachedUserProfile()
                // Without a cached profile, the names and msisdn are cleared, but isMsisdnUser
                // keeps its previous value.
                if (cachedProfile != null) {
                    updateState {
                        Timber.tag("Profile Integration").d("Home Root View Model: Update User Data")
                        // Missing names become empty strings here, unlike the null used when there
                        // is no profile. isMsisdnUser reads the auth level again rather than
                        // reusing the earlier check.
                        it.copy(
                            userFirstName = cachedProfile.profile?.userProfile?.firstName ?: "",
                            userLastName = cachedProfile.profile?.userProfile?.lastName ?: "",
                            isMsisdnUser = authServiceProvider.getAuthLevel() == AuthorizationLevels.MSISDN_ONLY.code,
                            msisdn = cachedProfile.profile?.userProfile?.msisdn ,
                        )
                    }
                } else {
                    Timber.tag("Profile Integration").d("Home Root View Model: User Data Not available From Event Bus")
                    updateState { it.copy(userFirstName = null, userLastName = null, msisdn = null) }
                }
            }
        }
    }


    override fun onEvent(event: HomeRootEvent) {
        when (event) {
            is HomeRootEvent.ShowAirshipMessages -> {
                navigationManager.navigateToRoute(NavigationBase.notificationScreen.route)
                // The tap is reported twice: once through the base trackEvent, and once through
                // homeAnalyticManager inside a coroutine.
                trackEvent(
                    "Homepage",
                    action = "Event Attribute",
                    label = "Notification Bell",
                    name = "Notification Bell",
                    props = mapOf(
                        "action" to "Button Click",
                        "label" to "Notification Bell",
                        "screen_name" to "Homepage",
                        "target_url" to "",
                        "channel" to "Homepage"
                    )
                )
                viewModelScope.launch {
                    homeAnalyticManager.trackEvent(
                        BaseImpressionInfo(
                            screenName = "home",
                            element = "notificationbell",
                            type = "button",
                            destination = NavigationBase.notificationScreen.route,
                        )
                    )
                }

            }
            is HomeRootEvent.StartLPChat -> {
                // The chat button is disabled and a loader shown before opening. The callback
                // re-enables the button, clears the badge and ends loading.
                updateState {
                    it.copy(
                        enableChatBot = false, isChatLoading = true
                    )
                }
                chatHandler.openChat(event.activity, "Home") {
                    updateState {
                        it.copy(
                            enableChatBot = true,
                            unreadMessageBadgeCount = 0,
                            isChatLoading = false
                        )
                    }
                }
            }
            is HomeRootEvent.UpdateChatIcon -> {
                // The count is used only if getChatState returns a Deferred whose value is an Int.
                // Anything else gives a badge count of 0.
                viewModelScope.launch {
                    ((chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: 0).also { unreadCount ->
                        Timber.tag("UnreadMessageCount ").d(unreadCount.toString())
                        updateState {
                            it.copy(unreadMessageBadgeCount = unreadCount)
                        }
                    }
                }
                // This runs right away, without waiting for the count coroutine above. Its
                // callback re-enables the chatbot but leaves the badge and loading flags alone.
                chatHandler.openChatForAgent(event.activity, "Home", null) {
                    updateState {
                        it.copy(
                            enableChatBot = true,
                        )
                    }
                }
            }
            is HomeRootEvent.OpenDefaultTab -> {
                navigationManager.navigateToRoute(event.route)
            }

        }
    }

    override fun onCleared() {
        // Unregistering is needed so the bus stops delivering events to a cleared ViewModel.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * Receives every posted object. Events are matched by type, except the toolbar event, which is
     * matched by equality with the string.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                checkForAuthenticationStatus()
            }
            "home_toolbar_data_event" -> {
                checkForAuthenticationStatus()
            }
            is NotificationUnreadMessageCount.onUnreadMessageuccess -> {
                Timber.tag("UnreadMessageCount ").d("SubscribeMessageCount")
                // The badge is set to 1 rather than to a real count; UpdateChatIcon later replaces
                // it with the fetched value.
                updateState {
                    it.copy(unreadMessageBadgeCount = 1)
                }
            }

        }

    }


    /**
     * The chat button starts disabled until a chat handler callback enables it.
     */
    override fun createInitialState(): HomeRootScreenState {
        return HomeRootScreenState(
            userFirstName = null,
            userLastName = null,
            isMsisdnUser = false,
            msisdn = null,
            enableChatBot = false,
            unreadMessageBadgeCount = 0,
            isChatLoading = false
        )
    }
}
