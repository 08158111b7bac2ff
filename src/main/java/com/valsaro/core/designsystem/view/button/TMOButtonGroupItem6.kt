/*
 * Composes a tertiary button with a chevron, labelled "Third Button", reporting that label through
 * the held Context when clicked.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

class TMOButtonGroupItem6(private val context: Context) {

    @Composable
    operator fun invoke() {
        // Unlike the primary and secondary items, this uses the chevron tertiary variant.
        TMOTertiaryButtonWithChevron(
            text = "Third Button",
            onClick = { context.showClickedToast("Third Button") }
        )
    }
}
