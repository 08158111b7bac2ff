/*
 * Builds a deferred handler; invoking it passes the captured context and "Link" to
 * showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal fun linkClickSecond(
    context: Context,
): () -> Unit = {
    showClickedToast(context, "Link")
}
