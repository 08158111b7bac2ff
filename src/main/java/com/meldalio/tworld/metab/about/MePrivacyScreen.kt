/*
 * Renders a scrollable privacy screen that shows up to four groups of menu items as cards, each
 * under a localized header, and reports every user action upward through onEvent as
 * MePrivacyEvents. MePrivacyScreen reads the lists and chat flags from state, skips empty groups
 * and hands each remaining group to AboutItemWidget with a fixed index. A click on an item first
 * sends a tracking event and then, if the item has a deeplink, a navigation event. When the screen
 * first enters composition it requests a chat icon update, and it then sends a loaded event each
 * time its lifecycle reaches RESUMED.
 */
package com.meldalio.tworld.metab.about

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.metab.notificationsettings.details.settingCardHeaderUI
import com.meldalio.tworld.metab.settings.meSettings.SettingsItem
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun MePrivacyScreen(
    state: MePrivacyScreenState,
    onEvent: (MePrivacyEvents) -> Unit
) {

    // The cast requires the composition's context to be an Activity itself; any other context
    // throws ClassCastException here.
    val context = LocalContext.current as Activity


    val tMobileList = state.tMobileList
    val tuesDayList = state.tuesDayList
    val connectList = state.connectList
    val homeInternetList = state.homeInternetList

    val languageService = LocalLanguageService.current
    // The same localized title is shown in the app bar and sent as the payload of the loaded
    // event.
    val pageTitle = languageService.getFormattedString(R.string.setting_personal_data_privacy_entry_menuitem_how_we_handle_your_data)

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = pageTitle,
                enableChat = state.enableChatBot,
                unreadMessageBadgeCount = state.unreadMessageBadgeCount,
                isChatLoading = state.isChatLoading,
                chatClickAction = { onEvent(MePrivacyEvents.StartLPChat(context)) },
                backIconLayoutId = "me_setting_privacy_button_back",
                layoutId = "me_setting_privacy_title"
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // Each group has a fixed index from 1 to 4, so header layout ids stay stable when
                // other groups are hidden; the Tuesday header is always
                // me_setting_privacy_label_2.
                if (tMobileList.isNotEmpty())
                    AboutItemWidget(
                        languageService.getFormattedString(R.string.setting_personal_data_t_mobile),
                        tMobileList,
                        1
                    ) { event ->
                        onEvent(event)
                    }

                if (tuesDayList.isNotEmpty())
                    AboutItemWidget(
                        languageService.getFormattedString(R.string.setting_personal_data_tuesday),
                        tuesDayList,
                        2
                    ) { event ->
                        onEvent(event)
                    }

                // Unlike the other groups, this one also needs the isSyncUpKidsCardVisible flag,
                // so a non-empty list can still be hidden.
                if (connectList.isNotEmpty() && state.isSyncUpKidsCardVisible)
                AboutItemWidget(
                    languageService.getFormattedString(R.string.setting_personal_data_connect_magenta),
                    connectList,
                    3
                ) { event ->
                    onEvent(event)
                }

                if (homeInternetList.isNotEmpty())
                    AboutItemWidget(
                        languageService.getFormattedString(R.string.setting_personal_data_magenta_zuhause),
                        homeInternetList,
                        4
                    ) { event ->
                        onEvent(event)
                    }

                // This spacer leaves space below the last card at the bottom of the scroll area.
                Spacer(
                    modifier = Modifier.height(
                        LocalTWValues.current.paddings.medium
                    )
                )
            }

        }
    )
    val lifecycleOwner = LocalLifecycleOwner.current
    // Because the key is Unit, the effect starts once per entry into composition and does not
    // restart on recomposition.
    LaunchedEffect(key1 = Unit) {
        onEvent(MePrivacyEvents.UpdateChatIcon(context))
        // repeatOnLifecycle suspends here and runs the block again on every return to RESUMED, so
        // coming back to this screen sends another loaded event.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            onEvent(MePrivacyEvents.PrivacyScreenLoadedEvent(pageTitle))
        }
    }

}

@Composable
fun ColumnScope.AboutItemWidget(
    title: String?,
    menuItems: List<AdditionalMenuResponseItem>,
    index: Int,
    onEvent: (event: MePrivacyEvents) -> Unit
) {
    // A null or empty title gets a spacer instead of a header, which keeps the gap above the card.
    if (title.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
    } else {
        settingCardHeaderUI(
            title,
            "me_setting_privacy_label_$index"
        )
    }

    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = LocalTWValues.current.paddings.medium)
    ) {
        Column() {
            // Every item except the last gets a divider; with three items, indices 0 and 1 draw
            // one and index 2 does not.
            menuItems.forEachIndexed { itemIndex, item ->
                val hasDivider = itemIndex != menuItems.size - 1
                // A null label is shown as an empty string.
                SettingsItem(
                    additionalMenuResponseItem = item,
                    drawDivider = hasDivider,
                    parentLayoutId = "me_setting_privacy_button_item_$itemIndex",
                    overrideText = item.label ?: ""
                ) {
                    // Tracking tag: the deeplink's "tag" query parameter, else the item label
                    val clickTag: String?

                    val deeplink = it.deeplink
                    if (deeplink != null) {
                        val deeplinkUri = deeplink.toUri()
                        val tagValue: String? = deeplinkUri.getQueryParameter("tag")
                        clickTag = tagValue ?: it.label
                    } else
                        clickTag = it.label
                    // The tracking event is always sent before any navigation event.
                    onEvent(MePrivacyEvents.PrivacyScreenClickEvent(clickTag))
                    // An item without a deeplink sends only the tracking event and does not
                    // navigate.
                    it.deeplink?.let { deepLink ->
                        onEvent(
                            MePrivacyEvents.NavigateToDeeplink(
                                deepLink
                            )
                        )
                    }

                }
            }
        }
    }
}
