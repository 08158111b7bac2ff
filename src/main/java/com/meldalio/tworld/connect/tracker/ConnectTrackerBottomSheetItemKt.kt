/*
 * Declares a composable lambda with an empty body, so invoking it emits no UI.
 */
package com.meldalio.tworld.connect.tracker

import androidx.compose.runtime.Composable

val connectTrackerItemLambda: @Composable () -> Unit = { }
