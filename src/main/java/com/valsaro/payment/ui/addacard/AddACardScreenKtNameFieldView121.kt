/*
 * Passes each edit of the first-name text to the event handler, wrapped in OnFirstNameChanged, so
 * the field keeps no copy of the value.
 */
package com.valsaro.payment.ui.addacard

import kotlin.jvm.internal.Lambda

internal class AddACardScreenKtNameFieldView121(private val onEvent: (AddACardEvent) -> Unit) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(firstName: String) {
        onEvent(AddACardEvent.OnFirstNameChanged(firstName))
    }
}
