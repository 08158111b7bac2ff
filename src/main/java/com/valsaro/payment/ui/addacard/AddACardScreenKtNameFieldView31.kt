/*
 * Passes each edit of the name-on-card text to the event handler as a NameOnCardChanged event
 * carrying the new string.
 */
package com.valsaro.payment.ui.addacard

import kotlin.jvm.internal.Lambda

internal class AddACardScreenKtNameFieldView31(private val onEvent: (AddACardEvent) -> Unit) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(name: String) {
        onEvent(AddACardEvent.NameOnCardChanged(name))
    }
}
