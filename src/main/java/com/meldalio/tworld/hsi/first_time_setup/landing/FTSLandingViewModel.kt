/*
 * Drives the gateway setup status screen: onEvent receives FTSLandingEvent values, records an
 * analytics event for each button, and then navigates, finishes the activity or opens chat. Screen
 * state is an HSIBaseScreenState changed through updateState, holding the chat button's enabled
 * flag, chat loading and the unread badge count. Two flags come from SavedStateHandle. The
 * learn-more link is picked once at construction from CMS config by language code, falling back to
 * a deeplink when config is missing. The instance registers with the global EventBus in init and
 * unregisters in onCleared, so unread-message events can update the badge while it lives.
 */
package com.meldalio.tworld.hsi.first_time_setup.landing

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseScreenState
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

/**
 * The two strings given to the base class are the screen and flow labels passed alongside the
 * analytics helper.
 */
@HiltViewModel
internal class FTSLandingViewModel @Inject constructor(
    ftsDelegate: FTSDelegate,
    iCmsRepository: ICmsRepository,
    savedStateHandle: SavedStateHandle,
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val navigationManager: NavigationManager,
    languageService: LanguageService,
    private val chatHandler: IChatHandler,
    deeplinkUtils: DeeplinkUtils,
) : HSIBaseViewModel<FTSLandingEvent, HSIBaseScreenState>(
    hsiAnalyticsHelper,
    "Gateway Setup Status Screen",
    "First Time Setup Classic",
) {
    override fun createInitialState(): HSIBaseScreenState = HSIBaseScreenState()

    /**
     * A missing key defaults both flags to false.
     */
    val shouldFinishOnBackPress = savedStateHandle.get<Boolean>("shouldFinishOnBackPress") ?: false
    val isCalledFromMeTab = savedStateHandle.get<Boolean>("isCalledFromMeTab") ?: false

    // Language-specific guide URL from CMS, falling back to the in-app browser deeplink
    private val tlifeInternetGuideURL =
        (if (languageService.getLanguageCode() == "en")
            iCmsRepository.getConfig()?.modules?.hsi?.fts?.tlifeInternetGuideURL
        else
            iCmsRepository.getConfig()?.modules?.hsi?.fts?.tlifeInternetGuideURLSpanish)
            ?: (deeplinkUtils.schemeUri + "inAppBrowser?url=https%3A%2F%2Fwww.acme.example%2Fhome-internet")

    init {
        // The delegate is cleared each time this screen's view model is created.
        ftsDelegate.clear()
        trackEvent(
            "Check Gateway Setup Status",
            "Screen",
            "Is Your Gateway Set Up?"
        )
        // Must be paired with the unregister in onCleared, or EventBus keeps a reference to this
        // view model after it is cleared.
        EventBus.getDefault().register(this)
    }

    override fun onEvent(event: FTSLandingEvent) {
        // Object events are matched with ==, while data class events need an is check because each
        // instance differs.
        when {
            event == FTSLandingEvent.OnMyGatewayIsSetupClicked -> {
                trackEvent(
                    "Setup Status Gateway Already Setup",
                    "Button Click",
                    "My gateway is set up"
                )
                // With isCalledFromMeTab true, the route ends in "isCalledFromMeTab=true"; the
                // router id is a fixed value.
                val navigateUrl = "hsi_std_launch_manual_connect?routerUniqueId=reconnect_journey_skip_verify_router_unique_id&isCalledFromMeTab=$isCalledFromMeTab"

                navigationManager.navigateToRoute(navigateUrl)
            }

            event == FTSLandingEvent.OnINeedToSetupClicked -> {
                trackEvent(
                    "Setup Status Gateway Setup Required",
                    "Button Click",
                    "I need to set up my gateway"
                )

                navigationManager.navigateToRoute("fts")
            }

            event == FTSLandingEvent.OnLearnMoreClicked -> {
                trackEvent(
                    "Learn More About Acme Internet",
                    "Link Click",
                    "Learn more about Acme Internet"
                )
                navigationManager.handleUrl(tlifeInternetGuideURL)
            }

            event is FTSLandingEvent.OnBackClicked -> {
                trackEvent(
                    "Exit Gateway Setup Status Screen",
                    "Button Click",
                    "Back"
                )
                // When finishing, the context must be a ComponentActivity, or the cast throws.
                if (shouldFinishOnBackPress) {
                    (event.context as ComponentActivity).finish()
                } else {
                    navigationManager.navigateToRoot()
                }
            }

            event is FTSLandingEvent.StartLPChat -> {
                // The chat button is disabled and loading is shown until the chat's onClosed
                // callback runs.
                updateState { it.copy(enableChatBot = false, isChatLoading = true) }
                chatHandler.openChat(event.activity, "Landing Screen", onClosed = {
                    updateState {HSIBaseScreenState(enableChatBot = true, unreadMessageBadgeCount = 0, isChatLoading = false)}
                })
            }
            event is FTSLandingEvent.UpdateChatIcon -> {
                // If getChatState does not return a Deferred, or its result is not an Int, the
                // badge count falls back to 0.
                viewModelScope.launch {
                    ((chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: 0).let { unreadCount ->
                        Timber.tag("UnreadMessageCount ")
                        Timber.d(unreadCount.toString())
                        updateState { it.copy(unreadMessageBadgeCount = unreadCount) }
                    }
                }
                // This call runs at once, without waiting for the unread count coroutine above.
                chatHandler.openChatForAgent(event.activity, "Landing Screen",null, onClosed = {
                    updateState { it.copy(enableChatBot = true)  }
                })
            }
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    @Subscribe
    fun onEventBusEvent(event: Any) {
        // Other event types are ignored; a match sets the badge to 1.
        if (event is NotificationUnreadMessageCount.onUnreadMessageuccess) {
            updateState { it.copy(unreadMessageBadgeCount = 1) }
        }
    }
}
