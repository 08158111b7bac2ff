/*
 * Provides the promo legal screen content as a composable lambda that emits no UI.
 */
package com.meldalio.tworld.connect.nbl

import androidx.compose.runtime.Composable

val promoLegalScreenContent: @Composable () -> Unit = {}
