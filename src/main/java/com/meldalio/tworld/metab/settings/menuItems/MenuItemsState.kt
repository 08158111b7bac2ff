/*
 * Holds the read-only values MenuItemsScreen draws its top bar and menu card from.
 */
package com.meldalio.tworld.metab.settings.menuItems

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem

/**
 * Among the chat flags, only showLPChat has a default value.
 */
data class MenuItemsState(
    val menuHeader: String,
    val menuTitle: String,
    val menuItems: List<AdditionalMenuResponseItem>,
    val showLPChat: Boolean? = null,
    val isChatLoading: Boolean,
    val unreadMessageBadgeCount: Int,
    val enableChatBot: Boolean?,
    val success: Boolean
)
