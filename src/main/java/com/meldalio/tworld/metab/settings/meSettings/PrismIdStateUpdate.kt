/*
 * Reducer that replaces only the prismId field with the value given at construction.
 */
package com.meldalio.tworld.metab.settings.meSettings

internal class PrismIdStateUpdate(
    private val prismIdValue: String
) : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(state: MeTabSettingState): MeTabSettingState = state.copy(
        prismId = prismIdValue
    )
}
