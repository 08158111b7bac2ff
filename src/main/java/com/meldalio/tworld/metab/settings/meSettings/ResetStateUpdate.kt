package com.meldalio.tworld.metab.settings.meSettings

/**
 * Sets the unread count to 1, not 0; other fields stay.
 */
internal object ResetStateUpdate : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(it: MeTabSettingState): MeTabSettingState {
        return it.copy(unreadCount = 1)
    }
}
