package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial state for the bottom sheet: closed.
internal object NetworksListCardOpenBottomSheet : () -> MutableState<Boolean> {
    /**
     * Every call returns a separate state, so holders never share one.
     */
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(value = false)
}
