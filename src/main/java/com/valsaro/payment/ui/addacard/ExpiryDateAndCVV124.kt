/*
 * Composable that shows the CVV error message in small text using the theme's error colour.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle

internal class ExpiryDateAndCVV124(
    private val uiState: AddACardState
) {
    @Composable
    fun invoke() {
        // A null cvvError emits nothing, so no text appears below the field.
        uiState.cvvError?.let {
            TWText(
                it,
                style = getSmallTextStyle(),
                color = LocalTWTheme.current.currentColours().text.error
            )
        }
    }

}
