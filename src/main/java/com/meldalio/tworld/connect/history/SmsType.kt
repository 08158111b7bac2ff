/*
 * Assigns the integer codes 0 to 2 to three message kinds.
 */
package com.meldalio.tworld.connect.history

enum class SmsType(val code: Int) {
    MMS_WITH_ATTACHMENT(0),
    MMS_GROUP_MESSAGE(1),
    REGULAR_MESSAGE(2)
}
