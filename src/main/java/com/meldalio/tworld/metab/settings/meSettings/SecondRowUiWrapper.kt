/*
 * Renders the state's more-settings entries as one rounded card of stacked rows and turns each row
 * click into events for the caller. A click always emits an analytics event first, then a deeplink
 * event only when the clicked item carries a deeplink.
 */
package com.meldalio.tworld.metab.settings.meSettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun secondRowUI(
    state: MeTabSettingState,
    onEvent: (MeTabSettingEvent) -> Unit
) {
    // An empty list still draws the card, with an empty column inside it.
    val moreSettingsList = state.moreSettingsList

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(8.dp),
    )
    {
        // All moreSettingsList items inside one box
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With three items, rows 0 and 1 show a separator and row 2 does not, and the tags run
            // from me_setting_button_item_0 to me_setting_button_item_2.
            moreSettingsList.forEachIndexed { index, item ->
                SettingsItem(
                    item = item,
                    isSeparatorVisible = index != moreSettingsList.lastIndex,
                    testTag = "me_setting_button_item_$index",
                    onItemClicked = remember(onEvent) {
                        { item ->
                            onEvent(MeTabSettingEvent.OnAnalyticsEvent(item))

                            // The lambda reads its own item parameter, handed back by
                            // SettingsItem, rather than the loop variable, so a handler remembered
                            // against onEvent alone still reports the clicked row.
                            item.deeplink?.let {
                                onEvent(MeTabSettingEvent.OnDeeplinkClicked(it))
                            }
                        }
                    }
                )
            }
        }
    }
}
