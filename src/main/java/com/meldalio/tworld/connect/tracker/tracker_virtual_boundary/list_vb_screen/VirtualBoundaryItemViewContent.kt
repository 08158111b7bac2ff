/*
 * Draws one virtual boundary entry: a header row with the boundary's name and a status icon, an
 * optional creator hint, and a map preview box. The class keeps a TrackerVBState and one Geofences
 * as vals and reads both on each invoke, so showing a different boundary needs a new instance. The
 * three parts are emitted as siblings with no wrapping layout, so the caller's layout decides how
 * they stack. Sizes, paddings and colours come from the LocalTWValues and LocalTWTheme composition
 * locals, so invoke must run inside a composition that provides them.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import com.meldalio.tworld.feature.connectinterface.models.tracker.geofence.Geofences
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

class VirtualBoundaryItemViewContent(val uiState:TrackerVBState,val virtualBoundary:Geofences):@Composable ()->Unit{
    @Composable
    override fun invoke(){
        // The row gets itemPadding above it, packs its children from the start and centres the
        // name and the icon vertically against each other.
        Row(
            modifier = Modifier
                .padding(top = LocalTWValues.current.literals.itemPadding)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The name keeps its natural width, with itemPadding before it and textEndPadding
            // after it, so the icon sits textEndPadding past the text; its style is the button
            // text style recoloured to primary and set to weight 600.
            Text(
                text = virtualBoundary.name,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = LocalTWValues.current.literals.itemPadding, end = LocalTWValues.current.literals.textEndPadding),
                style = getButtonTextStyle()
                    .copy(color = LocalTWTheme.current.currentColours().textColours.primary, fontWeight = FontWeight(600))
            )
            // This is an exact, case-sensitive match: only the string ACTIVE gets the tick, and
            // any other status, such as active or INACTIVE, falls through to the cross.
            if (virtualBoundary.status == "ACTIVE") {
                // Both branches size the icon to statusIconSize in width and height, so a change
                // of status swaps the drawable without shifting the row.
                Icon(
                    painter = painterResource(id = com.meldalio.tworld.R.drawable.small_tick),
                    contentDescription = "",
                    modifier = Modifier
                        .width(
                            LocalTWValues.current.literals.statusIconSize
                        )
                        .height(LocalTWValues.current.literals.statusIconSize)
                        .focusable(true)
                        .clickable(onClick = {})
                )
            } else {
                Icon(
                    painter = painterResource(id = com.meldalio.tworld.R.drawable.small_cross),
                    contentDescription = "",
                    modifier = Modifier
                        .width(
                            LocalTWValues.current.literals.statusIconSize
                        )
                        .height(LocalTWValues.current.literals.statusIconSize)
                        .focusable(true)
                        .clickable(onClick = {})
                )
            }

        }
        // Boundaries created by another user show a hint about their creator
        if (uiState.userId != virtualBoundary.userId) {
            // The hint uses the same paddings as the name but the small text style at weight 400;
            // a null uiState.userId differs from any non-null creator id, so in that case the hint
            // appears under each such boundary.
            Text(
                text = LocalLanguageService.current.getFormattedString(com.meldalio.tworld.R.string.vb_creator_info),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = LocalTWValues.current.literals.itemPadding, end = LocalTWValues.current.literals.textEndPadding),
                style = getSmallTextStyle()
                    .copy(color = LocalTWTheme.current.currentColours().textColours.primary, fontWeight = FontWeight(400))
            )
        }
        // The padding comes after the fixed height, so it eats into that height: with, say, a
        // mapPreviewHeight of 200dp and an itemPadding of 8dp, the map gets 184dp of height and
        // the full width less 16dp.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(LocalTWValues.current.literals.mapPreviewHeight)
                .padding(
                    start = LocalTWValues.current.literals.itemPadding,
                    top = LocalTWValues.current.literals.itemPadding,
                    end = LocalTWValues.current.literals.itemPadding,
                    bottom = LocalTWValues.current.literals.itemPadding
                ),
            contentAlignment = Alignment.Center
        ) { GoogleMapUI(virtualBoundary)
        }
    }
}
