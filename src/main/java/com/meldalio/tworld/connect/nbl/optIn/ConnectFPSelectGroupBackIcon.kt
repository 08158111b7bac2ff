/*
 * Draws a left-chevron back icon tinted with the current theme's accent border colour. Callers
 * invoke the object itself as a composable.
 */
package com.meldalio.tworld.connect.nbl.optIn

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

internal object ConnectFPSelectGroupBackIcon {
    @Composable
    operator fun invoke() {
        // The tint is read from LocalTWTheme, so it follows whichever theme is provided above this
        // composable.
        val colors = LocalTWTheme.current.currentColours()
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_left),
            contentDescription = "Back",
            tint = colors.darkBorderThick.accentBorderThick
        )
    }
}
