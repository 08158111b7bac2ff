/*
 * Draws the settings screen's back-and-title app bar. Whether chat is enabled, the chat loading
 * flag and the unread badge count all come from the state snapshot given at construction, so a new
 * state needs a new instance.
 */
package com.meldalio.tworld.metab.settings.meSettings

import android.app.Activity
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

internal class MeTabSettingsScreenTitleBar(
    private val screenTitle: String,
    private val state: MeTabSettingState,
    private val onEvent: (MeTabSettingEvent) -> Unit,
    private val activity: Activity
) {

    @Composable
    operator fun invoke() {
        // A chat click sends StartLPChat with the stored activity through onEvent.
        TWBackTitleAppBar(
            title = screenTitle,
            enableChat = state.enableChatBot,
            isChatLoading = state.isChatLoading,
            chatClickAction = { onEvent(MeTabSettingEvent.StartLPChat(activity)) },
            unreadMessageBadgeCount = state.unreadMessageBadgeCount,
            backIconLayoutId = "me_setting_button_back",
            layoutId = "me_setting_title"
        )
    }
}
