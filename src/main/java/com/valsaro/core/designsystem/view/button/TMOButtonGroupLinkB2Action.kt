/*
 * As a () -> Unit, an instance can serve as a click handler that passes "Link" to
 * showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOButtonGroupLinkB2Action(val context: Context): () -> Unit {
    override fun invoke() {
        showClickedToast(context, "Link")
    }
}
