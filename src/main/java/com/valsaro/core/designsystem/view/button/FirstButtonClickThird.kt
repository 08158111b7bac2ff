/*
 * Produces a lambda capturing the context; each invocation calls showClickedToast with that
 * context and the "First Button" component name.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal fun firstButtonClickThird(
    context: Context,
): () -> Unit = {
    showClickedToast(
        context = context,
        componentName = "First Button"
    )
}
