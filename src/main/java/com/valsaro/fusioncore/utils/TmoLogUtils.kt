/*
 * Forwards non-null debug messages to TmoLog with a FusionSDK prefix and silently drops null
 * messages.
 */
package com.valsaro.fusioncore.utils

import com.valsaro.pr.androidcommon.log.TmoLog

class TmoLogUtils {
    companion object {
        @JvmStatic
        fun logDebug(str: String?) {
            if (str != null) {
                TmoLog.logDebug("<FusionSDK> $str")
            }
        }
    }
}
