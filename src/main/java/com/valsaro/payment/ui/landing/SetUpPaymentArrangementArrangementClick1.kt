/*
 * Wraps a landing event callback as a no-argument function that, each time it runs, reports a
 * payment arrangement click to that callback.
 */
package com.valsaro.payment.ui.landing

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class SetUpPaymentArrangementArrangementClick1(
    private val onLandingEvent: Function1<LandingEvent, Unit>
) : Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() {
        this.onLandingEvent.invoke(LandingEvent.OnPaymentArrangementClicked);
    }
}
