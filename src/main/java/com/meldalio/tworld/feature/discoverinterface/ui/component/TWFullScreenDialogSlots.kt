/*
 * Provides two composable slots: an icon slot that draws the refresh icon tinted with the current
 * theme's primary icon colour, and a content slot that takes a composable lambda and ignores it.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.feature.discoverinterface.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

val IconSlot: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(R.drawable.ic_refresh),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours.icon.primary
    )
}

val ContentSlot: @Composable (() -> Unit) -> Unit = {
}
