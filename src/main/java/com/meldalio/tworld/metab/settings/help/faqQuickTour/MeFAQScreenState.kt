package com.meldalio.tworld.metab.settings.help.faqQuickTour

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem

data class MeFAQScreenState(
    val dataList: List<AdditionalMenuResponseItem> = emptyList(),
    val enableChatBot: Boolean? = false,
    val isChatLoading: Boolean = false,
    val unreadMessageBadgeCount: Int = 0
)
