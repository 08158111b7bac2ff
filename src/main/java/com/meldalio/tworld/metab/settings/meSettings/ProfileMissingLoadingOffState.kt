/*
 * Reducer that turns loading off when HitGetProfileApiAction finds no cached profile.
 */
package com.meldalio.tworld.metab.settings.meSettings

internal object ProfileMissingLoadingOffState : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(state: MeTabSettingState): MeTabSettingState = state.copy(
        loading = false
    )
}
