/*
 * Renders a clickable link labelled "Link". Each click shows a "Link" toast using the context
 * captured by the constructor, which is held for the instance's lifetime.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

internal class ButtonGroupPreview4_1_2_4(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOLinkWithOnClick(
            text = "Link",
            onClick = { showClickedToast(context, "Link") }
        )
    }
}
