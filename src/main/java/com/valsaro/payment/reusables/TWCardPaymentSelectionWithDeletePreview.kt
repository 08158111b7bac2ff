/*
 * Wraps the invalid-payment-method preview content in the dark theme: it provides
 * ThemeHolder.darkTheme through LocalTWTheme around a call to invalidPaymentMethodLambda.
 */
package com.valsaro.payment.reusables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder

@Composable
internal fun TWCardPaymentSelectionWithDeletePreview() {
  CompositionLocalProvider(
      LocalTWTheme provides ThemeHolder.darkTheme
  ) {
    invalidPaymentMethodLambda()
  }
}
