/*
 * Shows a two-button confirmation dialog built from a DialogConfig. Its title and description are
 * drawn as styled text, and its two button titles become an outlined secondary button and a filled
 * primary button in one horizontal stack. Each button carries a tag in its Location, and the
 * single click handler given to TMTButtonCard maps that tag back to secondaryButtonClick or
 * primaryButtonClick. Everything sits inside TMTTheme, so the colours and dimensions read here
 * come from that theme.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.valsaro.core.model.common.DialogConfig
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.modifier.Border
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.style.ButtonStyle
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.InLineButtonStack
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.cards.TMTButtonCard
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.colorToHex
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.theme.primaryColor
import com.valsaro.core.ui.theme.secondaryColor
import com.valsaro.core.ui.theme.textColor
import com.valsaro.core.ui.theme.white

/**
 * The caller decides whether the dialog is visible by composing this function or not. Neither
 * click callback hides it by itself, so closing it after a click depends on the caller's handler
 * changing state so that this is no longer composed.
 */
@Composable
fun TMTDialog(
    dialogConfig: DialogConfig = DialogConfig(),
    primaryButtonClick: () -> Unit,
    secondaryButtonClick: () -> Unit
) {
    TMTTheme {
        // onDismissRequest is empty, so a back press or a tap outside asks for dismissal but
        // changes nothing. The dialog only goes away through the caller's state.
        AlertDialog(
            onDismissRequest = { },
            buttons = {
                Box(
                    modifier = Modifier.padding(
                        start = currentDimensions().dialogPadding,
                        end = currentDimensions().dialogPadding
                    )
                ) {
                    // The list order sets the left-to-right order: first the outlined secondary
                    // button (white fill with a secondaryColor border of width 2), then the filled
                    // primaryColor button. The "btnSecondary" and "btnPrimary" tags must match the
                    // strings tested in the click lambda below, or that button's click is ignored
                    // without any error.
                    TMTButtonCard(
                        buttonStack = InLineButtonStack(
                            axis = "H",
                            buttons = listOf(
                                CTAButton(
                                    style = ButtonStyle(
                                        alignment = "CENTER",
                                        borderCardColor = colorToHex(white),
                                        border = Border(
                                            color = colorToHex(secondaryColor),
                                            width = 2
                                        ),
                                        font = TMTFonts.extraBold16AltFont,
                                        textColor = colorToHex(secondaryColor)
                                    ),
                                    title = dialogConfig.secondaryButtonTitle,
                                    location = Location(_feature = "btnSecondary")
                                ), CTAButton(
                                    style = ButtonStyle(
                                        alignment = "CENTER",
                                        borderCardColor = colorToHex(primaryColor),
                                        font = TMTFonts.extraBold16AltFont,
                                        textColor = colorToHex(white),
                                        filled = true
                                    ),
                                    title = dialogConfig.primaryButtonTitle,
                                    location = Location(_feature = "btnPrimary")
                                )
                            )
                        ),
                        showBackground = false
                    ) { _, location ->
                        when (location?._feature) {
                            "btnSecondary" -> {
                                // A null location, or any tag other than these two, matches no
                                // branch of the when, so no callback runs.
                                secondaryButtonClick()
                            }
                            "btnPrimary" -> {
                                primaryButtonClick()
                            }
                        }
                    }
                }
            },
            modifier = Modifier
                .background(
                    color = TMTTheme.colors.background,
                    shape = RectangleShape
                ),
            title = {
                TMTTextView(
                    text = Text(
                        data = dialogConfig.title,
                        style = TextStyle(
                            font = TMTFonts.extraBold24Font,
                            textColor = colorToHex(textColor)
                        )
                    )
                )
            },
            text = {
                TMTTextView(
                    text = Text(
                        data = dialogConfig.description,
                        style = TextStyle(
                            font = TMTFonts.regular16Font,
                            textColor = colorToHex(textColor)
                        )
                    )
                )
            }
        )
    }
}
