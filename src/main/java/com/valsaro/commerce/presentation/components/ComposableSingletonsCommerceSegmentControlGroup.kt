/*
 * Holds two empty composable lambdas, one taking tab positions and one taking no arguments, and
 * neither draws anything.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

// File: ComposableSingletonsCommerceSegmentControlGroup.kt
internal val segmentControlIndicatorLambda: @Composable (List<TabPosition>) -> Unit = {
}

internal val emptySegmentControlLambda: @Composable () -> Unit = {
}
