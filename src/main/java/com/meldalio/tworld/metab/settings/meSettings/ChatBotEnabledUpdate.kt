package com.meldalio.tworld.metab.settings.meSettings

/**
 * State reducer that turns the chatbot on and location off, and sets the unread count to zero.
 */
internal object ChatBotEnabledUpdate : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(it: MeTabSettingState): MeTabSettingState {
        return it.copy(enableChatBot = true, isLocationEnabled = false, unreadCount = 0)
    }
}
