package com.valsaro.core.model.util

/**
 * @suppress
 */
/*
    This object defines the keys used for chat notification extras.
 */
object LPChatNotificationConstants {

    const val NOTIFICATION_MESSAGE_ID = "notification_message_id"
    const val PAYLOAD = "payload"
    const val BRAND_ID = "brandId"
    /**
     * The constant name differs from its key; the key actually used is "notification_extra".
     */
    const val IS_CHAT_NOTIFICATION_EVENT = "notification_extra"
}
