package com.meldalio.tworld.metab.settings.meSettings

/**
 * Replaces the count as given, with no clamping of negative values.
 */
internal class UnreadMessageCountUpdate(private val unreadCount: Int) : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(it: MeTabSettingState): MeTabSettingState {
        return it.copy(unreadCount = unreadCount)
    }
}
