/*
 * A suspend callback that sends OnTuesdayHeroWidgetLoad through onEvent once each time it is
 * invoked.
 */
package com.meldalio.tworld.home.hometab

import kotlinx.coroutines.CoroutineScope

internal class TuesdayHeroWidgetLoad(
    private val onEvent: (HomeScreenEvent) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onEvent(HomeScreenEvent.OnTuesdayHeroWidgetLoad)
    }
}
