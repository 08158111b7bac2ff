package com.valsaro.commonssdk.models

import androidx.annotation.Keep
import com.valsaro.commonssdk.utils.AppLocale

/**
 * Per-request copy of the settings a flow runs with; applyToRunTimeVariables in subclasses copies
 * them back to the shared RunTimeVariables.
 */
@Keep
open class RunTimeData(
    val clientId: String,
    val environment: String,
    val transId: String,
    val sdkVersion: String,
    keepMeLogin: Boolean
) {
    var isKeepMeLogin: Boolean = keepMeLogin
    var isNotMeUser: Boolean = false
    var notMeUserId: String? = null
    var notMeSessionId: String? = null
    var notMeSessionTtl: String? = null
    var notMeUUID: String? = null
    var language: Int = AppLocale.ENGLISH.id
    var displayType: String? = null
    var isWebSession: Boolean = false

    val runTimeVariables: RunTimeVariables = RunTimeVariables.getInstance()
}
