/*
 * The Context is kept for the click handler; invoking the instance in a composable scope renders a
 * TMOSecondaryButton titled "First Button" that reports clicks through showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOButtonGroupFirstB2(val context: Context) {
    @Composable
    operator fun invoke() {
        TMOSecondaryButton(
            text = "First Button",
            onClick = { showClickedToast(context, "First Button") },
        )
    }
}
