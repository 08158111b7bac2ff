/*
 * Immutable snapshot the home screen renders: user details, chat settings, unread badge count and
 * chat loading flag.
 */
package com.meldalio.tworld.home.root

internal data class HomeRootScreenState(
    val userFirstName: String?,
    val userLastName: String?,
    val isMsisdnUser: Boolean,
    val msisdn: String?,
    val enableChatBot: Boolean?,
    val unreadMessageBadgeCount: Int,
    val isChatLoading: Boolean
)
