/*
 * Draws one clickable card per settings row and turns a tap into a screen event sent through the
 * caller's handleAction. The row's data comes from items, but the count that decides card shape
 * and the last-item flag comes from listsItems. Both lists must therefore line up index by index.
 * LazyColumnCategory picks the card shape from the position and the count. The Card then wraps
 * SettingsListsData with that row's icon, title and subtitle.
 */
package com.meldalio.tworld.scamshield.manage_settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.LazyColumnCategory
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues

internal class SettingsCardRenderItem(
    private val items: List<SettingsData>,
    private val values: TWValues,
    private val listsItems: List<SettingsData>,
    private val colours: TWColours,
    private val uiState: ScamShieldManageSettingsState,
    private val handleAction: (ScamShieldManageSettingsEvent) -> Unit,
    private val ssValues: ScamShieldValues,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index lies outside items, even when it is valid for listsItems.
        val data = items[index]
        // The total count and the index let LazyColumnCategory choose the shape for this position,
        // which is passed in as cardShape.
        LazyColumnCategory(
            values = values,
            itemCount = listsItems.size,
            idx = index,
            isList = true,
        ) { cardShape ->
            Card(
                modifier = Modifier
                    .padding(start = values.paddings.edge, end = values.paddings.edge)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable(
                        onClick = {
                            when (index.toString()) {
                                // The index is turned into a string and compared with the
                                // LinkTypeId values, so a tap maps to an event only for these four
                                // cases. An index that matches none of them does nothing.
                                LinkTypeId.POSITION_0.value -> {
                                    // The premium flag is read from uiState at tap time and passed
                                    // on as the event's boolean. A premium user sends
                                    // MyAccountClick(true), and anyone else sends
                                    // MyAccountClick(false).
                                    if (uiState.isPremiumUser) {
                                        handleAction(ScamShieldManageSettingsEvent.MyAccountClick(true))
                                    } else {
                                        handleAction(ScamShieldManageSettingsEvent.MyAccountClick(false))
                                    }
                                }

                                LinkTypeId.POSITION_1.value -> {
                                    handleAction(ScamShieldManageSettingsEvent.BlockSpamCategoriesClick)
                                }

                                LinkTypeId.POSITION_2.value -> {
                                    handleAction(ScamShieldManageSettingsEvent.CallerIdClick)
                                }

                                LinkTypeId.POSITION_3.value -> {
                                    handleAction(ScamShieldManageSettingsEvent.NotificationClick)
                                }
                            }
                        }
                    ),
                shape = cardShape,
                colors = CardDefaults.cardColors(
                    containerColor = colours.card.background
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = LocalTWValues.current.cards.elevation,
                ),
            ) {
                // isLastItem is true only for the final index. With four entries in listsItems,
                // only index 3 gets true.
                SettingsListsData(
                    icon = data.imageInt,
                    title = data.title,
                    subtitle = data.subtitle,
                    values = values,
                    colours = colours,
                    ssValues = ssValues,
                    isLastItem = index == listsItems.size - 1
                )
            }
        }
    }
}
