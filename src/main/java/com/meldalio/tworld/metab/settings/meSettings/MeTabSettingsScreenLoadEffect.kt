/*
 * Sends the screen-load event first, then a chat-icon update for the activity, in that order.
 */
package com.meldalio.tworld.metab.settings.meSettings

import android.app.Activity

internal suspend fun loadScreenEffect(
    onEvent: (MeTabSettingEvent) -> Unit,
    activity: Activity,
) {
    onEvent(MeTabSettingEvent.OnLoadScreen)
    onEvent(MeTabSettingEvent.UpdateChatIcon(activity))
}
