package com.valsaro.pr.androidcommon.system.reflection

import kotlin.jvm.JvmStatic

/**
 * Reflection implementation for TmoDataMetricsService
 */
class TmoDataMetricsReflection : TmoReflectionConstants {

    /**
     * ApiVersion enum is used to keep track of the incrementing
     * version numbers of the DataMetrics service
     */
    enum class ApiVersion(val intCode: Int, val stringCode: String) {
        /**
         * Returned as the fallback for any code that matches no other entry.
         */
        UNKNOWN_VERSION(-1, "0.9.3"),
        VERSION_1(1, "1");

        companion object {
            /**
             * Get the ApiVersion enum from the code, which can be a String or int.
             *
             * @param versionCode Version code (int or string)
             *
             * @return ApiVersion based on the versionCode
             */
            @JvmStatic
            fun valueByCode(versionCode: Any?): ApiVersion {
                // Only Int and String are matched: 1 or "1" gives VERSION_1, while 1L, 1.0 or null
                // fall through to UNKNOWN_VERSION.
                if (versionCode is Int) {
                    for (version in values()) {
                        if (versionCode == version.intCode) {
                            return version
                        }
                    }
                } else if (versionCode is String) {
                    for (version in values()) {
                        if (versionCode == version.stringCode) {
                            return version
                        }
                    }
                }
                // Also reached for -1 and its string code, because the loops return
                // UNKNOWN_VERSION itself when it matches.
                return UNKNOWN_VERSION
            }
        }
    }
}
