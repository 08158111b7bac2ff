/*
 * Provides the single preference store, named after the app package plus _asdk_env, through which
 * environment config is read and written. The constructor is private, so getInstance is the only
 * way to obtain it.
 */
package com.valsaro.environmentsdk.utils

import android.content.Context
import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKPrefs

@androidx.annotation.Keep
class EnvironmentPref private constructor(context: Context) : ASDKPrefs(
    context.packageName + "_asdk_env"
) {
    companion object {
        const val PREF_ENV_NAME = "asdk_env"
        private var envPrefs: EnvironmentPref? = null

        @Keep
        @JvmStatic
        fun getInstance(context: Context): EnvironmentPref {
            val tempInstance = envPrefs
            if (tempInstance != null)
                return tempInstance
            // Only the first call's context is used, and later calls return the cached store. The
            // second null check under the lock keeps two racing first calls from each creating a
            // store.
            synchronized(this) {
                val lockedInstance = envPrefs
                if (lockedInstance != null)
                    return lockedInstance
                return EnvironmentPref(context).also { envPrefs = it }
            }
        }
    }
}
