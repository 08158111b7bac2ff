/*
 * Handles one payment confirmation at a time and ignores a null value. A successful payment starts
 * a refresh timer, then writes the paid amount and the reformatted date into the card state. A
 * failed payment resets the timer with zero duration.
 */
package com.valsaro.billing.ui.bilingcard

import com.meldalio.tworld.reusables.timer.TimerListner
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import java.text.ParseException

internal class PaymentAcknowledgementCollector(
    private val model: BillingCardViewModel
) : FlowCollector<Triple<Boolean, String, String>?> {
    override suspend fun emit(value: Triple<Boolean, String, String>?) {
        with(value ?: return) {
            val (status: Boolean, amountPaid: String, date: String) = value
            if (status) {
                val convertedPaymentDate =
                    BillingCardViewModel.formatDate(date, "EEEE MMM dd, yyyy", "MMMM dd")
                // If any config level is null the timer falls back to 300000 ms (five minutes); a
                // refreshtimer of 2 gives 120000 ms.
                try {
                    // refresh timer from CMS is given in minutes
                    val timer = model.cmsRepository?.getConfig()?.modules?.billing?.card?.make?.payment?.refreshtimer
                        ?.let { it * 60 * 1000 } ?: (5 * 60 * 1000)
                    TimerListner.initializeTimer(timer.toLong(), true)
                } catch (e: ParseException) {
                    Timber.e("Parse Exception$e")
                }
                // This state update runs even when the timer setup threw ParseException, since
                // that exception is caught above.
                model.updateState {
                    PaymentAcknowledgementStateUpdate(
                        amountPaid,
                        model,
                        convertedPaymentDate
                    )(it)
                }
            } else
                TimerListner.initializeTimer(0, false)
        }
    }
}
