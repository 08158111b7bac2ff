/*
 * Passes each edit of the last-name text to the event handler, wrapped in OnLastNameChanged, so
 * the field keeps no copy of the value.
 */
package com.valsaro.payment.ui.addacard

import kotlin.jvm.internal.Lambda

internal class AddACardScreenKtNameFieldView141(private val onEvent: (AddACardEvent) -> Unit) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(lastName: String) {
        onEvent(AddACardEvent.OnLastNameChanged(lastName))
    }
}
