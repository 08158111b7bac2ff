/*
 * Forwards a single OnSpeedTestAgainClick event to the given event handler.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

internal fun NoPreviousSpeedTestDataAgainAction(
    onEvent: (NetworkPassStatsEvent) -> Unit) {

    onEvent(NetworkPassStatsEvent.OnSpeedTestAgainClick)

}
