/*
 * Draws one list entry as a full-width Material 3 card whose shape is chosen by the caller when it
 * invokes this object. The constructor captures the theme, the entry, its index and the whole
 * list. invoke builds colours, elevation and a padded modifier, then passes the click to
 * ListsRenderClickAction and the content to ListsRenderCard, both built from those captured
 * values.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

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
import com.meldalio.tworld.scamshieldinterface.models.ListData

class ListItemCardLambda(
    private val colours: TWColours,
    private val values: TWValues,
    private val index: Int,
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit,
    private val item: ListData,
    private val ssValues: ScamShieldValues,
    private val listsItems: List<ListData>
) : @Composable (Shape) -> Unit {

    @Composable
    override fun invoke(shape: Shape) {
        val colors = CardDefaults.cardColors(containerColor = colours.card.background)
        // Elevation comes from the composition's values, not the captured ones
        val elevation = CardDefaults.cardElevation(defaultElevation = LocalTWValues.current.cards.elevation)

        // The same listHorizontal value is used on both sides, so the card stays centred and is
        // the row width minus twice this padding.
        val paddings = values.paddings.listHorizontal

        // fillMaxWidth comes after padding, so it fills only the space left inside the padding,
        // while wrapContentHeight lets the card's content set the height.
        val baseModifier = Modifier
            .padding(start = paddings, end = paddings)
            .fillMaxWidth()
            .wrapContentHeight()

        // clickable is chained after the padding, so the tap area covers only the card itself and
        // not the side margins.
        Card(
            modifier = baseModifier.clickable(onClick = ListsRenderClickAction(index, handleAction)),
            shape = shape,
            colors = colors,
            elevation = elevation,
            content = ListsRenderCard(item, values, colours, ssValues, index, listsItems)
        )
    }
}
