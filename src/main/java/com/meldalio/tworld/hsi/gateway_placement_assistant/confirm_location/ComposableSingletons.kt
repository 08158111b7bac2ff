/*
 * Defines one reusable composable lambda that shows a full-page progress indicator inside an
 * AnimatedVisibilityScope.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.confirm_location

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator

val lambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    TWFullPageProgressIndicator()
}
