/*
 * Draws the refresh icon tinted with the current theme's primary icon colour. The content
 * description is null, so accessibility services treat the icon as decorative.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_connect_instructions

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

@Composable
fun iconContent() = Icon(
    painter = painterResource(id = R.drawable.ic_refresh),
    contentDescription = null,
    tint = LocalTWTheme.current.currentColours().iconColours.primary
)
