/*
 * Adapts the click callback to a no-argument function: each invoke runs onClickAction once and
 * returns Unit.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

internal class SpeedTestResultWidget3_1_1_1(
    private val onClickAction: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClickAction.invoke()
    }
}
