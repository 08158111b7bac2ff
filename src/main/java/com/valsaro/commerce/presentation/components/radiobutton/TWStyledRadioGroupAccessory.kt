package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

@Immutable
sealed class TWStyledRadioGroupAccessory {
    data class Text(
        val contentDescription: String? = null,
        val color: Color? = null
    ) : TWStyledRadioGroupAccessory()

    /**
     * Plain class: equality is by identity, not by text.
     */
    class StyledText(
        val primaryText: AnnotatedString,
        val secondaryText: AnnotatedString
    ) : TWStyledRadioGroupAccessory()

    /**
     * onClick takes part in equals, compared by reference, so a new lambda yields an unequal
     * Button.
     */
    data class Button(
        val label: String = "Test",
        val onClick: () -> Unit,
        private val subtitle: String? = null,
        val trailingText: String? = null,
    ) : TWStyledRadioGroupAccessory()

    data class IconButton(
        private val label: String,
        private val contentDescription: String? = null,
        private val onClick: () -> Unit,
    ) : TWStyledRadioGroupAccessory()
}
