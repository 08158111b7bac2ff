/*
 * Shows the wait screen's top app bar, with its surface tint taken from the primary background
 * colour of the theme read during composition.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.wait_gateway

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

@Composable
internal fun GPAWaitGatewayTopAppBar() {
    val color = LocalTWTheme.current.currentColours().background.primary
    TWTopAppBar(
        TWAppBarConfiguration(
            optionalSurfaceTint = color
        )
    )
}
