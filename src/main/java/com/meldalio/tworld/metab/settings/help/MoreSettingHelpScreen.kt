/*
 * Renders a help screen from a state of menu items, splitting them by target page into a settings
 * card and a support card and sending every user action back through onEvent. On first composition
 * it asks for the chat icon to be refreshed and logs a screen view under the localized title. The
 * body shows a loader while loading and a retry button on error or when there are no items.
 * Otherwise it shows the two cards. Each item tap sends an analytics event, then either a
 * report-issue event or a deeplink event, chosen by the deeplink text.
 */
package com.meldalio.tworld.metab.settings.help

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.metab.notificationsettings.details.settingCardHeaderUI
import com.meldalio.tworld.metab.settings.meSettings.SettingsItem
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun MoreSettingHelpScreen(
    state: MoreSettingHelpState,
    onEvent: (MoreSettingHelpEvent) -> Unit,
) {
    // The cast throws ClassCastException if this composable is hosted in a context that is not an
    // Activity. The Activity is handed to the chat events.
    val context = LocalContext.current as Activity
    // Items with any other target page fall into neither list. They still make menuItems
    // non-empty, but they are never drawn.
    val settingsList = state.menuItems.filter { it.targetPage == TargetPage.SETTINGS_HELP_MORE }
    val moreSettingsList = state.menuItems.filter { it.targetPage == TargetPage.SETTINGS_HELP_SUPPORT }
    val title = LocalLanguageService.current.getFormattedString(R.string.str_mt_more_settings_help)
    // Keyed on Unit, so both events fire once when the screen enters composition, not on later
    // state changes; the title sent is the one resolved at that moment.
    LaunchedEffect(Unit) {
        onEvent(MoreSettingHelpEvent.UpdateChatIcon(context))
        onEvent(MoreSettingHelpEvent.OnLoadScreenAnalyticsEvent(title))
    }
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = title,
                enableChat = state.enableChatBot,
                isChatLoading = state.isChatLoading,
                chatClickAction = {
                    onEvent(MoreSettingHelpEvent.StartLPChat(context))
                },
                unreadMessageBadgeCount = state.unreadMessageBadgeCount,
                layoutId = "me_setting_help_title"
            )
        }
    ) {
        // Branch order matters: loading wins even when an error is also set, so the retry button
        // appears only after loading turns false.
        when {
            state.loading -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    TWCircularProgressIndicator(
                        modifier = Modifier.semanticModifier(testTag = "me_setting_help_loader")
                    )
                }
            }

            // An empty menuItems list is treated like an error, so a fetch that returns no items
            // also shows retry. If items exist but none match either target page, the else branch
            // draws only the settings header and the spacer.
            state.error != null || state.menuItems.isEmpty() -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    TWTextButton(
                        text = LocalLanguageService.current.getFormattedString(R.string.str_atm_try_again),
                        modifier = Modifier.semanticModifier(testTag = "me_setting_help_button_try_again")
                    ) {
                        // The button stays until the state reports loading or items, since this
                        // branch is driven only by state.
                        onEvent(MoreSettingHelpEvent.FetchAdditionMenu)
                    }
                }
            }

            else -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The settings header is drawn whenever content is shown, even if
                        // settingsList is empty. The support header further down is guarded by its
                        // list.
                        settingCardHeaderUI(
                            LocalLanguageService.current.getFormattedString(R.string.str_mt_more_settings_settings),
                            layoutId = "me_setting_help_label_get_more"
                        )
                        if (settingsList.isNotEmpty()) {
                            TWCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentSize()
                                    .padding(horizontal = LocalTWValues.current.paddings.large)
                            ) {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    // Dividers go under every item but the last. With three items,
                                    // indices 0 and 1 get one and index 2 does not.
                                    settingsList.forEachIndexed { index, item ->
                                        SettingsItem(
                                            additionalMenuResponseItem = item,
                                            drawDivider = index != settingsList.size - 1,
                                            parentLayoutId = "me_setting_help_get_more_item_$index",
                                            overrideText = item.label.orEmpty(),
                                            onClick = {
                                                it.deeplink?.let { deepLink ->
                                                    val uri = deepLink.toUri()
                                                    // The analytics label prefers the deeplink's tag
                                                    // query parameter and falls back to the item label,
                                                    // which may itself be null. Items without a deeplink
                                                    // do nothing on tap.
                                                    onEvent(
                                                        MoreSettingHelpEvent.OnAnalyticsEvent(
                                                            label = uri.getQueryParameter("tag") ?: it.label
                                                        )
                                                    )
                                                    // This is a substring test anywhere in the deeplink.
                                                    // A match sends the report-issue event instead of
                                                    // the deeplink event, and analytics has already been
                                                    // sent in either case.
                                                    if (deepLink.contains("help_report_instabug"))
                                                        onEvent(MoreSettingHelpEvent.OnReportIssueClicked)
                                                    else onEvent(
                                                        MoreSettingHelpEvent.OnDeeplinkClicked(deepLink)
                                                    )
                                                }
                                            })
                                    }
                                }
                            }
                        }
                        // The header and card appear only for a non-empty list. The card can still
                        // end up empty if every item is filtered out below.
                        if (moreSettingsList.isNotEmpty()) {
                            settingCardHeaderUI(
                                LocalLanguageService.current.getFormattedString(R.string.str_mt_more_settings_support),
                                layoutId = "me_setting_help_label_get_assistance"
                            )
                            TWCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = LocalTWValues.current.paddings.large)
                                    .wrapContentSize()
                            ) {
                                Column(
                                    modifier = Modifier,
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    // Finds the last item that will actually be drawn, using the
                                    // same two rules as the loop: a non-null deeplink, and not
                                    // hidden by the screen-share check. For items [A, B with the
                                    // marker, C with a null deeplink] and canShowScreenShareItem
                                    // false, the result is 0, so A gets no divider. If nothing is
                                    // drawable the result is -1 and matches no index.
                                    val lastVisibleIndex = moreSettingsList.indexOfLast { entry ->
                                        entry.deeplink != null &&
                                            (state.canShowScreenShareItem || entry.deeplink?.contains("me_help_quarara") != true)
                                    }
                                    moreSettingsList.forEachIndexed { index, item ->
                                        if (!state.canShowScreenShareItem && item.deeplink?.contains("me_help_quarara") == true) return@forEachIndexed
                                        item.deeplink?.let {
                                            // Items whose deeplink is null are skipped without
                                            // output. That keeps them out of both the list and the
                                            // divider calculation above.
                                            SettingsItem(
                                                additionalMenuResponseItem = item,
                                                drawDivider = index != lastVisibleIndex,
                                                parentLayoutId = "me_setting_help_get_assistance_item_$index",
                                                overrideText = item.label.orEmpty(),
                                                onClick = {
                                                    it.deeplink?.let { deepLink ->
                                                        val uri = deepLink.toUri()
                                                        // Same tag-or-label analytics and
                                                        // report-issue-or-deeplink routing as the settings
                                                        // card.
                                                        onEvent(
                                                            MoreSettingHelpEvent.OnAnalyticsEvent(
                                                                label = uri.getQueryParameter("tag") ?: it.label
                                                            )
                                                        )
                                                        if (deepLink.contains("help_report_instabug"))
                                                            onEvent(MoreSettingHelpEvent.OnReportIssueClicked)
                                                        else onEvent(
                                                            MoreSettingHelpEvent.OnDeeplinkClicked(deepLink)
                                                        )
                                                    }
                                                })
                                        }
                                    }
                                }
                            }
                        }
                        // Adds bottom spacing after whichever cards were drawn, and is present
                        // even when both cards are absent.
                        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.default))
                    }
                }
            }
        }
    }
}
