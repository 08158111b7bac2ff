/*
 * Reducer that turns loading off, applied just before the fetched profile is stored.
 */
package com.meldalio.tworld.metab.settings.meSettings

internal object ProfileFetchedLoadingOffState : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(state: MeTabSettingState): MeTabSettingState = state.copy(
        loading = false
    )
}
