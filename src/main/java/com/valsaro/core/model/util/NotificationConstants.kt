/*
 * Names the string keys for notification payload fields: call token, group ids, event, call status
 * detail, avatar URLs, and thing and target user identifiers.
 */
package com.valsaro.core.model.util

object NotificationConstants {

    const val NOTIFICATION_ACS_TOKEN_KEY = "acsToken"
    const val NOTIFICATION_GROUP_ID_KEY = "groupIds"
    const val NOTIFICATION_EVENT_KEY = "event"
    const val NOTIFICATION_VIDEO_CALL_STATUS_KEY = "detail"
    const val NOTIFICATION_USER_AVATAR_URL_KEY = "userAvatarUrl"
    const val NOTIFICATION_THING_AVATAR_URL_KEY = "avatarUrl"
    const val NOTIFICATION_THING_NAME_KEY = "thingName"
    const val NOTIFICATION_THING_ID_KEY = "thingId"
    const val NOTIFICATION_TARGET_USER_ID_KEY = "targetUserId"
    /**
     * Firebase Cloud Messaging uses google.message_id as its message id key.
     */
    const val GOOGLE_MESSAGE_ID = "google.message_id"
}
