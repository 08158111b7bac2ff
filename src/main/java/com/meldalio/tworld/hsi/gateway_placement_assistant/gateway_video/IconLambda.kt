/*
 * Supplies a composable video icon tinted with the current theme's accent border colour.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

val iconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.hsi_ic_video),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick,
    )
}
