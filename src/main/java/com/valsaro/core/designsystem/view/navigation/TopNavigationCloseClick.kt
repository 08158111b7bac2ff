/*
 * Click handler for the close icon button. Each invoke shows a toast labeled "Close button"
 * through the held Context.
 */
package com.valsaro.core.designsystem.view.navigation

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class TopNavigationCloseClick(private val context: Context) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, "Close button")
    }
}
