/*
 * Builds fixed landing-screen content with a default state and no-op callbacks, then wraps it in a
 * Material3 Surface.
 */
package com.valsaro.debug.presentation.screens.landing

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val landingScreenLambda: @Composable () -> Unit =
    @Composable { DebugLandingScreen(modifier = Modifier.fillMaxSize(), state = DebugLandingScreenState(), onEvent = {}, onNavigateToBypass = {})
    }

val surfaceContentLambda: @Composable () -> Unit =
    @Composable {
        // Uses Surface defaults for everything except its content.
        Surface(
            content = landingScreenLambda
        )
    }
