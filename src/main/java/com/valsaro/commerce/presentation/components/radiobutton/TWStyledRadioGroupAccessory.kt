/*
 * Describes the closed set of extra content a styled radio option can carry: plain text, styled
 * text, a labelled button, or an icon button. Because the class is sealed, a `when` over it can
 * cover every case.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import com.valsaro.core.designsystem.media.TMOIcon

@Immutable
sealed class TWStyledRadioGroupAccessory {
    data class Text(
        val text: String,
        val contentDescription: String? = null,
        val color: Color? = null
    ) : TWStyledRadioGroupAccessory()

    /**
     * Unlike its siblings, this is not a data class, so two instances are equal only when they are
     * the same object.
     */
    class StyledText(
        val primaryText: AnnotatedString,
        val secondaryText: AnnotatedString
    ) : TWStyledRadioGroupAccessory()

    data class Button(
        val label: String = "Test",
        val onClick: () -> Unit,
        private val subtitle: String? = null,
        val trailingText: String? = null,
    ) : TWStyledRadioGroupAccessory()

    data class IconButton(
        val label: String,
        val contentDescription: String? = null,
        val onClick: () -> Unit,
        val icon: TMOIcon,
    ) : TWStyledRadioGroupAccessory()
}
