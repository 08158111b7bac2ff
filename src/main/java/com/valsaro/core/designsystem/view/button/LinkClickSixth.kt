/*
 * Returns a lambda calling showClickedToast with the captured context and "Link" on each
 * invocation.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal fun linkClickSixth(
    context: Context,
): () -> Unit = {
    showClickedToast(context, "Link")
}
