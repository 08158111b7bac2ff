/*
 * Drives the Me tab notification settings screen: it builds a menu of notification categories
 * once, reacts to screen events and keeps one immutable screen state up to date. On creation it
 * registers with the default EventBus, logs a screen view and fills the menu from the CMS config,
 * the auth level and the stored profile. Screen events then flow through handleEvent, which checks
 * push permission, opens chat, refreshes the unread badge, logs analytics or passes deeplinks to
 * navigation. Every change is made by copying the current state inside updateState, and onCleared
 * undoes the EventBus registration made in init.
 */
package com.meldalio.tworld.metab.notificationsettings

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.event.UserAttributeEvent
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.utils.hasSyncupKidsDevice
import com.pelvimex.userprofileinterface.utils.isTuesdaysEligible
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import javax.inject.Inject

/**
 * Every collaborator is injected through Hilt; the analytics helper goes straight to the base
 * class, which handles trackEvent and state updates.
 */
@HiltViewModel
class MeTabNotificationsViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val languageService: LanguageService,
    private val coreUtility: CoreUtility,
    private val authServiceProvider: AuthServiceProvider,
    private val navigationManager: NavigationManager,
    private val cmsRepository: ICmsRepository,
    private val environment: IEnvironment,
    private val chatHandler: IChatHandler
) : BaseViewModel<MeTabNotificationsEvent, MeTabNotificationsScreenState>(mAnalyticsHelper) {

    /**
     * Runs once per ViewModel instance, so the menu reflects the config and profile only as they
     * are at creation time.
     */
    init {
        // EventBus keeps a reference to this object until unregister in onCleared; registration
        // works because onEventBusEvent is annotated with Subscribe.
        EventBus.getDefault().register(this)
        trackAnalyticsEvent(
            trackingName = "Notifications Screen",
            label = "Notifications",
            action = "Screen"
        )
        // Any auth level other than LOA0 counts as logged in, so LOA1, LOA2 and LOA3 all pass.
        val loggedIn = authServiceProvider.getAuthLevel() != AuthorizationLevels.LOA0.code
        // Builds the notification category menu from the CMS settings
        cmsRepository.getConfig()?.modules?.me?.notifications?.let { settings ->
            updateState {
                // Items are added in a fixed order of Tuesdays, SyncUp and chat bot, and each one
                // is included only when its own checks pass.
                val menuItems = mutableListOf<AdditionalMenuResponseItem>()
                // A missing profile makes the eligibility check null, and null == true is false,
                // so the Tuesdays item is left out.
                if (settings.tuesdayMagenta?.enabled == true
                    && loggedIn
                    && authServiceProvider.getStoredUserProfile()?.isTuesdaysEligible() == true
                ) {
                    menuItems.add(
                        AdditionalMenuResponseItem(
                            deeplink = NavigationBase.notificationDetails.route + "?SETTING_TYPE=TUESDAYS",
                            label = languageService.getFormattedString(R.string.tuesdays_reminder_switch_card_title),
                        )
                    )
                }
                // Only LOA2 and LOA3 match here, so a logged-in user at LOA1 with a SyncUp device
                // still gets no SyncUp item.
                if (settings.syncUpKids?.enabled == true
                    && (authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA2.code
                            || authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA3.code)
                    && authServiceProvider.getStoredUserProfile()?.hasSyncupKidsDevice() == true
                ) {
                    menuItems.add(
                        AdditionalMenuResponseItem(
                            deeplink = NavigationBase.notificationDetails.route + "?SETTING_TYPE=SYNCUP_KIDSWATCH",
                            label = languageService.getFormattedString(R.string.notification_settings_syncup_title),
                        )
                    )
                }
                // The chat bot item depends only on the CMS flag, with no auth or profile check.
                if (settings.lpChatbot?.enabled == true) {
                    menuItems.add(
                        AdditionalMenuResponseItem(
                            deeplink = NavigationBase.notificationDetails.route + "?SETTING_TYPE=LP_CHAT_BOT",
                            label = languageService.getFormattedString(R.string.me_tab_notifications_chat_title),
                        )
                    )
                }
                it.copy(menuItems = menuItems)
            }
        }
    }

    /**
     * Category, action and event type are fixed; only trackingName, label and action vary, and the
     * same action and label are also sent in the attribute map.
     */
    private fun trackAnalyticsEvent(trackingName: String, label: String, action: String) {
        trackEvent(
            "Me",
            "Notifications",
            "Event Attribute",
            trackingName,
            mapOf(
                "action" to action,
                "label" to label,
                "sub_category" to "Notifications",
                "channel" to "Me",
                "screen_name" to "Notifications",
            )
        )
    }

    override fun handleEvent(event: MeTabNotificationsEvent) {
        when (event) {
            // Reads the device permission each time the event arrives; when permission is granted,
            // loading is set true along with the granted flag.
            MeTabNotificationsEvent.CheckNotificationPermission -> {
                // Without push permission, loading and the granted flag are set false and the
                // device-settings card is tracked as shown.
                if (coreUtility.isPushNotificationPermissionGranted()) {
                    updateState {
                        it.copy(loading = true, notificationPermissionGranted = true)
                    }
                } else {
                    updateState {
                        it.copy(loading = false, notificationPermissionGranted = false)
                    }
                    trackAnalyticsEvent(
                        trackingName = "Device Settings Card",
                        label = "Go To Device Settings",
                        action = "Screen"
                    )
                }
            }

            is MeTabNotificationsEvent.StartLPChat -> {
                // Chat is disabled and marked loading while it opens; the callback passed to
                // openChat re-enables it, clears the badge to 0 and ends loading.
                updateState {
                    it.copy(
                        isChatLoading = true, enableChatBot =false
                    )
                }
                chatHandler.openChat(
                    activity = event.activity,
                    source = "Tab Notification"
                ) {
                    updateState {
                        it.copy(
                            enableChatBot = true, unreadMessageBadgeCount =0, isChatLoading = false
                        )
                    }
                }
            }

            is MeTabNotificationsEvent.UpdateChatIcon -> {
                viewModelScope.launch {
                    // If getChatState does not return a Deferred, or the awaited value is not an
                    // Int, the count falls back to 0; a Deferred that yields 3 puts 3 in the
                    // badge.
                    val unreadMessageCount = (chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: 0
                    Timber.tag("UnreadMessageCount ").d(unreadMessageCount.toString())
                    updateState {
                        it.copy(unreadMessageBadgeCount = unreadMessageCount )
                    }
                }

                    // This call is made right away in the same branch and does not wait for the
                    // badge coroutine; its callback only sets enableChatBot back to true.
                    chatHandler.openChatForAgent(event.activity,
                        "Tab Notification", null) {
                        updateState {
                            it.copy(
                                enableChatBot = true
                            )
                        }
                }
            }

            is MeTabNotificationsEvent.UpdateNotificationPermission ->{
                // The stored profile's user ID is used when present; otherwise the environment's
                // device ID is sent in its place.
                val oneSignalId = authServiceProvider.getStoredUserProfile()?.profile?.userProfile?.userID
                    ?: environment.deviceId
                EventBus.getDefault().post(UserAttributeEvent.LogUserAttribute(null, oneSignalId))
                updateState {
                    // loading and the granted flag mirror the granted result directly.
                    it.copy(
                        loading = event.granted,
                        notificationPermissionGranted = event.granted,
                        notificationPermissionRequested = event.requested
                    )
                }
            }

            is MeTabNotificationsEvent.OnDeviceSettingClick -> {
                trackAnalyticsEvent(
                    trackingName = "Device Settings Card Click",
                    label = "Go To Device Settings",
                    action = "Button Click"
                )
            }

            is MeTabNotificationsEvent.OnAnalyticsBackEvent -> {
                trackAnalyticsEvent(
                    trackingName = "Notifications Back",
                    label = "Back",
                    action = "Button Click",
                )
            }

            is MeTabNotificationsEvent.OnAnalyticsEvent -> {
                // A null menu item is logged with an empty label instead of being skipped.
                trackAnalyticsEvent(
                    trackingName = "Notifications Category Click",
                    label = event.menuItem?.label ?: "",
                    action = "Button Click",
                )
            }

            is MeTabNotificationsEvent.OnDeeplinkClicked -> {
                // Navigation is handed off entirely to NavigationManager with the raw URL from the
                // event.
                navigationManager.handleUrl(event.url)
            }

            else -> {}
        }
    }

    @Subscribe
    fun onEventBusEvent(event: Any) {
        if(event is NotificationUnreadMessageCount.onUnreadMessageuccess) {
            // Sets the badge count to 1 whatever number of messages arrived; a later
            // UpdateChatIcon or chat callback replaces it.
            updateState { it.copy(unreadMessageBadgeCount = 1)
            }
        }
    }

    override fun onCleared() {
        // Unregisters before super.onCleared so EventBus stops delivering events to a cleared
        // ViewModel.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * The menu is empty, and loading, the granted flag, chat enablement, chat loading and the
     * badge all start off or at zero until init and events change them.
     */
    override fun createInitialState(): MeTabNotificationsScreenState {
        // The permission request starts set, so the screen asks once when it opens.
        return MeTabNotificationsScreenState(
            menuItems = emptyList(),
            loading = false,
            error = null,
            notificationPermissionGranted = false,
            notificationPermissionRequested = true,
            enableChatBot = false,
            unreadMessageBadgeCount = 0,
            isChatLoading = false
        )
    }
}
