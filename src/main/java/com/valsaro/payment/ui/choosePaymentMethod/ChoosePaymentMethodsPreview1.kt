/*
 * Preview of the choose-payment-method screen with a default ChoosePaymentMethodState, a copy of a
 * sample shared state and no-op callbacks, so every tile shows an empty status text and taps have
 * no effect.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

@Preview(name = "light_mode_enable")
@Preview(name = "dark_mode_enable")
@Composable
private fun ChoosePaymentMethodsPreview() {
    // Both preview annotations get this same theme value, so the two previews differ only in their
    // names.
    CompositionLocalProvider(LocalTWTheme provides TWThemeTypes.tmoThemeLight) {
        ChoosePaymentMethods(
            uiState = PaymentSharedStatePreview.updateIsLockedCta.copy(),
            choosePaymentMethodState = ChoosePaymentMethodState(),
            onChoosePaymentMethodEvent = {},
            showStatusForPaymentMethods = {
                ""
            },
            onPaymentSharedEvent = {},
        )
    }
}
