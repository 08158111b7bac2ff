/*
 * Draws the ic_timepickerreset drawable as a Material3 icon, tinted with the theme's icon tint
 * colour.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours

internal class DurationPickerIconContent(
    private val colours: TWColours
) {

    @Composable
    fun Content() {
        // With contentDescription null, accessibility services treat the icon as decorative and
        // announce nothing for it.
        Icon(
            painter = painterResource(id = R.drawable.ic_timepickerreset),
            contentDescription = null,
            tint = colours.text.iconTint
        )
    }
}
