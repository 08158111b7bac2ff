/*
 * Factory that returns a new Compose boolean state, initially false, on every call.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object HSIOverviewScreenOpenBottomSheetState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
