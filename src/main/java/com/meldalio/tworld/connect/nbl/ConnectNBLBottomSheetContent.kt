/*
 * Supplies bottom-sheet content that only shows the spinner icon.
 */
package com.meldalio.tworld.connect.nbl

import androidx.compose.runtime.Composable

import com.meldalio.tworld.connect.map.spinnerIcon

val connectBottomSheetContent: @Composable () -> Unit = { spinnerIcon() }
