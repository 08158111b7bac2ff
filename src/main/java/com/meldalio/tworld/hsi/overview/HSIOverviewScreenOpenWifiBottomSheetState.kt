/*
 * Same factory shape as the bottom-sheet one: each call yields a new Compose state that starts
 * false.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object HSIOverviewScreenOpenWifiBottomSheetState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
