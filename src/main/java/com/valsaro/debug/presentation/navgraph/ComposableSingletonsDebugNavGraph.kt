/*
 * Holds a navigation content lambda that ignores its back-stack entry and shows
 * BypassNetworkPassRoute with no arguments.
 */
package com.valsaro.debug.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.valsaro.debug.presentation.screens.networkpass.bypass.BypassNetworkPassRoute

val bypassNetworkPassLambda: @Composable (NavBackStackEntry) -> Unit = { BypassNetworkPassRoute() }
