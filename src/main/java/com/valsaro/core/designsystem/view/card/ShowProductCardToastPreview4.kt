/*
 * Product card click callback for one preview: invoking it shows the "Product Card" clicked toast
 * through the context passed in at construction.
 */
package com.valsaro.core.designsystem.view.card

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ShowProductCardToastPreview4(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        context.showClickedToast("Product Card")
    }
}
