/*
 * Copies server-provided consent settings into BugConfigurations. JSON values go to preferences,
 * and mode values go to in-memory flags.
 */
package com.instabug.bug.configurations

import org.json.JSONObject

internal object UserConsentConfigs : ModesConfigListener {

    @JvmStatic
    fun setUserConsentConfig(json: JSONObject) {
        // User consent configs
        val hasUserConsent = json.optBoolean(
            "user_consent",
            true
        )
        BugConfigurations.preferencesEditor?.putBoolean(
            "user_consent",
            hasUserConsent
        )?.apply()

        val consentsLimit = json.optInt(
            "user_consent_limit",
            6
        )
        BugConfigurations.consentsLimit = consentsLimit
    }

    override fun applyModes(modesMap: MutableMap<Int, Int>) {
        // Consent mode configs
        modesMap[1]?.let { consentMode ->
            BugConfigurations.isConsentGiven = consentMode > 0
            // For example, mode 0 turns both flags off, 1 gives consent without repro steps, and 2
            // or more enables both. A map without key 1 leaves both flags unchanged.
            BugConfigurations.isReproStepsEnabled = consentMode > 1
        }
    }
}
