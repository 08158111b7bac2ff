/*
 * Inbox widget state that starts Loading, with no message or image and zero unread.
 */
package com.garnolia.discover.reusable.inbox

data class TuesdayInboxWidgetState(
    val state: TuesdayInboxDataState = TuesdayInboxDataState.Loading,
    val message: String? = null,
    val image: String? = null,
    val unreadCount: Int = 0,
)
