/*
 * Lists the decorations a styled radio option may show, a payment icon or an image, for exhaustive
 * matching.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Immutable
sealed class TWStyledRadioGroupDecoration {

    data class PaymentIcon(
        val icon: Painter,
        val modifier: Modifier = Modifier
    ) : TWStyledRadioGroupDecoration()

    /**
     * Unlike PaymentIcon, the modifier here has no default and must always be passed.
     */
    data class Image(
        val painter: Painter,
        val contentDescription: String? = null,
        val modifier: Modifier
    ) : TWStyledRadioGroupDecoration()
}
