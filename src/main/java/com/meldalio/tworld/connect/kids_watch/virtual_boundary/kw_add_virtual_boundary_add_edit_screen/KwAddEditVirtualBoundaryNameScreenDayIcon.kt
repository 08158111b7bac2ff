/*
 * A composable callable object that draws a check icon. Its tint comes from the TWColours given at
 * construction, and the null content description marks the icon as decorative for accessibility.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.colors.TWColours

// Check icon tinted with the theme colour
internal class KwAddEditVirtualBoundaryNameScreenDayIcon(private val colours: TWColours) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_check),
            contentDescription = null,
            tint = colours.text.iconTint
        )
    }
}
