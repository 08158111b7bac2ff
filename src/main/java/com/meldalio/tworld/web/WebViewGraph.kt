package com.meldalio.tworld.web

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * The back stack entry is ignored, so route arguments never reach WebViewScreen.
 */
val webViewGraphLambda: @Composable (NavBackStackEntry) -> Unit = { WebViewScreen() }
