package com.valsaro.core.ui.components

import androidx.compose.runtime.Composable

object ComposableSingletonsTMTProgressBarKt {
    /**
     * Shared wrapper so ProgressBar() can be passed wherever composable content is expected.
     */
    val progressBarContent: @Composable () -> Unit = {
        ProgressBar()
    }
}
