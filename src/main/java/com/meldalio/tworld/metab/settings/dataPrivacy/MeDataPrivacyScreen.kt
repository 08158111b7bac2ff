/*
 * Renders the data privacy settings screen and reports every user action and lifecycle moment to
 * the caller through onEvent, with no state of its own. While state.isLoading is set it shows only
 * a centred spinner. Otherwise a scaffold with a chat-enabled app bar holds a scrolling card of
 * SettingsItem rows built from state.dataList. A trailing delete kids watch profile row is added
 * when the user is authenticated and eligible. Two effects run in the background: one sends the
 * auth check and chat icon update once on entering composition, and the other sends a screen event
 * on each resume.
 */
package com.meldalio.tworld.metab.settings.dataPrivacy

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.metab.settings.meSettings.SettingsItem
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun MeDataPrivacyScreen(state: MeDataPrivacyScreenState, onEvent: (MeDataPrivacyEvents) -> Unit) {

    // Precondition: the composition must be hosted by an Activity, because this unchecked cast
    // throws otherwise. The same activity instance is passed in both the chat icon event and the
    // chat start event.
    val getActivity = LocalContext.current as Activity

    // Update Chatbot icon
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition, not on
        // recomposition. The auth status check is sent before the chat icon update, in that order.
        onEvent(MeDataPrivacyEvents.CheckAuthStatus)
        onEvent(MeDataPrivacyEvents.UpdateChatIcon(getActivity))
    }

    // While loading, neither the scaffold nor the app bar is composed, so the chat button is
    // unavailable until loading ends.
    if (state.isLoading) {
        // Center a loader if the data is in loading state
        Column(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.semanticModifier(testTag = "me_setting_manage_data_loader")
            )
        }
    } else {
        // The app bar takes its chat enablement, loading flag and unread badge count straight from
        // state. A chat tap only emits StartLPChat with the activity.
        TWScaffold(
            topBar = {
                TWBackTitleAppBar(
                    title = LocalLanguageService.current.getFormattedString(R.string.text_label_topbar_dataprivacy),
                    enableChat = state.enableChatBot,
                    isChatLoading = state.isChatLoading,
                    chatClickAction = {
                        onEvent(MeDataPrivacyEvents.StartLPChat(getActivity))
                    },
                    unreadMessageBadgeCount = state.unreadMessageBadgeCount,
                    layoutId = "me_setting_manage_data_title"
                )
            },
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The vertical scroll lets the card grow past the screen height. rememberScrollState
            // keeps the scroll position across recompositions.
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(
                        rememberScrollState()
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                TWCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(LocalTWValues.current.paddings.cardPadding)
                ) {

                    Column(modifier = Modifier) {
                        // Read once and used twice: for the last-index divider check and as the
                        // test tag index of the optional extra row.
                        val dataItemSize = state.dataList.size

                        // Only the final list entry can go without a divider. For example, with
                        // three items and an unauthenticated or ineligible user, index 2 has none
                        // and indices 0 and 1 keep theirs.
                        state.dataList.forEachIndexed { index, item ->

                            var isEnable = true

                            // the last list item has no divider unless the delete kids watch profile item follows it
                            if (index == dataItemSize - 1
                                && (state.isUserAuthenticated.not()
                                        || state.isSyncupKidsWatchEligible.not())
                            ) isEnable = false

                            // Test tags are numbered by position, e.g. the first row gets the
                            // suffix _0. The click lambda is remembered per onEvent instance, so
                            // it is rebuilt only when onEvent changes. A click whose data has no
                            // deeplink emits nothing, and a null label is shown as empty text.
                            SettingsItem(
                                additionalMenuResponseItem = item,
                                drawDivider = isEnable,
                                parentLayoutId = "me_setting_manage_data_button_item_" + index,
                                overrideText = item.label ?: "",
                                onClick = remember(onEvent) {
                                    { data ->
                                        data.deeplink?.let { deeplink ->
                                            onEvent(MeDataPrivacyEvents.NavigateToDeeplink(deeplink))
                                        }
                                    }
                                }
                            )
                        }

                        // adding delete kids watch profile item when user is authenticated and eligible for kids watch
                        if (state.isUserAuthenticated && state.isSyncupKidsWatchEligible) {
                            // This item, always last, has no divider. Its test tag
                            // continues the list numbering, so with three list items the tag ends
                            // in 3.
                            SettingsItem(
                                additionalMenuResponseItem = AdditionalMenuResponseItem(
                                    label = LocalLanguageService.current.getFormattedString(
                                        R.string.text_label_delete_kids_watch_profile
                                    ),
                                    deeplink = "delete_kids_watch_profile"
                                ),
                                drawDivider = false,
                                parentLayoutId = "me_setting_manage_data_button_item_" + dataItemSize,
                                overrideText = LocalLanguageService.current.getFormattedString(
                                    R.string.text_label_delete_kids_watch_profile
                                ),
                                onClick = remember(onEvent) {
                                    { data ->
                                        data.deeplink?.let { deeplink ->
                                            onEvent(MeDataPrivacyEvents.NavigateToDeeplink(deeplink))
                                            // Both events fire only when the clicked data carries
                                            // a deeplink: navigation is emitted first, then the
                                            // click event.
                                            onEvent(MeDataPrivacyEvents.DeleteKidsWatchClickEvent)
                                        }
                                    }
                                })

                        }
                    }
                }
            }
        }
    }

    // The lifecycle owner is captured from the composition so the effect below can follow the
    // host's lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Call the onEvent(MeDataPrivacyEvents.MeDataPrivacyScreenEvent) after return back from other screen
    LaunchedEffect(Unit) {
        // repeatOnLifecycle runs the block each time the lifecycle reaches RESUMED and cancels it
        // when the lifecycle drops below that state. The event therefore also fires on the first
        // resume after the screen opens, not only when returning from another screen.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            onEvent(MeDataPrivacyEvents.MeDataPrivacyScreenEvent)
        }
    }

}
