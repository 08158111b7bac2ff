/*
 * Composable info icon button that asks for the CVV help bottom sheet by sending
 * ShowCVVHelpBottomSheet(true) when clicked.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class ExpiryDateAndCVV125(
    private val event: (AddACardEvent) -> Unit
) {
    @Composable
    fun invoke() {
        IconButton(
            onClick = { event(AddACardEvent.ShowCVVHelpBottomSheet(true)) },
            content = ComposableSingletonsAddACardScreenKt.infoIcon
        )
    }

}
