/*
 * Sends OnLastNameFocusChanged to the screen's event handler when the last-name field's focus
 * changes.
 */
package com.valsaro.payment.ui.addacard

import kotlin.jvm.internal.Lambda

internal class AddACardScreenKtNameFieldView131(private val onEvent: (AddACardEvent) -> Unit) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onEvent(AddACardEvent.OnLastNameFocusChanged)
    }
}
