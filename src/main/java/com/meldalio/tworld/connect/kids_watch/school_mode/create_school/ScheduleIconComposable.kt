/*
 * Draws the information icon from R.drawable.ic_information, tinted with the theme text colour
 * taken from colours; the null content description leaves it without a spoken label.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours

internal class ScheduleIconComposable(
    private val colours: TWColours
) {

    @androidx.compose.runtime.Composable
    fun invoke() {

        Icon(
            painter = painterResource(id = R.drawable.ic_information),
            contentDescription = null,
            tint = colours.text.color
        )
    }
}
