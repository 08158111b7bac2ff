/*
 * Builds a settings sub-menu screen whose contents depend on a menu-type string read from the
 * saved navigation arguments. It keeps only the CMS extra-menu entries for one target page and
 * pairs them with a localized title. After construction, the state holds the header, title and
 * items. The screen then sends events that open a deep link through the navigation manager, log
 * page-view or click analytics, or drive chat. Chat callbacks update the loading, success and
 * unread-badge fields in state.
 */
package com.meldalio.tworld.metab.settings.menuItems

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.ICmsPreferences
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.metab.common.MeTabRootInteractor
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.extensions.toTitleCase
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class MenuItemsViewModel @Inject constructor(
    iAnalyticsHelper: IAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val cmsPreferences: ICmsPreferences,
    private val navigationManager: NavigationManager,
    meTabRootInteractor: MeTabRootInteractor,
    languageService: LanguageService,
    private val chatHandler: IChatHandler
) : BaseViewModel<MenuItemsEvent, MenuItemsState>(iAnalyticsHelper) {

    /**
     * A missing argument becomes an empty string, which matches no branch in init, so the item
     * list stays empty and no title is set.
     */
    private val menuType =
        savedStateHandle.get<String>("SETTING_ACCOUNT_MENU_TYPE").orEmpty()

    /**
     * Holds the localized title of the matched branch and stays empty for an unknown menu type.
     */
    private var title = ""

    init {
        // The header is set before the branch, so an unmatched type still shows the raw menu-type
        // string as its header, with an empty list.
        updateState {
            copy(
                menuHeader = menuType, menuItems = emptyList()
            )
        }

        when (menuType) {
            "billingAndPayments" -> {
                // A null menu from preferences becomes an empty list through orEmpty below. A
                // non-null menu keeps only the entries that target the billing and payments page.
                val items =
                    cmsPreferences.getAdditionalMenu()?.filter { it.targetPage == TargetPage.SETTINGS_BILLING_PAYMENTS }

                title = languageService.getFormattedString(R.string.settings_invoice)
                updateState {
                    copy(
                        menuTitle = title, menuItems = items.orEmpty()
                    )
                }
            }

            "permissionsAndControls" -> {
                val items =
                    cmsPreferences.getAdditionalMenu()?.filter { it.targetPage == TargetPage.SETTINGS_PERMISSIONS }

                title = languageService.getFormattedString(R.string.settings_permissions)
                updateState {
                    copy(
                        menuTitle = title, menuItems = items.orEmpty()
                    )
                }
            }

            "security" -> {
                val items =
                    cmsPreferences.getAdditionalMenu()?.filter { it.targetPage == TargetPage.SETTINGS_SECURITY }

                title = languageService.getFormattedString(R.string.settings_security)
                updateState {
                    copy(
                        menuTitle = title, menuItems = items.orEmpty()
                    )
                }
            }

            "deviceSettings" -> {
                // Follows the same pattern as the other branches; the "deviceSettings" type uses
                // the configuration string resource as its title.
                val items = cmsPreferences.getAdditionalMenu()
                    ?.filter { it.targetPage == TargetPage.SETTINGS_DEVICE_SETTINGS }
                title = languageService.getFormattedString(R.string.settings_configuration)

                updateState {
                    copy(
                        menuTitle = title, menuItems = items.orEmpty()
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * A page view gives the event name "User <T> Screen" with key "page_view". A click gives "<T>
     * Clicked" with key "click_to_action". Here <T> is the title after toTitleCase.
     */
    fun trackAnalyticsEvent(
        title: String, screen: String, isPageView: Boolean
    ) {
        var clickOrPageKey = "page_view"
        var clickOrPageValue = "Screen"
        var event =
            "User ${title.toTitleCase()} Screen"

        if (!isPageView) {
            clickOrPageKey = "click_to_action"
            clickOrPageValue = "Button Click"
            event = "${title.toTitleCase()} Clicked"
        }

        // The page-view or click key is added as a computed entry with value "1", so each event
        // carries exactly one of the two keys.
        val attributes = hashMapOf(
            "action" to clickOrPageValue,
            "label" to title.toTitleCase(),
            "screen_name" to screen,
            "sub_category" to "Account Settings",
            "channel" to "Me",
            "sub_section" to "Settings",
            "event_version" to 2,
            "event_version" to 2,
            clickOrPageKey to "1"
        )

        // Category and action are fixed, so only the event name and attributes differ between
        // calls.
        trackEvent(
            category = "Account Overview",
            action = "Event Attribute",
            name = event,
            props = attributes
        )
    }

    override fun onEvent(event: MenuItemsEvent) {
        when (event) {
            is MenuItemsEvent.OnDeeplinkClicked -> {
                navigationManager.handleUrl(event.url)
            }
            is MenuItemsEvent.OnLoadScreenAnalyticsEvent -> {
                // A missing screen name is sent as an empty string.
                trackAnalyticsEvent(
                    title = event.title.toString(),
                    screen = event.screen.orEmpty(),
                    isPageView = true
                )
            }
            is MenuItemsEvent.OnClickAnalyticsEvent -> {
                trackAnalyticsEvent(
                    title = event.title.toString(),
                    screen = event.screen.orEmpty(),
                    isPageView = false
                )
            }

            is MenuItemsEvent.StartLPChat -> {
                // Loading is set and success is cleared before the chat opens, so an earlier
                // success does not linger while waiting.
                updateState {
                    copy(isChatLoading = true, success = false)
                }
                // The callback clears loading, resets the unread badge to zero and marks success.
                chatHandler.openChat(event.activity, "Setting Screen") {
                    updateState {
                        copy(isChatLoading = false, unreadMessageBadgeCount = 0, success = true)
                    }
                }
            }

            is MenuItemsEvent.UpdateChatIcon -> {
                // The unread count is fetched in a coroutine, so openChatForAgent below runs
                // without waiting for it.
                viewModelScope.launch {
                    // The chat state is awaited only if it is a Deferred, and its result is used
                    // only if it is an Int. Any other shape gives a badge count of 0.
                    val unreadMessageCount = (chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: 0

                    Timber.tag("UnreadMessageCount ").d(unreadMessageCount.toString())

                    updateState { copy(unreadMessageBadgeCount = unreadMessageCount) }
                }
                // This callback sets only success and leaves the loading and badge fields
                // unchanged.
                chatHandler.openChatForAgent(event.activity, "Setting Screen", null) {
                    updateState {
                        copy(success = true)
                    }
                }
            }
        }
    }

    /**
     * Supplies the starting state for the base class; the updateState calls in init copy from it,
     * with every flag cleared and the list empty.
     */
    override fun createInitialState(): MenuItemsState {
        return MenuItemsState(
            menuHeader = "",
            menuTitle = "",
            menuItems = emptyList(),
            enableChatBot = false,
            isChatLoading = false,
            unreadMessageBadgeCount = 0,
            success = false
        )
    }
}
