/*
 * A composable wrapper that draws PrizeForm with the parameters string, the affidavit flag and the
 * view model it received when it was built.
 */
package com.meldalio.tworld.rewards.prize.form

import androidx.compose.runtime.Composable

private class PrizeFormContentLambda(
    private val parameters: String,
    private val isAffidavit: Boolean,
    private val prizeFormViewModel: PrizeFormViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PrizeForm(parameters, isAffidavit, prizeFormViewModel)
    }
}
