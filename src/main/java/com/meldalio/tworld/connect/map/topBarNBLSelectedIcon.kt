/*
 * Returns a composable slot drawing a tower icon tinted with the primary text colour.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours

@Composable
internal fun topBarNBLSelectedIcon(colours: TWColours): @Composable () -> Unit {
    return {
        // With no content description, accessibility services skip this icon.
        Icon(
            painter = painterResource(R.drawable.ic_cell_tower_gray),
            contentDescription = null,
            tint = colours.text.primary
        )
    }
}
