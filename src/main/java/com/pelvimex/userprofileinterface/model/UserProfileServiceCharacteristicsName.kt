/*
 * String keys that name service characteristics, held as compile-time constants.
 */
package com.pelvimex.userprofileinterface.model

object UserProfileServiceCharacteristicsName {
    const val TYPE_RGA_ENABLED: String = "RGA_ENABLED"
    const val TYPE_NAME: String = "NAME"
    const val TYPE_TYPE: String = "TYPE"
    const val TYPE_IMEI: String = "IMEI"
}
