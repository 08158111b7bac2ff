/*
 * Reducer that sets loading to true and leaves every other field unchanged.
 */
package com.meldalio.tworld.metab.settings.meSettings

internal object HitGetProfileApiStart : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(state: MeTabSettingState): MeTabSettingState = state.copy(
        loading = true
    )
}
