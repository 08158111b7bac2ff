/*
 * Draws one tappable link card in a list of links, as a class that holds its inputs and is invoked
 * as a composable with the card shape. A tap runs SettingsLinkClick for this index. The card body
 * is handed to SettingsLinksRenderCard, which also receives the full list and the index.
 */
package com.meldalio.tworld.scamshield.manage_settings

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues

internal class SettingsLinksCardContent(
    private val colours: TWColours,
    private val values: TWValues,
    private val index: Int,
    private val handleAction: (ScamShieldManageSettingsEvent) -> Unit,
    private val context: Context,
    private val item: SettingsLinksData,
    private val ssValues: ScamShieldValues,
    private val listsItems: List<SettingsLinksData>,
) {

    /**
     * The shape comes in per call rather than through the constructor, so the caller picks it each
     * time the card is drawn.
     */
    @Composable
    operator fun invoke(
        shape: Shape,
    ) {
        val cardColors = CardDefaults.cardColors(containerColor = colours.card.background)
        // Elevation comes from the composition-local LocalTWValues rather than the values field,
        // so it follows whatever values are provided at this point in the tree.
        val cardElevation = CardDefaults.cardElevation(LocalTWValues.current.cards.elevation)
        Card(
            modifier = Modifier
                .padding(start = values.paddings.horizontal, end = values.paddings.horizontal)
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { SettingsLinkClick(index, handleAction, context)() },
            shape = shape,
            colors = cardColors,
            elevation = cardElevation,
            border = null,
        ){
            // this is the Card's ColumnScope, passed so the renderer lays out its content inside
            // the card.
            SettingsLinksRenderCard(item, values, colours, ssValues, index, listsItems)(this)
        }
    }
}
