/*
 * Wraps the edit-payment-method preview content in the dark theme: it provides
 * ThemeHolder.darkTheme through LocalTWTheme, then calls editPaymentMethodLambda inside that
 * scope.
 */
package com.valsaro.payment.reusables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder

@Composable
internal fun TTWCardPaymentSelectionPreview() {
  CompositionLocalProvider(
      LocalTWTheme provides ThemeHolder.darkTheme
  ) {
    editPaymentMethodLambda()
  }
}
