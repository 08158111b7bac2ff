/*
 * Shows a snackbar-style action as a button card holding one full-width button. The button has
 * white bold text on the primary button colour, on a transparent card with no shadow. It calls
 * snackBarAction whenever TMTButtonCard invokes its two-argument callback.
 */
package com.valsaro.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.style.ButtonStyle
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.components.InLineButtonStack
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.cards.TMTButtonCard
import com.valsaro.core.ui.theme.colorToHex
import com.valsaro.core.ui.theme.primaryButtonColor
import com.valsaro.core.ui.theme.white

@Composable
fun TMTBottomSnackBar(text: String, snackBarAction: () -> Unit) {
    // Both callback arguments are ignored, so the action runs the same way whatever the card
    // passes. Colours go through colorToHex because ButtonStyle and CardStyle take colours in hex
    // form.
    TMTButtonCard(
        inLineButtonStack =
        InLineButtonStack(
            buttons = arrayListOf(
                CTAButton(
                    text = text,
                    style = ButtonStyle(
                        alignment = "CENTER",
                        backgroundColor = colorToHex(primaryButtonColor),
                        fontStyle = TMTFonts.extraBold16AltFont,
                        textColor = colorToHex(white),
                        isFullWidth = true
                    ),
                    location = Location("AUTH", null),
                )
            ),
            style = CardStyle(backgroundColor = colorToHex(Color.Transparent), hasShadow = false)
        )
    ) { _, _ ->
        snackBarAction()
    }
}
