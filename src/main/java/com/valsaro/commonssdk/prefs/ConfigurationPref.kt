package com.valsaro.commonssdk.prefs

import androidx.annotation.Keep

/**
 * Declare the SDK Configuration Preferences file
 *
 */
@Keep
class ConfigurationPref private constructor() : ASDKEnvPrefs (PREF_CONFIG_NAME) {


    /**
     * Singleton static access getInstance
     */
    companion object {

        @Volatile
        private var confPrefs: ConfigurationPref? = null
        /**
         * Static get instance function.
         *
         * @return ConfigurationPref singleton instance
         */
        @JvmStatic
        @Keep
        fun getInstance(): ConfigurationPref {
            // The second null check inside the lock keeps two racing threads from creating two
            // instances.
            return confPrefs ?: synchronized(this) {
                confPrefs ?: ConfigurationPref().also {
                    confPrefs = it
                }
            }
        }
        /**
         * Keys in this file are further prefixed with the current environment by ASDKEnvPrefs.
         */
        const val PREF_CONFIG_NAME = "asdk_configuration"

    }
}
