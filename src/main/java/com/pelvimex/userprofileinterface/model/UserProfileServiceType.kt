/*
 * Service type codes, held as compile-time string constants. Some constant names differ from their
 * values: TYPE_LP_CHAT holds "LP_CHAT_BOT" and TYPE_SYNC_UP_CAR_TRACKER holds "CAR_TRACKER".
 */
package com.pelvimex.userprofileinterface.model

object UserProfileServiceType {
    const val TYPE_ACCOUNT_ACCESS: String = "ACCOUNT_ACCESS"

    const val TYPE_HSI: String = "HSI"

    const val TYPE_LP_CHAT: String = "LP_CHAT_BOT"

    const val TYPE_MOBILITY: String = "MOBILITY"

    const val TYPE_OTHERS: String = "OTHERS"

    const val TYPE_SYNC_UP_CAR_TRACKER: String = "CAR_TRACKER"

    const val TYPE_SYNC_UP_KIDS_WATCH: String = "SYNCUP_KIDSWATCH"

    const val TYPE_SYNC_UP_PHONE_LOCATION: String = "SYNCUP_PHONELOCATION"

    const val TYPE_SYNC_UP_TRACKER: String = "SYNCUP_TRACKER"

    const val TYPE_TUESDAYS: String = "TUESDAYS"
}
