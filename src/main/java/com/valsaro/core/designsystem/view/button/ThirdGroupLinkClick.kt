/*
 * Click handler object that shows a "Link" toast through the Context it was built with.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private data class ThirdGroupLinkClick(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.showClickedToast("Link")
    }
}
