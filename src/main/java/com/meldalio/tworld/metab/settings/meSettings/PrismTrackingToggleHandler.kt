/*
 * Turns a switch change into EnablePrismTracking carrying the opposite of state.isPrismEnabled;
 * the Boolean the switch passes in is ignored.
 */
package com.meldalio.tworld.metab.settings.meSettings

class PrismTrackingToggleHandler(
    private val onEvent: (MeTabSettingEvent) -> Unit,
    private val state: MeTabSettingState
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        onEvent(MeTabSettingEvent.EnablePrismTracking(!state.isPrismEnabled))
    }
}
