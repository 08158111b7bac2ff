/*
 * Backs the help and support settings screen. On creation it loads the extra menu items, watches
 * the screen-share feature flag, and subscribes to unread chat notifications. Screen events go
 * through onEvent, which sends analytics, opens deeplinks, turns on bug reporting, reloads the
 * menu, or opens chat; each result is written to the screen state. The EventBus registration made
 * in init is undone in onCleared, so the subscriber lives only as long as the view model.
 */
package com.meldalio.tworld.metab.settings.help

import androidx.lifecycle.viewModelScope
import com.instabug.library.Instabug
import com.meldalio.tworld.metab.common.MeTabRootInteractor
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.crashlytics.CrashlyticsHelper
import com.meldalio.tworld.twcore.extensions.toTitleCase
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Deferred
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

@HiltViewModel
class MoreSettingHelpViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    deeplinkUtils: DeeplinkUtils,
    private val crashlyticsHelper: CrashlyticsHelper,
    private val navigationManager: NavigationManager,
    private val meTabRootInteractor: MeTabRootInteractor,
    private val featureFlagUseCase: GetFeatureFlagByNameUseCase,
    private val chatHandler: IChatHandler
) : BaseViewModel<MoreSettingHelpEvent, MoreSettingHelpState>(analyticsHelper) {

    init {
        // Receives unread message notifications through onEventBusEvent
        EventBus.getDefault().register(this)

        // Initial load. A non-null menu replaces menuItems and clears any error; a null response
        // ends loading and sets a fixed error message.
        viewModelScope.launch {
            val response = meTabRootInteractor.getAdditionalMenu()
            updateState { it.copy(loading = true) }
            if (response != null) {
                updateState { state ->
                    state.copy(
                        menuItems = response,
                        loading = false,
                        error = null
                    )
                }
            } else {
                updateState { it.copy(loading = false, error = "Something went wrong") }
            }
        }
        // collectLatest keeps the item in step with every flag emission. A missing flag (null) or
        // any status other than ON hides the screen-share item.
        viewModelScope.launch {
            featureFlagUseCase("care", "screenshare_entry")
                .collectLatest { feature ->
                    val canShowScreenShareItem = feature?.status == FeatureStatus.ON
                    updateState {
                        it.copy(
                            canShowScreenShareItem = canShowScreenShareItem
                        )
                    }
                }
        }
    }

    /**
     * Every MoreSettingHelpEvent case is handled here, and OnQuickTourClicked does nothing.
     */
    override fun onEvent(event: MoreSettingHelpEvent) {
        when (event) {
            is MoreSettingHelpEvent.OnLoadScreenAnalyticsEvent -> {
                // Screen loads are reported as page views. The title is turned into a String
                // because the event may not carry one.
                sendAnalyticsEvent(event.title.toString(), true)
            }

            is MoreSettingHelpEvent.OnAnalyticsEvent -> {
                // A null label is replaced with orEmpty before it is reported as a click.
                sendAnalyticsEvent(event.label.orEmpty(), false)
            }

            is MoreSettingHelpEvent.OnDeeplinkClicked -> {
                navigationManager.handleUrl(event.url)
            }

            is MoreSettingHelpEvent.OnReportIssueClicked -> {
                Instabug.enable()
                // Instabug is enabled before the bug-reporting setup runs, so that the setup acts
                // on an active SDK.
                crashlyticsHelper.configureBugReporting()
            }

            is MoreSettingHelpEvent.OnQuickTourClicked -> {}
            is MoreSettingHelpEvent.FetchAdditionMenu -> {
                // Manual reload. Loading is set to true before the request, so the screen shows
                // progress while it waits. The result is handled the same way as the initial load
                // in init.
                viewModelScope.launch {
                    updateState { it.copy(loading = true) }
                    val response = meTabRootInteractor.getAdditionalMenu()
                    if (response != null) {
                        updateState { state ->
                            state.copy(
                                menuItems = response,
                                loading = false,
                                error = null
                            )
                        }
                    } else {
                        updateState { it.copy(loading = false, error = "Something went wrong") }
                    }
                }
            }

            is MoreSettingHelpEvent.StartLPChat -> {
                // The chat bot is disabled and a spinner is shown until openChat calls back. This
                // keeps a second tap from starting another chat.
                updateState {
                    it.copy(
                        isChatLoading = true,
                        enableChatBot = false
                    )
                }
                chatHandler.openChat(event.activity, "More Setting Help Screen") {
                    // Once chat has opened, the bot is enabled again and the unread badge is
                    // cleared, because the user is now looking at the messages.
                    updateState {
                        it.copy(
                            enableChatBot = true,
                            unreadMessageBadgeCount = 0,
                            isChatLoading = false
                        )
                    }
                }
            }

            is MoreSettingHelpEvent.UpdateChatIcon -> {
                viewModelScope.launch {
                    // The chat state is awaited as a Deferred and its value is used as the unread
                    // count for the badge.
                    val unrequestedCount = (chatHandler.getChatState() as Deferred<*>).await() as Int
                    Timber.tag("UnreadMessageCount ").d(unrequestedCount.toString())
                    updateState {
                        it.copy(
                            unreadMessageBadgeCount = unrequestedCount
                        )
                    }
                }

                // This call runs straight away and does not wait for the count coroutine above.
                // The badge and the agent chat therefore update independently.
                chatHandler.openChatForAgent(event.activity, "More Setting Help Screen", null) {
                    updateState {
                        it.copy(
                            enableChatBot = true
                        )
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // Unregistering here matches the register call in init, so the bus stops delivering events
        // to a cleared view model.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    @Subscribe
    fun onEventBusEvent(event: Any) {
        // Events of any other type are ignored. An unread-message notification sets the badge to 1
        // instead of an exact count.
        when (event) {
            is NotificationUnreadMessageCount.onUnreadMessageuccess -> {
                updateState {
                    it.copy(
                        unreadMessageBadgeCount = 1
                    )
                }
            }
        }
    }

    private fun sendAnalyticsEvent(title: String, isLoadScreenEvent: Boolean) {
        // The flag chooses the event shape. For a load it gives name "User Manage <Title> Screen",
        // action "Screen" and page_view = "1". For a click it gives "<Title> Clicked", "Button
        // Click" and click_to_action = "1".
        val screenNameKey = if (isLoadScreenEvent) "page_view" else "click_to_action"
        val actionName =
            if (isLoadScreenEvent) "User Manage ${title.toTitleCase()} Screen" else "${title.toTitleCase()} Clicked"
        val actionValue = if (isLoadScreenEvent) "Screen" else "Button Click"

        trackEvent(
            category = "Account Overview",
            action = "Event Attribute",
            name = actionName,
            props = (mapOf(
                "action" to actionValue,
                "label" to title.toTitleCase(),
                "screen_name" to "Help & Support",
                "sub_category" to "Account Settings",
                "channel" to "Me",
                "sub_section" to "Settings",
                "event_version" to 2,
                screenNameKey to "1"
            ))
        )
    }

    /**
     * Loading starts true so the screen shows progress until the first menu result arrives. The
     * screen-share item stays hidden until the flag emits.
     */
    override fun createInitialState(): MoreSettingHelpState {
        return MoreSettingHelpState(
            unreadMessageBadgeCount = 0,
            enableChatBot = false,
            error = null,
            menuItems = listOf(),
            loading = true,
            instabug = true,
            isChatLoading = false,
            canShowScreenShareItem = false
        )
    }

}
