/*
 * Holds one immutable snapshot of the help screen; as a data class it compares by value and offers
 * copy().
 */
package com.meldalio.tworld.metab.settings.help

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem

data class MoreSettingHelpState (
    val menuItems: List<AdditionalMenuResponseItem>,
    val loading: Boolean,
    val instabug: Boolean,
    val error: String?,
    val enableChatBot: Boolean?,
    val unreadMessageBadgeCount: Int,
    val isChatLoading: Boolean,
    val canShowScreenShareItem: Boolean
)
