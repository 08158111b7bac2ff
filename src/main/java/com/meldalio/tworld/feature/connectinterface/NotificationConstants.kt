/*
 * Holds push-notification string constants, split into nested objects for data fields,
 * notification types, a date-event subtype, payload keys, extras, one task status and one task
 * type. The type strings mix camelCase and upper snake case, so any comparison must copy each
 * literal exactly.
 */
package com.meldalio.tworld.feature.connectinterface

class NotificationConstants {

    object NotificationData {
        const val ACCOUNT = "account"
        const val CANCEL_PARTICIPANT = "cancelParticipant"
        const val CANCEL_INVITE = "cancelInvite"
        /**
         * Same string as
         * VideoCallingConstants.VideoCallNotificationConstants.INITIATOR_PHONE_NUMBER.
         */
        const val INITIATOR_PHONE_NUMBER = "initiatorMSISDN"
        const val RECEIVER_PHONE_NUMBER = "participantMSISDN"

    }

    object NotificationType {
        const val TASK_STATUS_UPDATE = "TaskStatusUpdate"
        const val DATE_EVENT = "DateEvent"
        const val ACHIEVEMENT = "BadgeAchievement"
        const val KIDS_CALENDAR_REMINDER = "KIDS_CALENDAR_REMINDER"
        const val PARENTS_JOINED_WITH_INVITE_CODE = "PARENTS_JOINED_WITH_INVITE_CODE"
        /**
         * Equal in value to
         * VideoCallingConstants.VideoCallNotificationConstants.END_VIDEO_CALL_EVENT, so either
         * constant matches the same type string.
         */
        const val END_VIDEO_CALL_EVENT = "EndVideoCallEvent"
        const val GEOFENCE_AUTHORIZATION_CODE_REQUEST = "GEOFENCE_AUTHORIZATION_CODE_REQUEST"
        const val KILL_APP_EVENT = "KILL_APP_EVENT"
        const val LOGGED_OUT_EVENT = "LOGGED_OUT_EVENT"
        const val SETTINGS_UPDATE_EVENT = "SETTINGS_UPDATE_EVENT"
        const val REMOTE_LOGOUT_EVENT = "REMOTE_LOGOUT_EVENT"
        const val FORCE_LAUNCH_EVENT = "FORCE_LAUNCH"
    }

    object NotificationSubType {

        /**
         * Nested two levels deep, so callers reach it as
         * NotificationConstants.NotificationSubType.DateEvent.DAY_BEFORE.
         */
        object DateEvent {
            const val DAY_BEFORE = "DAY_BEFORE"
        }
    }

    object NotificationKey {
        const val MESSAGE = "message"
        const val BACKGROUND_COLOR = "backgroundColor"
        const val IMAGE_URL = "imageUrl"
    }

    object NotificationExtra {
        const val NOTIFICATION_TYPE = "notificationType"
        const val TASK_TYPE = "taskType"
        const val TITLE = "title"
    }

    object TaskStatus {
        const val LOCEK = "LOCKED"
    }

    object TaskType {
        const val SYNCUP = "SYNCUP"
    }


}
