/*
 * Gives the REM module one lazily built preferences object over the named store, plus the key
 * under which a backup REM report is kept.
 */
package com.valsaro.remmodule

import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs

@Keep
class REMPrefs private constructor() : ASDKEnvPrefs(REM_PREFERENCES_NAME) {

    companion object {
        private const val REM_PREFERENCES_NAME = "com.valsaro.remmodule_ASDK_REM"
        @Volatile
        private var remPrefs: REMPrefs? = null

        /*
     * sharedPreference key for the backup REM report
     * */
        const val KEY_BACKUP_REM_REPORT =
            "com.valsaro.remmodule_BACKUP_REM_REPORT"


        @JvmStatic
        @Keep
        fun getInstance(): REMPrefs {
            // The lock-free read returns once the instance exists, and the recheck under the lock
            // stops two threads from each building one.
            remPrefs?.let {
                return it
            }

            synchronized(this) {
                return remPrefs ?: REMPrefs().also {
                    remPrefs = it
                }
            }
        }
    }
}
