/*
 * Draws one contact line: a light-gray tinted icon from a drawable resource, followed by a text
 * line. Spacing and icon size come from the LocalTWValues literals, and the text uses the theme's
 * body style. An optional formatter changes only the displayed text.
 */
package com.valsaro.prospectexperience.presentation.components.profileAddressDetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The caller's modifier is applied to the outer row only. The icon and text column build fresh
 * Modifiers, so caller padding or size affects the whole line, not its parts.
 */
@Composable
fun contactLineContent(
    modifier: Modifier,
    lineText: String,
    imageId: Int,
    formatter: ((String) -> String)? = null
){
    val literal = LocalTWValues.current.literals
    val interactionSource = remember { MutableInteractionSource() }
    // Icon and text are merged into a single accessibility node
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,

    ) {
        // The content description is null because the merged row already announces the text. The
        // top padding from the literals shifts the icon down within the vertically centered row.
        Image(
            painterResource(imageId),
            contentDescription = null,
            modifier = Modifier
                .padding(top = literal.iconTopPadding)
                .size(literal.iconSize, literal.iconSize),
            colorFilter = ColorFilter.tint(
                color = Color.LightGray
            )
        )
        Column(
            modifier = Modifier.padding(start = literal.textStartPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // With no formatter the raw lineText is shown. A formatter only changes what is
            // displayed here, not the lineText value the caller holds.
            Text(text = formatter?.invoke(lineText) ?: lineText, style = TMOTheme.typeScheme.bodyText)
        }
    }

}
