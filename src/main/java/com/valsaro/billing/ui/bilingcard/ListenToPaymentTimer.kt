/*
 * Suspends while passing every timer-running emission to a PaymentTimerCollector bound to this
 * view model.
 */
package com.valsaro.billing.ui.bilingcard

import com.meldalio.tworld.reusables.timer.TimerListner

internal suspend fun BillingCardViewModel.listenToPaymentTimer() {
    TimerListner.timerRunning.collect(PaymentTimerCollector(this@listenToPaymentTimer))
}
