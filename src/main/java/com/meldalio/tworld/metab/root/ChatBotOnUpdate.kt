/*
 * Reducer that sets only isChatBotEnabled to true; isChatBotOffPending and chatBotCounter keep
 * their values.
 */
package com.meldalio.tworld.metab.root

internal object ChatBotOnUpdate : (MeTabRootScreenState) -> MeTabRootScreenState {
    override fun invoke(state: MeTabRootScreenState): MeTabRootScreenState {
        return state.copy(isChatBotEnabled = true)
    }
}
