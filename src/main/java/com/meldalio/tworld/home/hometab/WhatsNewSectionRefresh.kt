/*
 * Function object that, when called, tells onEvent that the dynamic cards refresh is complete.
 */
package com.meldalio.tworld.home.hometab

internal class WhatsNewSectionRefresh(
    private val onEvent: (HomeScreenEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(HomeScreenEvent.DynamicCardsRefreshComplete)
    }
}
