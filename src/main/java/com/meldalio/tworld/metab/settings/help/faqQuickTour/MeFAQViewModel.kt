package com.meldalio.tworld.metab.settings.help.faqQuickTour

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.metab.common.MeTabRootInteractor
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

/**
 * The FAQ list is the additional menu's SETTINGS_HELP_FAQ items.
 */
@HiltViewModel
class MeFAQViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val meTabRootInteractor: MeTabRootInteractor,
    private val chatHandler: IChatHandler
) : BaseViewModel<MeFAQEvents, MeFAQScreenState>(analyticsHelper) {

    init {
        viewModelScope.launch {
            val menu = meTabRootInteractor.getAdditionalMenu().orEmpty()
            updateState { it.copy(dataList = menu.filter { item -> item.targetPage == TargetPage.SETTINGS_HELP_FAQ }) }
        }
    }

    override fun onEvent(event: MeFAQEvents) {
        when (event) {
            is MeFAQEvents.FAQScreenEvent -> trackEvent(
                category = "Account Overview",
                action = "Event Attribute",
                name = "User Manage FAQ Screen",
                props = mapOf(
                    "action" to "Screen",
                    "label" to "FAQ",
                    "screen_name" to "Help & Support",
                    "sub_category" to "Account Settings",
                    "channel" to "Me",
                    "page_view" to "1"
                )
            )

            is MeFAQEvents.NavigateToDeeplink -> navigationManager.handleUrl(event.url)

            is MeFAQEvents.StartLPChat -> {
                updateState { it.copy(isChatLoading = true, enableChatBot = false) }
                chatHandler.openChat(event.activity, "FAQ Screen") {
                    updateState { it.copy(enableChatBot = true, unreadMessageBadgeCount = 0, isChatLoading = false) }
                }
            }

            is MeFAQEvents.UpdateChatIcon -> {
                viewModelScope.launch {
                    val unreadCount = (chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: 0
                    updateState { it.copy(unreadMessageBadgeCount = unreadCount) }
                }
                chatHandler.openChatForAgent(event.activity, "FAQ Screen", null) {
                    updateState { it.copy(enableChatBot = true) }
                }
            }
        }
    }

    override fun createInitialState() = MeFAQScreenState()
}
