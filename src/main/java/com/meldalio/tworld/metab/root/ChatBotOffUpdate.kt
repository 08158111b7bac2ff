/*
 * Reducer that turns the chatbot off and marks the switch-off as pending; ChatBotOnResetUpdate
 * later clears that pending flag.
 */
package com.meldalio.tworld.metab.root

internal object ChatBotOffUpdate : (MeTabRootScreenState) -> MeTabRootScreenState {
    override fun invoke(state: MeTabRootScreenState): MeTabRootScreenState {
        return state.copy(
            isChatBotEnabled = false,
            isChatBotOffPending = true
        )
    }
}
