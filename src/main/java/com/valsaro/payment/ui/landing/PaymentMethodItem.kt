/*
 * Shows the payment-method heading in a lazy list, using the landing state's text as both the
 * visible text and the accessibility description.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.hintTextStyle

internal class PaymentMethodItem(private val landingState: State<LandingState>) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The semantics object is remembered per landingState holder, so a new one is built only
        // when that holder changes. It still sets the current text, because it reads
        // landingState.value each time it runs. Reading the value here also recomposes the heading
        // when the text changes.
        TWText(
            text = landingState.value.paymentMethod,
            modifier = Modifier
                .padding(top = LocalTWValues.current.paddings.medium, bottom = LocalTWValues.current.paddings.small)
                .semantics(properties = remember(landingState) { PaymentMethodSemantics(landingState) }),
            style = hintTextStyle.copy(color =LocalTWTheme.current.currentColours().text.primary)
        )
    }
}
