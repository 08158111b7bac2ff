/*
 * Draws the map's search icon from a drawable resource, tinted with the palette's thick accent
 * border colour.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class GoogleMapUiSearchIcon(private val colors: TWColours) {

    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_tracker_vb_search),
            contentDescription = LocalLanguageService.current.getFormattedString(2132021278),
            tint = colors.primary.accentBorderThick
        )
    }
}
