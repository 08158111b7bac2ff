package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.valsaro.core.ui.common.SystemBarColors

// Gives the system bars the screen's background colour.
@Composable
fun ScreenSetup() {
    SystemBarColors(LocalTWTheme.current.currentColours().background.primary)
}
