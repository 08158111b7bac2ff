/*
 * Holds chat flags and an unread badge count, each with a default value.
 */
package com.meldalio.tworld.hsi.base

/**
 * enableChatBot is nullable but defaults to false, so it is null only when a caller passes null.
 */
data class HSIBaseScreenState(
    val enableChatBot: Boolean? = false,
    val unreadMessageBadgeCount: Int = 0,
    val isChatLoading : Boolean = false
)
