/*
 * Callback for the second card in the three-card preview row; each invoke shows the same "Product
 * Card" clicked toast on its context.
 */
package com.valsaro.core.designsystem.view.card

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ShowProductCardToastPreview5Second(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        context.showClickedToast("Product Card")
    }
}
