/*
 * Composes a primary button whose click passes "First Button" to showClickedToast on the
 * constructor-supplied Context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

class TMOButtonGroupItem7(private val context: Context) {

    /**
     * Takes no parameters: label and handler are fixed, so every instance renders the same
     * content.
     */
    @Composable
    operator fun invoke() {
        TMOPrimaryButton(
            text = "First Button",
            onClick = { context.showClickedToast("First Button") }
        )
    }
}
