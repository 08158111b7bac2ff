package com.meldalio.tworld.metab.settings.meSettings

/**
 * State reducer that turns the chatbot on and leaves every other field unchanged.
 */
internal object ChatBotEnabledRefreshUpdate : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(state: MeTabSettingState): MeTabSettingState {
        return state.copy(enableChatBot = true)
    }
}
