/*
 * Builds the account section, drawing the state's account entries as rows inside one rounded card
 * padded 16dp on every side. The row content is chosen as a composable lambda before the card is
 * created, with a separate path for exactly one entry. Every row is marked external. A click is
 * reported as an analytics event, followed by a deeplink event when the item has a deeplink.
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
internal fun showAccountSectionUI(
    state: MeTabSettingState,
    onEvent: (MeTabSettingEvent) -> Unit
) {
    val settingsAccountList = state.settingsAccountList

    val modifier = Modifier
        .fillMaxWidth()
        .padding(
            horizontal = 16.dp,
            vertical = 16.dp
        )
    val cornerRadius = 8.dp
    val shape = RoundedCornerShape(cornerRadius)

    val all = settingsAccountList.size
    // Only a size of exactly 1 takes the first branch; a size of 0 or more than 1 goes to the loop
    // below.
    val content: @Composable () -> Unit = if (all == 1) {
        {
            // Only the first account entry is shown
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Index 0 is valid here because this branch runs only when the list holds one
                // entry; that sole row gets no separator.
                val item = settingsAccountList[0]
                // Keying remember on onEvent keeps the same handler across recompositions until
                // the caller passes a new onEvent. The lambda acts on the item that SettingsItem
                // hands back.
                val onClick: (com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem) -> Unit =
                    remember(onEvent) {
                        { item ->
                            onEvent(MeTabSettingEvent.OnAnalyticsEvent(item))
                            item.deeplink?.let { deeplink ->
                                onEvent(MeTabSettingEvent.OnDeeplinkClicked(deeplink))
                            }
                        }
                    }
                SettingsItem(
                    item = item,
                    isSeparatorVisible = false,
                    testTag = "me_setting_account0",
                    isExternal = true,
                    onItemClicked = onClick
                )
            }
        }
    } else {
        {
            // An empty list reaches this branch and yields an empty column inside the card.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                settingsAccountList.forEachIndexed { index, item ->
                    val isSeparatorVisible = index != settingsAccountList.lastIndex
                    // Tags follow the index, so two entries get me_setting_account0 and
                    // me_setting_account1, and only the first row has a separator under it.
                    val testTag = "me_setting_account" + index
                    val onClick: (com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem) -> Unit =
                        remember(onEvent) {
                            { item ->
                                onEvent(MeTabSettingEvent.OnAnalyticsEvent(item))
                                item.deeplink?.let { deeplink ->
                                    onEvent(MeTabSettingEvent.OnDeeplinkClicked(deeplink))
                                }
                            }
                        }
                    SettingsItem(
                        item = item,
                        isSeparatorVisible = isSeparatorVisible,
                        testTag = testTag,
                        isExternal = true,
                        onItemClicked = onClick
                    )
                }
            }
        }
    }

    // The card wraps whichever content lambda was picked above, with the padding and 8dp corners
    // set earlier.
    Card(
        modifier = modifier,
        shape = shape,
        content = content
    )
}
