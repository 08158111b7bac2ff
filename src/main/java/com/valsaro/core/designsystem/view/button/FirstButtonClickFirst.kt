/*
 * Returns a deferred handler: nothing runs until invoked, then showClickedToast receives the
 * captured context and "First Button".
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal fun firstButtonClickFirst(
    context: Context,
): () -> Unit = {
    showClickedToast(
        context = context,
        componentName = "First Button"
    )
}
