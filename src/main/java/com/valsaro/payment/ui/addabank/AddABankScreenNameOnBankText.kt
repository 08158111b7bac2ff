/*
 * Shows the state's encryptedSecureMessage as label-styled text in the theme's primary text
 * colour. Because it keeps the State and reads its value inside invoke, the text updates whenever
 * the state changes.
 */
package com.valsaro.payment.ui.addabank

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle

internal class AddABankScreenNameOnBankText(private val uiState: State<AddABankState>) {
  @Composable
  operator fun invoke() {
    return TMText(text = uiState.value.encryptedSecureMessage, style = getLabelTextStyle(), color = LocalTWTheme.current.currentColours.texts.primary)
  }
}
