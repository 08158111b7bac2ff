/*
 * Rebuilds the expiry-date and CVV part of the form by calling ExpiryDateAndCVV again with the
 * captured state, focus manager and event callback, so Compose can redraw just that part.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.internal.Lambda

internal class AddACardScreenKtExpiryDateAndCVV2(private val uiState: AddACardState, private val focusManager: FocusManager, private val event: (AddACardEvent) -> Unit, private val changed: Int) :
    Lambda<Unit>(2),
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        // Setting the lowest bit of the saved flags makes the callee recompose instead of
        // skipping, and updateChangedFlags adapts the flags for this new call.
        ExpiryDateAndCVV(this.uiState, this.focusManager, this.event, composer, updateChangedFlags(this.changed or 1))
    }
}
