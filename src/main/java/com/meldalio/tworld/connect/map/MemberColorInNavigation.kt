package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcoreinterface.data.IEnvironment

/**
 * The colour of the selected member's name in the top bar: the user's own profile (shown with the
 * owl label) takes the navigation's primary colour, every other member its text colour.
 */
@Composable
fun IEnvironment.memberColorInNavigation(owlLabel: Boolean): Color {
    val navigation = LocalTWTheme.current.colours.navigation
    return if (owlLabel) navigation.primaryColor else navigation.textColor
}
