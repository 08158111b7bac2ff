/*
 * Renders the FAQ help screen from a state object it does not modify, and reports every user
 * action and lifecycle moment to the caller through onEvent. The top bar shows the FAQ title and a
 * chat button whose enabled, loading and unread-badge values come straight from the state. The
 * scrollable body lists state.dataList inside one card, and tapping an entry emits a navigation
 * event for its deeplink. When first composed, the screen asks for a chat icon refresh once, then
 * emits a screen event on every resume.
 */
package com.meldalio.tworld.metab.settings.help.faqQuickTour

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldalio.tworld.metab.settings.meSettings.SettingsItem
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun MeFAQScreen(
    state: MeFAQScreenState,
    onEvent: (MeFAQEvents) -> Unit
) {

    val context = LocalContext.current
    // The unchecked cast requires the composition to be hosted with an Activity as its context,
    // and it throws a ClassCastException otherwise.
    val activity = context as Activity

    TWScaffold(modifier = Modifier
        .fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = LocalLanguageService.current.getFormattedString(R.string.faq),
                enableChat = state.enableChatBot,
                isChatLoading = state.isChatLoading,
                chatClickAction = {
                    onEvent(MeFAQEvents.StartLPChat(activity))
                },
                unreadMessageBadgeCount = state.unreadMessageBadgeCount,
                backIconLayoutId = "me_setting_faq_button_back",
                layoutId = "me_setting_faq_title"
            )

        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TWCard(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(LocalTWValues.current.paddings.large),
                    content = {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Only the last entry skips its divider: with three items, indices 0
                            // and 1 draw one and index 2 does not. The layout id carries the
                            // index, so ids follow list order.
                            state.dataList.forEachIndexed { index, item ->
                                val isLastItem = index == state.dataList.size - 1
                                SettingsItem(additionalMenuResponseItem = item,
                                    drawDivider = isLastItem.not(),
                                    parentLayoutId = "me_setting_faq_button_item_$index",
                                    overrideText = item.label ?: "",
                                    onClick = remember(onEvent) {
                                        {
                                            // Entries with a null deeplink are ignored on click.
                                            it.deeplink?.let {
                                                onEvent(MeFAQEvents.NavigateToDeeplink(it))
                                            }
                                        }
                                    })
                            }
                        }
                    })
            }
            val lifecycleOwner = LocalLifecycleOwner.current
            // call on loading
            LaunchedEffect(Unit) {
                // Keyed on Unit, this runs once each time the screen enters composition.
                onEvent(MeFAQEvents.UpdateChatIcon(activity))
                // This suspends until the effect is cancelled when the screen leaves composition.
                // It re-runs its block each time the lifecycle reaches RESUMED, so the screen
                // event fires on the first show and on every return to the foreground.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    onEvent(MeFAQEvents.FAQScreenEvent)
                }
            }
        }
    )
}
