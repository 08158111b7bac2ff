package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Immutable
sealed class TWStyledRadioGroupDecoration {

    /**
     * Private fields still take part in the generated equals, hashCode and toString.
     */
    data class PaymentIcon(
        private val icon: Painter,
        private val modifier: Modifier = Modifier
    ) : TWStyledRadioGroupDecoration()

    data class Image(
        val painter: Painter,
        val contentDescription: String? = null,
        val modifier: Modifier
    ) : TWStyledRadioGroupDecoration()
}
