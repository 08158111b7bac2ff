/*
 * Defines a preferences class for the forgot-password SDK on top of ASDKEnvPrefs, using one fixed
 * identifier string, with a shared instance that starts null and can be reassigned.
 */
package com.valsaro.forgotpassword.utils

import com.valsaro.commonssdk.prefs.ASDKEnvPrefs

class ForgotPasswordPrefs : ASDKEnvPrefs("com.valsaro.forgotPasswordSdk") {
    companion object {
        @JvmField
        var instance: ForgotPasswordPrefs? = null
    }

}
