/*
 * Draws a Yes and a No radio button inside a styled radio group, where clicking reports true or
 * false through onPaymentSelection and paymentOption decides which one shows as selected. Because
 * invoke is an extension on TMOStyledRadioGroupScope, it can only be called where that scope is
 * the receiver.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.presentation.components.radiobutton.CommerceStyledRadioButton
import com.valsaro.core.designsystem.view.selectable.styledradiobutton.TMOStyledRadioGroupScope

/**
 * adapter for [AccessoryPaymentOptionRadioGroupContent] function call.
 *
 * Rendered inside TMOStyledRadioGroup with a Yes and a No option.
 */
class AccessoryPaymentOptionRadioGroupContent(
    private val paymentOption: Boolean?,
    private val onPaymentSelection: (Boolean) -> Unit) {
    /**
     * Invokes the PaymentOption view
     */
    @Composable
    fun TMOStyledRadioGroupScope.invoke() {
        // Null and false both leave Yes unselected, so only true selects it.
        CommerceStyledRadioButton(
            label =
                LocalLanguageService.current.getFormattedString(
                    R.string.commerce_accessories_screen_payment_option_yes_text,
                ),
            selected  = paymentOption ?: false,
            onClick = { onPaymentSelection(true) },
            weight = 0.4f,
        )

        // Only false selects No, so a null paymentOption shows neither option as chosen.
        CommerceStyledRadioButton(
            label =
                LocalLanguageService.current.getFormattedString(
                    R.string.commerce_accessories_screen_payment_option_no_text,
                ),
            selected   = paymentOption == false,
            onClick = { onPaymentSelection(false) },
            weight = 0.4f,
        )
    }
}
