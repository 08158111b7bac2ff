/*
 * Device and session metadata; deviceAgent embeds the Android release read when each instance is
 * built.
 */
package com.valsaro.profilesdk.changePassword.model

import android.os.Build

data class KeyInfo(
    val deviceAgent: String = "IAM_Device_Agent/2.0 Android/${Build.VERSION.RELEASE}",
    val deviceType:String = "app",
    val accessToken:String?,
    val sessionId:String,
    val xForwardedfor:String? = "",
)
