/*
 * Provides composable lambdas for the other-amount sheet. The main one keeps the entered text in
 * remembered state. The sheet's event callback rewrites that text, and the new value is passed
 * back into the sheet on the next recomposition, so input and display stay in one loop.
 */
package com.valsaro.payment.ui.landing.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.valsaro.payment.ui.landing.PaymentSharedEvent
import com.valsaro.paymentinterface.util.DecimalFormatter
import java.text.DecimalFormatSymbols
import java.util.Locale

// Shared composable lambdas for the other amount bottom sheet.
object ComposableSingletonsOtherAmountBottomSheet {
    /**
     * The icon's padding and tint are read from the current composition locals, so they follow
     * whatever theme and spacing values are provided above.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(2131234216),
            "Close",
            Modifier.padding(LocalTWValues.current.spacing.medium),
            LocalTWTheme.current.colors().surface.primary,
        )
    }

    val amountPlaceholder: @Composable () -> Unit = {
        TWText(text = "0", color = Color.LightGray, style = getTitleTextStyle())
    }

    /**
     * The boolean argument after the formatter is text.isNotEmpty(), so it stays false until at
     * least one digit is stored; typing only "a" leaves text empty.
     */
    val otherAmountSheet: @Composable () -> Unit = {
        var text by remember { mutableStateOf("") }
        OtherAmountBottomSheet(
            true,
            "Enter Amount",
            "Total Balance: \$100.00",
            text,
            "",
            "Continue",
            DecimalFormatter(DecimalFormatSymbols(Locale.US)),
            text.isNotEmpty(),
            { event: PaymentSharedEvent ->
                // Keep only the digits of the entered amount
                if (event is PaymentSharedEvent.OtherAmountChanged) {
                    // Every non-digit character is dropped, separators included, so "1,234.50" is
                    // stored as "123450"; any other event type leaves text unchanged.
                    text = event.updatedText.filter { it.isDigit() }
                }
            },
            Int.MAX_VALUE,
            {},
        )
    }
}
