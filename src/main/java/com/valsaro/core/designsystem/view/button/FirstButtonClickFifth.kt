/*
 * Builds a click handler that captures the context and, only when invoked, passes it with "First
 * Button" to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal fun firstButtonClickFifth(
    context: Context,
): () -> Unit = {
    showClickedToast(
        context = context,
        componentName = "First Button"
    )
}
