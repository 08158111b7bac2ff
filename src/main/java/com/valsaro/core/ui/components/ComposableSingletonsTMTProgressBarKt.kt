package com.valsaro.core.ui.components

import androidx.compose.runtime.Composable

object ComposableSingletonsTMTProgressBarKt {
    /**
     * Shared wrapper so progressBar() can be passed wherever composable content is expected.
     */
    val progressBarContent: @Composable () -> Unit = {
        progressBar()
    }
}
