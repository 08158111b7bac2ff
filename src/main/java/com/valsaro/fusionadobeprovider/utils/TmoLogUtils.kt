/*
 * Prefixes each message with "<FusionSDK> " and hands it to TmoLog; logDebug and logError drop
 * null messages.
 */
package com.valsaro.fusionadobeprovider.utils

import com.valsaro.pr.androidcommon.log.TmoLog

class TmoLogUtils {
    fun logDebug(message: String?) {
        message?.let { TmoLog.logError("<FusionSDK> " + message) }
    }

    fun logInfo(message: String) {
        TmoLog.logDebug("<FusionSDK> " + message)
    }

    fun logError(message: String?) {
        message?.let { TmoLog.logError("<FusionSDK> " + message) }
    }
}
