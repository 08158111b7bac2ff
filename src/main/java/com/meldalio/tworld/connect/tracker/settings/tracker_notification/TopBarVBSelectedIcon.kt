/*
 * Draws the top bar's selected-state icon from a drawable resource, tinted with the theme's
 * primary text colour.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours

internal data class TopBarVBSelectedIcon(
    private val colours: TWColours
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(id = 2131234204),
            contentDescription = null,
            tint = colours.text.primary
        )
    }
}
