/*
 * Click handler for the preview's single-line action button. Each invoke shows a toast labeled
 * "Action".
 */
package com.valsaro.core.designsystem.view.navigation

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class TopNavigationActionClick(private val context: Context) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, "Action")
    }
}
