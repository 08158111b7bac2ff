/*
 * Composes one primary button whose click reports its own label through the Context stored at
 * construction.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

class TMOButtonGroupItem2(private val context: Context) {

    /**
     * As an operator invoke, an instance is called like a composable function.
     */
    @Composable
    operator fun invoke() {
        TMOPrimaryButton(
            text = "First Button",
            onClick = { context.showClickedToast("First Button") }
        )
    }
}
