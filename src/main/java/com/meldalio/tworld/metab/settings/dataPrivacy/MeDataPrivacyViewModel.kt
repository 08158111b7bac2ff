/*
 * Backs the data-privacy settings screen. On creation it registers with the global EventBus, loads
 * the CMS additional-menu entries aimed at the data-privacy page into state, and logs a screen
 * view. UI events come in through onEvent, which opens deep links, checks the auth level and
 * SyncUP KidsWatch eligibility from the cached profile, tracks clicks and drives the chat button
 * and badge. Unread-message events from the EventBus set the badge. The registration in init is
 * undone in onCleared, so the two must stay paired.
 */
package com.meldalio.tworld.metab.settings.dataPrivacy

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.ICmsPreferences
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

@HiltViewModel
class MeDataPrivacyViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val authServiceProvider: AuthServiceProvider,
    private val mCmsPreferences: ICmsPreferences,
    private val navigationManager: NavigationManager,
    private val chatHandler: IChatHandler,
) : BaseViewModel<MeDataPrivacyEvents, MeDataPrivacyScreenState>(mAnalyticsHelper) {

    init {
        // This registration is what lets the @Subscribe method below receive events.
        EventBus.getDefault().register(this)
        // If getAdditionalMenu returns null, filter is skipped but let still runs with null, so
        // dataList becomes an empty list.
        mCmsPreferences.getAdditionalMenu()?.filter {
            it.targetPage == TargetPage.SETTINGS_DATAPRIVACY
        }.let {
            updateState { prev -> prev.copy(dataList = (it ?: emptyList())) }
        }
        // The fourth argument is the label; subCategory stays null.
        trackAnalytics("Manage My Data Screen", "Screen", "Manage My Data", "Manage My Data")
    }

    /**
     * Arguments are positional in the order of the MeDataPrivacyScreenState constructor, so
     * reordering its parameters silently changes their meaning here.
     */
    override fun createInitialState(): MeDataPrivacyScreenState =
        MeDataPrivacyScreenState(emptyList(), false, true, false, false, 0, false)

    fun trackAnalytics(
        eventName: String,
        action: String,
        subSection: String,
        label: String? = null,
        subCategory: String? = null,
    ) {
        // Omitted label or subCategory are still sent as null values; screen_name and channel are
        // fixed for this screen.
        trackEvent(
            "Me",
            action = "Event Attribute",
            name = eventName,
            props = mapOf(
                "action" to action,
                "sub_category" to subCategory,
                "label" to label,
                "sub_section" to subSection,
                "screen_name" to "Manage My Data",
                "channel" to "Me"
            )
        )
    }

    override fun onEvent(event: MeDataPrivacyEvents) {
        when (event) {
            is MeDataPrivacyEvents.NavigateToDeeplink -> {
                // Navigation always happens first. The click is logged only when the URL carries
                // ?tag=request_or_delete_my_info.
                navigationManager.handleUrl(event.url)
                val uri = Uri.parse(event.url)
                if (uri.getQueryParameter("tag") == "request_or_delete_my_info") {
                    trackAnalytics("Delete My Info Click", "Button Click", "Manage My Data", "Delete My Info")
                }
            }

            is MeDataPrivacyEvents.CheckAuthStatus -> {
                // isLoading is set true up front, and every branch below sets it back to false.
                updateState { it.copy(isLoading = true) }
                // When the auth level is not allowed, the profile is never read and the user is
                // marked unauthenticated.
                if (authServiceProvider.getAuthLevel().isAuthLevelAllowed()) {
                    viewModelScope.launch {
                        // When the cached profile is null, only loading is cleared and
                        // isUserAuthenticated keeps its previous value.
                        val datum = authServiceProvider.getCachedUserProfile()
                        if (datum != null) {
                            updateState { prevState ->
                                // Number of eligible SyncUP KidsWatch services on the profile
                                val serviceIdCount =
                                    datum.profile.serviceProfile?.eligibilityProfile?.count { it.serviceType == "SYNCUP_KIDSWATCH" && it.eligible == true } ?: 0
                                // For example, two eligibility entries with only one
                                // SYNCUP_KIDSWATCH having eligible == true gives a count of 1, so
                                // the flag is true. A missing serviceProfile gives 0, so the flag
                                // is false. A null eligible counts as not eligible.
                                prevState.copy(
                                    isLoading = false,
                                    isUserAuthenticated = true,
                                    isSyncupKidsWatchEligible = serviceIdCount > 0
                                )
                            }
                        } else {
                            updateState { it.copy(isLoading = false) }
                        }
                    }
                } else {
                    updateState { it.copy(isLoading = false, isUserAuthenticated = false) }
                }
            }

            MeDataPrivacyEvents.MeDataPrivacyScreenEvent -> {
                trackAnalytics(
                    "Me Settings-manage_my_data Screen",
                    "Screen",
                    "Settings",
                    subCategory = "Settings-manage_my_data"
                )
            }

            is MeDataPrivacyEvents.StartLPChat -> {
                // The chat button stays disabled and loading is shown until openChat's callback
                // re-enables it and clears the badge.
                updateState { it.copy(enableChatBot = false, isChatLoading = true) }
                chatHandler.openChat(event.activity, "Data Privacy Screen") {
                    updateState {
                        it.copy(
                            enableChatBot = true,
                            unreadMessageBadgeCount = 0,
                            isChatLoading = false
                        )
                    }
                }
            }

            is MeDataPrivacyEvents.UpdateChatIcon -> {
                viewModelScope.launch {
                    // The badge count is used only if getChatState returns a Deferred whose result
                    // is an Int; in every other case it falls back to 0.
                    val result = (chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: 0
                    Timber.tag("UnreadMessageCount ").d(result.toString())
                    updateState { prev ->
                        prev.copy(unreadMessageBadgeCount = result)
                    }
                }
                // This call does not wait for the count coroutine above. Its callback only
                // re-enables the chat button.
                chatHandler.openChatForAgent(event.activity, "Data Privacy Screen", null) {
                    updateState { prev ->
                        prev.copy(enableChatBot = true)
                    }
                }
            }

            is MeDataPrivacyEvents.DeleteKidsWatchClickEvent -> {
                trackAnalytics(
                    "Kids Watch Account Delete Click",
                    "Button Click",
                    "Manage My Data",
                    "Kids Watch Account Delete"
                )
            }
        }
    }

    override fun onCleared() {
        // Unregistering here balances the registration in init.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * Any event type is accepted. Only the unread-message success type is handled, and it sets the
     * badge to 1 instead of a real count. All other events are ignored.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {

        when (event) {
            is NotificationUnreadMessageCount.onUnreadMessageuccess -> {
                updateState { it.copy(unreadMessageBadgeCount = 1) }

            }
        }
    }
}
