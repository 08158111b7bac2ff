/*
 * Renders the title row for the selected group: the group name on one line, a fixed gap, then a
 * caret icon. The name comes from uiState.selectedGroup, while the gap width and the caret tint
 * come from the values and colours given to the constructor.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle

internal class TopBarGroupSelectedRowLambda(private val uiState: ConnectMapUIState, private val values: TWValues, private val colours: TWColours) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // wrapContentWidth keeps the row only as wide as its name, gap and caret.
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // With no selected group the text falls back to an empty string, so only the gap and
            // caret show; long names are cut to one line with an ellipsis.
            TWText(
                text = uiState.selectedGroup?.name ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = getMediumAltTextStyle()
            )

            Spacer(Modifier.width(values.paddings.iconSpacing))

            // Uses ic_carret_down rather than the black variant, tinted with the primary text
            // colour.
            Icon(
                painter = painterResource(R.drawable.ic_carret_down),
                contentDescription = null,
                tint = colours.text.primary
            )
        }

    }

}
