package com.meldalio.tworld.metab.notificationsettings

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem

/**
 * UI state for the Me Tab notifications screen.
 *
 * Used to drive Composables with loading/error/data states.
 */
data class MeTabNotificationsScreenState(
    val menuItems: List<AdditionalMenuResponseItem>,
    val loading: Boolean,
    val error: String?,
    val notificationPermissionGranted: Boolean,
    val notificationPermissionRequested: Boolean,
    val enableChatBot: Boolean?,
    val unreadMessageBadgeCount: Int,
    val isChatLoading:Boolean
)
