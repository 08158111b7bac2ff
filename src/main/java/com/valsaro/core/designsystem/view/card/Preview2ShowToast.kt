/*
 * Builds a click handler that calls showClickedToast with the label "Product Card", the same as
 * preview1ShowToast.
 */
package com.valsaro.core.designsystem.view.card

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal fun preview2ShowToast(context: Context): () -> Unit = {
    showClickedToast(context, "Product Card")
}
