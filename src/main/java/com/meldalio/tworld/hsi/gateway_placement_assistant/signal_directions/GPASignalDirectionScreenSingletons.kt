/*
 * Shared composable lambdas for the signal direction screen: a theme-tinted lightbulb icon and an
 * overlay for an animated visibility block.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.overlay.TWOverlay

val signalDirectionIcon: @Composable () -> Unit
    /**
     * Builds a fresh lambda on each read; the tint is read from LocalTWTheme at composition, so it
     * follows the current theme.
     */
    @Composable get() = {
        Icon(
            painter = painterResource(id = R.drawable.iv_signal_direction_lightbulb),
            contentDescription = null,
            tint = LocalTWTheme.current.currentColours().accent.accentBorderThick
        )
    }

val overlayLambda: @Composable (AnimatedVisibilityScope.() -> Unit)
    @Composable get() = { TWOverlay() }
