package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial state for the support bottom sheet visibility: hidden.
internal object NetworksListCardIsSupportBottomSheetVisible : () -> MutableState<Boolean> {
    /**
     * Each call builds a new state object, so the caller must keep the one it gets.
     */
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(value = false)
}
