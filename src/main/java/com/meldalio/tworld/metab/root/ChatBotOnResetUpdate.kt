/*
 * Reducer that fully restores the chatbot: enabled, no switch-off pending, and chatBotCounter back
 * to 0, unlike ChatBotOnUpdate.
 */
package com.meldalio.tworld.metab.root

internal object ChatBotOnResetUpdate : (MeTabRootScreenState) -> MeTabRootScreenState {
    override fun invoke(state: MeTabRootScreenState): MeTabRootScreenState {
        return state.copy(
            isChatBotEnabled = true,
            isChatBotOffPending = false,
            chatBotCounter = 0
        )
    }
}
