/*
 * Forwards token requests for an environment, PROD by default, to FCMTokenDataSource's synchronous
 * lookup.
 */
package com.valsaro.commonssdk.fcm

import androidx.annotation.Keep

import com.valsaro.commonssdk.fcm.data.FCMTokenDataSource

@Keep
object FCMTokenRepo {

    fun getFCMTokenForEnv(environment: String = "PROD"): String? {
        return FCMTokenDataSource.getFCMTokenSync(environment)
    }
}
