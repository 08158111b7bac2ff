/*
 * Drives the account profile settings screen. On creation it loads the extra menu groups and reads
 * the stored user profile and CMS config into state. It then handles screen events by navigating,
 * opening chat or sending analytics. Every state change goes through updateState from
 * BaseViewModel, including changes made from coroutines and chat callbacks. isSyncUpEligible
 * passes this view model and a shared boolean holder to SyncUpEligibilityCheck, which writes the
 * answer into that holder.
 */
package com.meldalio.tworld.metab.settings.profile

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.metab.common.MeTabRootInteractor
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.toTitleCase
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.model.AccountTypeSubType
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.utils.hasAccountAccess
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref
import timber.log.Timber

@HiltViewModel
class AccountProfileViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    val authServiceProvider: AuthServiceProvider,
    private val meTabRootInteractor: MeTabRootInteractor,
    val iCmsRepository: ICmsRepository,
    private val chatHandler: IChatHandler
) :
    BaseViewModel<AccountProfileEvent, AccountProfileState>(mAnalyticsHelper) {


    init {
        // The menu fetch runs in viewModelScope, so the profile flags below are set without
        // waiting for it.
        viewModelScope.launch {
            val menuGroups = meTabRootInteractor.getAdditionalMenu()

            updateState { it.copy(loading = true) }
            // A null menu result is the only failure signal here; it sets a fixed error message
            // and keeps the previous menuItems.
            if (menuGroups != null) {
                updateState { state ->
                    state.copy(
                        menuItems = menuGroups,
                        loading = false,
                        error = null
                    )
                }
            } else {
                updateState {
                    it.copy(
                        loading = false,
                        error = "Something went wrong"
                    )
                }
            }
        }

        // Read once outside the state lambda; any missing link in the profile chain gives null.
        val accountTypeSubType =
            authServiceProvider.getStoredUserProfile()?.profile?.userProfile?.accountTypeSubType

        updateState {
            val userProfile = authServiceProvider.getStoredUserProfile()
            // Stays null, not false, when no stored profile exists.
            val isEligibleUserForAccountAccess = userProfile?.hasAccountAccess()
            it.copy(
                isEmploymentVerificationAvailable = iCmsRepository.getConfig()?.modules?.me?.additionalMenuSettings?.isEmploymentVerificationAvailable,
                isEmployeeLineDesignationAvailable = (accountTypeSubType == AccountTypeSubType.SY),
                isEligibleUserForAccountAccess = isEligibleUserForAccountAccess
            )

        }


    }

    /**
     * isHandleEvent true describes a page view: action "Screen", key "page_view" and label "User
     * Profile Settings Screen". False describes a click: action "Button Click", key
     * "click_to_action", and a label made of the title-cased title followed by " Clicked".
     */
    private fun trackAnalytics(title: String, isHandleEvent: Boolean = false) {
        val subCategory = "Account Settings"
        val action = if (!isHandleEvent) "Button Click" else "Screen"
        val attributeKey =
            if (isHandleEvent) "page_view" else "click_to_action"
        val attributeValue = "1"
        val channel = "Me"
        val label =
            if (!isHandleEvent) "${
                title.toTitleCase()
            } Clicked" else "User Profile Settings Screen"
        val subSection = "Settings"
        val eventVersion = 2

        val screenName = "Profile"
        // The map's label is the title-cased title without the " Clicked" suffix. The chosen
        // attribute key always maps to "1".
        val analytics = mapOf(
            "action" to action,
            "label" to title.toTitleCase(),
            "screen_name" to screenName,
            "sub_category" to subCategory,
            "channel" to channel,
            "sub_section" to subSection,
            "event_version" to eventVersion,
            "event_version" to eventVersion,
            attributeKey to attributeValue
        )

        trackEvent(
            "Account Overview",
            null,
            "Event Attribute",
            label,
            analytics
        )
    }

    /**
     * Reads the cached profile; blocks the caller until it is read.
     */
    fun isSyncUpEligible(): Boolean {
        // A mutable holder lets SyncUpEligibilityCheck return its result through a field it can
        // write.
        val isSyncUp = Ref.BooleanRef()
        runBlocking { SyncUpEligibilityCheck(this@AccountProfileViewModel, isSyncUp).run() }
        return isSyncUp.element
    }

    /**
     * Only the first matching branch runs for each event.
     */
    override fun onEvent(event: AccountProfileEvent) {
        if (event is AccountProfileEvent.OnDeeplinkClicked) {
            navigationManager.handleUrl(event.url)
        } else if (event is AccountProfileEvent.OnLoadScreenAnalytics) {
            trackAnalytics(event.title.toString(), true)
        } else if (event is AccountProfileEvent.OnClickAnalytics) {
            trackAnalytics(event.title.toString(), false)
        } else if (event is AccountProfileEvent.StartLPChat) {
            // The icon is hidden and the chat marked as starting before the chat opens. The
            // callback shows the icon again, clears the start flag and resets the badge to 0.
            updateState { it.copy(showChatIcon = false, startLPChat = true) }
            chatHandler.openChat(event.activity, "Setting Screen") {
                updateState { it.copy(showChatIcon = true, startLPChat = false, unreadMessageBadgeCount = 0) }
            }
        } else if (event is AccountProfileEvent.UpdateChatIcon) {
            viewModelScope.launch {
                // The count is awaited only when getChatState returns a Deferred whose result is
                // an Int; any other shape gives 0.
                val unreadCount = (chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: 0
                Timber.tag("UnreadMessageCount ").d(unreadCount.toString())
                updateState { it.copy(unreadMessageBadgeCount = unreadCount) }
            }

            val activity = event.activity
            val screen = "Setting Screen"

            // This call runs right after the coroutine is launched, without waiting for the unread
            // count. Its callback only shows the icon again.
            chatHandler.openChatForAgent(activity, screen, null) {
                updateState {
                    it.copy(
                        showChatIcon = true
                    )
                }
            }

        } else if (event == AccountProfileEvent.OnContactNumberClicked) {
            navigationManager.navigateToRoute(NavigationBase.meSyncupMsisdn.destination)

        }
    }

    /**
     * The values fill AccountProfileState's constructor by position, so reordering that
     * constructor's parameters changes which field gets each value.
     */
    override fun createInitialState(): AccountProfileState {
        return AccountProfileState(
            listOf(),
            true,
            true,
            null,
            false,
            false,
            false,
            false,
            false,
            0,
            false
        )
    }
}
