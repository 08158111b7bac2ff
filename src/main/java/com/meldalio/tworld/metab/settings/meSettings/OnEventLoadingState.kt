/*
 * Reducer that turns loading on and keeps every other state field as it is.
 */
package com.meldalio.tworld.metab.settings.meSettings

internal object OnEventLoadingState : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(state: MeTabSettingState): MeTabSettingState = state.copy(
        loading = true
    )
}
