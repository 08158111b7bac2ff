/*
 * Serves as a no-argument callback that sends DynamicCardsRefreshComplete through onEvent each
 * time it is called.
 */
package com.meldalio.tworld.home.hometab

internal class OfferSectionRefreshComplete(
    private val onEvent: (HomeScreenEvent) -> Unit
) : (() -> Unit) {

    override fun invoke() {
        refreshComplete()
    }


    private fun refreshComplete() {
        onEvent(HomeScreenEvent.DynamicCardsRefreshComplete)
    }
}
