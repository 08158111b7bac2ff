package com.meldalio.tworld.metab.about

import com.meldalio.tworld.cmsinterface.data.PrivacyDashboard

/**
 * One imprint list per brand section. Only the unread badge count has a default, which is 0.
 */
data class MePrivacyScreenState(
    val tMobileList: List<ImprintBlock>,
    val tuesDayList: List<ImprintBlock>,
    val connectList: List<ImprintBlock>,
    val homeInternetList: List<ImprintBlock>,
    val isSyncUpKidsCardVisible: Boolean,
    val enableChatBot: Boolean?,
    val unreadMessageBadgeCount: Int = 0,
    val isChatLoading: Boolean,
    val privacyDashboard: PrivacyDashboard?
)
