/*
 * Holds the device OS release and model from Build, plus a set of sensitive key names.
 */
package com.valsaro.commonssdk

import android.os.Build

object CommonConstants {
    @JvmField
    val osVersion = Build.VERSION.RELEASE
    @JvmField
    val deviceModel = Build.MODEL
    val sensitiveKeys = setOf("password","imei","imsi","msisdn","user_id","loginId","pin")

}
