/*
 * Holds the arguments of one SetUpPaymentArrangement call, so that Compose can run that call again
 * later through a function taking a Composer and an int.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class SetUpPaymentArrangementContent(
    private val payInstalment: String?, 
    private val feePay: String?, 
    private val setupPayment: String?, 
    private val onLandingEvent: Function1<LandingEvent, Unit>?, 
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int) {
        // The incoming changed argument is ignored. The captured flags get their lowest bit set
        // before updateChangedFlags adjusts them; for example, a stored 4 becomes 5.
        SetUpPaymentArrangement(this.payInstalment, this.feePay, this.setupPayment, this.onLandingEvent, composer, updateChangedFlags(this.changed or 1));
    }
}
