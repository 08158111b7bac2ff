/*
 * Composable lambda that draws the back icon from a drawable resource, labelled "Back" for screen
 * readers; its tint is read from LocalTWTheme during composition, so it follows theme changes.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

internal val BackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.alert_icon_cross_not_found),
        contentDescription = "Back",
        tint = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick
    )
}
