package com.meldalio.tworld.metab.settings.meSettings

/**
 * State reducer that turns the chatbot off and location on, leaving the unread count as it is.
 */
internal object ClearStateUpdate : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(it: MeTabSettingState): MeTabSettingState {
        return it.copy(enableChatBot = false, isLocationEnabled = true)
    }
}
