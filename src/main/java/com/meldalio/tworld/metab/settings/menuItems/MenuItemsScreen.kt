/*
 * Renders a settings submenu as a scrollable column that holds one card of tappable items, under a
 * top bar with a back button, a title and an optional chat action. The composable keeps no state
 * of its own. It reads everything from MenuItemsState and reports screen loads, item taps and chat
 * actions upward as MenuItemsEvent values through onEvent, leaving the handling to the caller.
 */
package com.meldalio.tworld.metab.settings.menuItems

import android.app.Activity
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.meldalio.tworld.metab.settings.meSettings.SettingsItem
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.scaffold.TWScaffold

@Composable
fun MenuItemsScreen(
    state: MenuItemsState, onEvent: (MenuItemsEvent) -> Unit
) {
    val twValues = LocalTWValues.current
    // The screen must be hosted where LocalContext is an Activity, because the cast throws
    // otherwise; the same instance goes to both chat events.
    val activity = LocalContext.current as Activity

    // Keyed on Unit, so it runs once when the screen enters composition and not on each
    // recomposition: one screen-view analytics event that uses menuTitle for both arguments, then
    // a chat icon refresh.
    LaunchedEffect(Unit) {
        onEvent(
            MenuItemsEvent.OnLoadScreenAnalyticsEvent(
                state.menuTitle, state.menuTitle
            )
        )
        onEvent(MenuItemsEvent.UpdateChatIcon(activity))
    }

    TWScaffold(
        topBar = {
            TWBackTitleAppBar(
                title = state.menuTitle,
                enableChat = state.enableChatBot,
                isChatLoading = state.isChatLoading,
                layoutId = "me_setting_title",
                backIconLayoutId = "me_setting_button_back",
                chatClickAction = {
                    onEvent(MenuItemsEvent.StartLPChat(activity))
                },
                unreadMessageBadgeCount = state.unreadMessageBadgeCount
            )
        },
        modifier = Modifier.fillMaxSize()
    ) {
        // Remembered so the scroll position survives recompositions.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = twValues.paddings.screenEdge)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(twValues.paddings.screenEdge))

            // With no items the card is skipped entirely, leaving only the top spacer below the
            // app bar.
            if (state.menuItems.isNotEmpty()) {
                TWCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = twValues.literals.cardTop),
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Each row gets a layout ID built from its index, and every row except the
                        // last draws a divider, so three items draw dividers under indexes 0 and
                        // 1. On tap, the analytics name is the deeplink's tag query parameter,
                        // falling back to the label, or to an empty string when that is null too.
                        // The deeplink event is sent only when a deeplink exists.
                        state.menuItems.forEachIndexed { index, data ->
                            SettingsItem(
                                additionalMenuResponseItem = data,
                                drawDivider = index != state.menuItems.size - 1,
                                parentLayoutId = "me_setting_button_item_$index",
                                onClick = {
                                    val analyticsEvent: String = data.deeplink?.let { deeplink ->
                                        Uri.parse(deeplink).getQueryParameter("tag") ?: data.label
                                    } ?: data.label.orEmpty()
                                    onEvent(
                                        MenuItemsEvent.OnClickAnalyticsEvent(
                                            analyticsEvent, state.menuTitle
                                        )
                                    )
                                    data.deeplink?.let { deeplink ->
                                        onEvent(MenuItemsEvent.OnDeeplinkClicked(deeplink))
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
