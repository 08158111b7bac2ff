package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * A null contentDescription makes accessibility services skip this icon. The tint comes from the
 * LocalTWTheme value that is current where the icon is composed.
 */
val iconComposable: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_add_line_v2),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick
    )
}

/**
 * No tint is given here, so the Icon default applies.
 */
val dateRangeIconComposable: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.DateRange, contentDescription = null)
}
