/*
 * Builds a bottom snack bar as a stack holding one button: a CTA button styled with the theme's
 * button colours, wrapped in a shadowless card coloured by the current theme's snack bar
 * background, and drawn through TWButtonStack. Every callback from the stack becomes a call to
 * snackBarAction, whatever identifier or location it passes.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.o
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWButtonStack
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.style.ButtonStyle
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.components.InLineButtonStack
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.theme.TMTSpace
import com.valsaro.core.ui.theme.buttonBackgroundColor
import com.valsaro.core.ui.theme.buttonTextColor
import com.valsaro.core.ui.theme.colorToHex

@Composable
fun TWBottomSnackBar(
    text: String,
    snackBarAction: () -> Unit,
) {

    // Fixed value placed in the button's Location; the text argument, not this value, is what goes
    // in as the button's identifier.
    val buttonIdentifier = "AUTH"

    val buttonStyle = ButtonStyle(
        contentAlignment = "CENTER",
        textColor = buttonTextColor.colorToHex(),
        fontFamily = TMTFonts.button,
        backgroundColor = buttonBackgroundColor.colorToHex(),
        showBorder = true
    )

    val location = Location(buttonIdentifier, null)

    // The stack holds exactly one button, so the callback below can ignore its arguments.
    val listOfActionElements = arrayListOf(
        CTAButton(
            style = buttonStyle,
            identifier = text,
            location = location,
            modifier = Modifier
                .padding(bottom = TMTSpace.bottomSpacing)
                .semantics {
                    o(text)
                }
                .focusable()
        )
    )
    // The background uses toString() on the theme colour, while the button colours above go
    // through colorToHex().
    val buttonStackStyle = CardStyle(
        backgroundColor = LocalTWTheme.current.currentColours.background.snackBar.toString(),
        showShadow = false
    )
    val inlineButtonStack: InLineButtonStack =
        InLineButtonStack(listOfActionElements = listOfActionElements, style = buttonStackStyle)

    //render button stack with button inside it
    TWButtonStack(
        moduleData = inlineButtonStack,
        isNested = false,
        callbackAction = { _: String, _: Location? ->
            //call onClick of Action Button
            snackBarAction.invoke()
        }
    )
}
