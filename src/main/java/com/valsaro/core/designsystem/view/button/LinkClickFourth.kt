/*
 * Returns a lambda that holds the context and calls showClickedToast with "Link" when invoked.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal fun linkClickFourth(
    context: Context,
): () -> Unit = {
    showClickedToast(context, "Link")
}
