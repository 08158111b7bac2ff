/*
 * Draws the inside of a full-width row with a hint-styled, localized label on the left and a shop
 * icon pushed to the right edge. Spacing and colours come from the injected TWValues and
 * TWColours. The label text is looked up through the language service that composition provides.
 * Nothing here reacts to clicks, so the enclosing button decides what a tap does.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class BuyOwnTrackerButtonContent(private val values: TWValues, private val colours: TWColours) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier
            .fillMaxWidth()
            .padding(values.paddings.contentPadding)
        // The row is already padded on every side, and this adds extra start padding so the label
        // sits further in from the left edge.
        val textModifier = Modifier
            .wrapContentSize()
            .padding(start = values.paddings.contentPadding)
        // Read from the composition-provided language service on each composition, not through a
        // Context held by this class.
        val stringResource = LocalLanguageService.current.getFormattedString(R.string.create_own)
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            TWText(
                text = stringResource,
                modifier = textModifier,
                color = colours.text.primary,
                textStyle = getHintTextStyle()
            )
            // The weighted spacer takes all the width left over, so the icon stays at the end of
            // the row whatever the label length.
            Spacer(Modifier.weight(1f))
            // The icon has an empty content description, so screen readers get no text for it.
            Icon(painter = painterResource(id = R.drawable.gps_shop), contentDescription = "")
        }
    }
}
