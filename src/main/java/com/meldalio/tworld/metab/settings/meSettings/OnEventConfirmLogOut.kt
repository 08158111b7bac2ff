/*
 * Asks for confirmation before logout only while a chat is active. If the chat handler reports an
 * active chat, a dialog is shown whose confirm button logs out and whose cancel button only logs;
 * otherwise logout runs at once. In both branches the event must be OnLogOut.
 */
package com.meldalio.tworld.metab.settings.meSettings

import com.valsaro.core.ui.common.dialog.Dialogs

internal suspend fun MeTabSettingViewModel.onEventConfirmLogOut(
    event: MeTabSettingEvent,
    title: String,
    description: String,
    positiveText: String,
    negativeText: String
) {
    // Suspends until the active-chat check finishes.
    val status = chatHandler.hasActiveChatAsync().await()
    if (status) {
        Dialogs.show(
            (event as MeTabSettingEvent.OnLogOut).activity,
            title,
            description,
            positiveText,
            negativeText,
            LogOutPositiveClick(this, event),
            NegativeButtonClick
        )
    } else logout(event as MeTabSettingEvent.OnLogOut)
}
