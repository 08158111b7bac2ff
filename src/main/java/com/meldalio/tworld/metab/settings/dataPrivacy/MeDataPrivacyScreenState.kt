package com.meldalio.tworld.metab.settings.dataPrivacy

/**
 * enableChatBot is nullable, so null is a third state besides true and false.
 */
data class MeDataPrivacyScreenState(
    val dataList: List<MeDataPrivacyData>,
    val enableChatBot: Boolean?,
    val isLoading: Boolean,
    val isUserAuthenticated: Boolean,
    val isSyncupKidsWatchEligible: Boolean,
    val unreadMessageBadgeCount: Int,
    val isChatLoading: Boolean,
)
