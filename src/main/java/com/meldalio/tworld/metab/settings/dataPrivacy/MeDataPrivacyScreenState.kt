/*
 * Snapshot of the data-privacy screen: menu items, loading flags, authentication and kids-watch
 * eligibility, chat badge count, and a nullable chatbot flag.
 */
package com.meldalio.tworld.metab.settings.dataPrivacy

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem

data class MeDataPrivacyScreenState(
    val dataList: List<AdditionalMenuResponseItem>,
    val enableChatBot: Boolean?,
    val isLoading: Boolean,
    val isUserAuthenticated: Boolean,
    val isSyncupKidsWatchEligible: Boolean,
    val unreadMessageBadgeCount: Int,
    val isChatLoading: Boolean,
)
