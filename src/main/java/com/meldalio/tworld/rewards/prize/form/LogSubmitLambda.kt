/*
 * A suspending coroutine block that records analytics when the form is submitted. It first logs a
 * prize_info_submit event with null parameters. It then reports the prize form screen with seven
 * fields taken from the view model's affidavit data.
 */
package com.meldalio.tworld.rewards.prize.form

import com.meldalio.tworld.rewards.analytics.logPrizeFormScreen
import kotlinx.coroutines.CoroutineScope

private class LogSubmitLambda(
    private val prizeFormViewModel: PrizeFormViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        prizeFormViewModel.analyticManager
            .logEvent("prize_info_submit", null)

        // affidavitData is read when the block runs, not when this object is created, so the
        // fields logged are the ones current at submit time.
        with(prizeFormViewModel.affidavitData) {
            logPrizeFormScreen(
                prizeFormViewModel,
                offerType,
                incentiveName,
                ruleName,
                rewardKey,
                status,
                partner,
                type,
            )
        }
    }
}
