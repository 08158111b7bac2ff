/*
 * Wraps the chevron tertiary "First Button" as a composable function object that holds the Context
 * its click toast needs.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

/**
 * As a data class, two instances holding an equal Context compare equal.
 */
private data class ThirdGroupFirstPreview(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOTertiaryButtonWithChevron(
            "First Button",
            onClick = { context.showClickedToast("First Button") }
        )
    }
}
