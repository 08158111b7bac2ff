package com.valsaro.core.designsystem.view.link

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

/**
 * Preview click callback for large monochrome links.
 */
internal class LargeMonochromeLinkPreviewLearnMore(private val context: Context) : () -> Unit {
    override fun invoke() {
        // Called on each click, and the toast text names the tapped link.
        showClickedToast(context, "Learn More")
    }
}
