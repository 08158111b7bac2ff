/*
 * Callback for the medium long-label link; invoke forwards its Context and "Max char" to
 * showClickedToast.
 */
package com.valsaro.core.designsystem.view.link

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

/**
 * Preview click callback for medium links.
 */
internal class MediumLinkPreviewMaxChar(private val context: Context) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, "Max char")
    }
}
