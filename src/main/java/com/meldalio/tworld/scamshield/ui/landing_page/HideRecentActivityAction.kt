/*
 * Removes this card's index from the view model's revealed-index list and writes a new list to
 * callLogListFlow only when the index was present.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

internal class HideRecentActivityAction(
    private val viewModel: ScamShieldLandingPageViewModel,
    private val index: Int,
) {

    operator fun invoke() {
        val currentReveals = viewModel.callLogListFlow.value
        if (currentReveals.contains(index)) {
            val newReveals = currentReveals.toMutableList().apply {
                // On a MutableList<Int> this removes the first element equal to index, not the
                // element at that position.
                remove(index)
            }
            viewModel.callLogListFlow.value = newReveals
        }
    }
}
