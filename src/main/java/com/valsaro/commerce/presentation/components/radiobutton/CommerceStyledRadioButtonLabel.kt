/*
 * Renders a status's label in the small alternate text style, colored with the status-text color
 * taken from the supplied content colors.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle

private class CommerceStyledRadioButtonLabel(
    private val status: CommerceStyledRadioGroupStatus,
    private val contentColors: CommerceStyledRadioButtonContentColors,
) {
    @Composable
    operator fun invoke() {
        TMText(
            text = status.label,
            style = getSmallAltTextStyle(),
            color = contentColors.statusText,
        )
    }
}
