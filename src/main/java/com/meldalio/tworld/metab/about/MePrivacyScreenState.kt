package com.meldalio.tworld.metab.about

import com.meldalio.tworld.cmsinterface.data.PrivacyDashboard
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem

/**
 * One menu list per brand section. Only the unread badge count has a default, which is 0.
 */
data class MePrivacyScreenState(
    val tMobileList: List<AdditionalMenuResponseItem>,
    val tuesDayList: List<AdditionalMenuResponseItem>,
    val connectList: List<AdditionalMenuResponseItem>,
    val homeInternetList: List<AdditionalMenuResponseItem>,
    val isSyncUpKidsCardVisible: Boolean,
    val enableChatBot: Boolean?,
    val unreadMessageBadgeCount: Int = 0,
    val isChatLoading: Boolean,
    val privacyDashboard: PrivacyDashboard?
)
