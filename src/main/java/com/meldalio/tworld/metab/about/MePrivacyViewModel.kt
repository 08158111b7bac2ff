package com.meldalio.tworld.metab.about

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.metab.common.MeTabRootInteractor
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.utils.hasSyncupKidsDevice
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

/**
 * Each brand section lists the additional menu's items of its target page.
 */
@HiltViewModel
class MePrivacyViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val meTabRootInteractor: MeTabRootInteractor,
    private val cmsRepository: ICmsRepository,
    private val authServiceProvider: AuthServiceProvider,
    private val chatHandler: IChatHandler
) : BaseViewModel<MePrivacyEvents, MePrivacyScreenState>(analyticsHelper) {

    init {
        viewModelScope.launch {
            val menu = meTabRootInteractor.getAdditionalMenu().orEmpty()
            val syncUpKids = authServiceProvider.getCachedUserProfile()?.hasSyncupKidsDevice() == true
            updateState {
                it.copy(
                    tMobileList = menu.filter { item -> item.targetPage == TargetPage.SETTINGS_GENERAL },
                    tuesDayList = menu.filter { item -> item.targetPage == TargetPage.SETTINGS_TUESDAY },
                    connectList = menu.filter { item -> item.targetPage == TargetPage.SETTINGS_CONNECT },
                    homeInternetList = menu.filter { item -> item.targetPage == TargetPage.SETTINGS_HSI },
                    isSyncUpKidsCardVisible = syncUpKids,
                    privacyDashboard = cmsRepository.getConfig()?.modules?.me?.privacyDashboard
                )
            }
        }
    }

    override fun onEvent(event: MePrivacyEvents) {
        when (event) {
            is MePrivacyEvents.NavigateToDeeplink -> navigationManager.handleUrl(event.url)
            is MePrivacyEvents.PrivacyScreenLoadedEvent -> track("User Manage ${event.title} Screen", "Screen", event.title, "page_view")
            is MePrivacyEvents.PrivacyScreenClickEvent -> track("${event.title} Clicked", "Button Click", event.title, "click_to_action")
            is MePrivacyEvents.StartLPChat -> {
                updateState { it.copy(isChatLoading = true, enableChatBot = false) }
                chatHandler.openChat(event.activity, "Privacy Screen") {
                    updateState { it.copy(enableChatBot = true, unreadMessageBadgeCount = 0, isChatLoading = false) }
                }
            }
            is MePrivacyEvents.UpdateChatIcon -> {
                viewModelScope.launch {
                    val unreadCount = (chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: 0
                    updateState { it.copy(unreadMessageBadgeCount = unreadCount) }
                }
                chatHandler.openChatForAgent(event.activity, "Privacy Screen", null) {
                    updateState { it.copy(enableChatBot = true) }
                }
            }
        }
    }

    private fun track(name: String, action: String, label: String?, key: String) = trackEvent(
        category = "Account Overview",
        action = "Event Attribute",
        name = name,
        props = mapOf(
            "action" to action,
            "label" to label,
            "screen_name" to "Privacy",
            "sub_category" to "Account Settings",
            "channel" to "Me",
            key to "1"
        )
    )

    override fun createInitialState() = MePrivacyScreenState(
        emptyList(), emptyList(), emptyList(), emptyList(), false, false, 0, false, null
    )
}
