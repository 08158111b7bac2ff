/*
 * Draws an info icon in a top bar row, tinted with the text primary colour, with its end padding
 * and size both taken from theme literals.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

@Composable
internal fun RowScope.TopBarVBSelectedTrailingIcon(
    colours: TWColours,
) {
    val literals = LocalTWValues.current.literals

    // Padding comes before `size`, so the icon keeps exactly `iconSize` and the end gap is added
    // outside it.
    Icon(
        painter = painterResource(id = R.drawable.new_info),
        contentDescription = null,
        modifier = Modifier
            .padding(
                end = literals.iconEndPadding
            )
            .size(
                size = literals.iconSize
            ),
        tint = colours.text.primary,
    )
}
