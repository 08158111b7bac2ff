/*
 * Composable that draws nothing and can be passed where a slot needs content.
 */
package com.meldalio.tworld.hsi.first_time_setup.base

import androidx.compose.runtime.Composable

internal val emptyLambda: @Composable () -> Unit = {}
