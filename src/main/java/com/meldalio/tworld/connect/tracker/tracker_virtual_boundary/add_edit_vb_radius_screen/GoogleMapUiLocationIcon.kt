/*
 * Draws the map's location icon from a drawable resource, tinted with the palette's thick accent
 * border colour.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class GoogleMapUiLocationIcon(private val colors: TWColours) {

    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_tracker_vb_location),
            contentDescription = LocalLanguageService.current.getFormattedString(2132021273),
            tint = colors.primary.accentBorderThick
        )
    }
}
