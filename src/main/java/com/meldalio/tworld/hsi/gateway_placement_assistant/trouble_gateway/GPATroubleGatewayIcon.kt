/*
 * Draws the error tile icon tinted with the current theme's icon colour.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.trouble_gateway

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

@Composable
internal fun GPATroubleGatewayIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_tile_error),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours().iconColours.tint,
    )
}
