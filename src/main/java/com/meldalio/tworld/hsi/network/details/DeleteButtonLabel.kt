/*
 * Draws the delete button's localised text in the hint text style, with only the colour replaced
 * by the given one. That colour is normally the one also given to the delete icon, so both match.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class DeleteButtonLabel(private val enableTextColor : Color) {
    @Composable
    operator fun invoke() {
        TWText(
            text = LocalLanguageService.current.getFormattedString(2132019563),
            style = getHintTextStyle().copy(color = enableTextColor),
        )
    }
}
