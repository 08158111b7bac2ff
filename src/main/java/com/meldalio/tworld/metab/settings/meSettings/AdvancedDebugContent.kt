/*
 * Renders a single settings row labeled Advanced Debug with no right icon, and its click sends
 * OnAdvancedDebugClick through the supplied onEvent callback.
 */
package com.meldalio.tworld.metab.settings.meSettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem

@Composable
internal fun AdvancedDebugContent(
    onEvent: (MeTabSettingEvent) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        SettingsItem(
            item = AdditionalMenuResponseItem(
                description = "Advanced Debug",
            ), rightIconVisible = false, idPrefix = "me_setting_button_item_",
            clickHandler = remember(onEvent) {
                { onEvent(MeTabSettingEvent.OnAdvancedDebugClick) }
            },
        )
    }
}
