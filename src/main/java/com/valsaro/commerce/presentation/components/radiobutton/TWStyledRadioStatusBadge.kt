/*
 * Holds the one status badge variant for a styled radio option: text plus a color that may be
 * null.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
sealed class TWStyledRadioStatusBadge {
    class StatusBadge(
        val text: String,
        val color: Color? = null
    ) : TWStyledRadioStatusBadge()

}
