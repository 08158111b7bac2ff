/*
 * Callback for the first card in the three-card preview row; each invoke shows the "Product Card"
 * clicked toast on the held context.
 */
package com.valsaro.core.designsystem.view.card

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ShowProductCardToastPreview5First(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        context.showClickedToast("Product Card")
    }
}
