/*
 * Returns a composable lambda that draws the location pin icon in the primary text colour, with a
 * null content description, so it counts as decorative.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours

@Composable
internal fun TopBarMemberSelectedIcon(
    colours: TWColours,
): @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.location_ic_pin),
        contentDescription = null,
        tint = colours.text.primary
    )
}
