/*
 * Draws the optional icon of a radio group status at the shared image size, using the status
 * subtitle as its accessibility description.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.TWValues

private class CommerceStyledRadioButtonIcon(
    private val status: CommerceStyledRadioGroupStatus,
) {
    @Composable
    operator fun invoke() {
        // Without an icon nothing is drawn, because the composable returns early.
        val icon = status.icon ?: return
        Image(
            modifier = Modifier.size(TWValues.literals.imageSize),
            painter = icon,
            contentDescription = status.subtitle,
        )
    }
}
