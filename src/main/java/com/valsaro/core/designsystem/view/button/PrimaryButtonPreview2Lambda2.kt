/*
 * Renders the second primary-button preview inside a PreviewTheme with the caller's style, and
 * passes the composition's Context down to PrimaryButtonPreview2Content1.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

/**
 * Preview content lambda for [PrimaryButtonPreview2] for the outer [com.valsaro.core.designsystem.preview.PreviewTheme].
 */
internal class PrimaryButtonPreview2Lambda2(private val style: PreviewStyle) {
    @Composable
    operator fun invoke() {
        // Read before the theme block opens and then handed to the content as a plain argument.
        val context = LocalContext.current
        PreviewTheme(
            style = style,
        ) {
            PrimaryButtonPreview2Content1(context)
        }
    }
}
