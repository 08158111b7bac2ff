/*
 * Adds this card's index to the view model's revealed-index list, writing a new list to
 * callLogListFlow only when it is absent, so this path never adds duplicates.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

internal class RevealRecentActivityAction(
    private val viewModel: ScamShieldLandingPageViewModel,
    private val index: Int,
) {

    operator fun invoke() {
        val currentReveals = viewModel.callLogListFlow.value
        if (!currentReveals.contains(index)) {
            val newReveals = currentReveals.toMutableList().apply {
                add(index)
            }
            viewModel.callLogListFlow.value = newReveals
        }
    }
}
