/*
 * Callback attached only to the disabled small link; invoke forwards its Context and "This should
 * not show" to showClickedToast.
 */
package com.valsaro.core.designsystem.view.link

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

/**
 * Preview click callback for small links.
 */
internal class LinkPreviewShouldNotShow(private val context: Context) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, "This should not show")
    }
}
