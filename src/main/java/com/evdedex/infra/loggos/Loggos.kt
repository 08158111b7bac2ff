/*
 * Configures the Loggos reporting target. initialize stores the brand ID, domain and certificates,
 * then creates any helper not yet set. It then fills an empty domain or brand ID from preferences
 * and writes both values back. All three steps read prefsMgr, which is lateinit, so they only work
 * after initializeDependencies has run inside initialize.
 */
package com.evdedex.infra.loggos

import com.evdedex.infra.InternetConnectionService
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager

/**
 * The Loggos system.
 */
class Loggos {
    private var uploader: LoggosUploader? = null
    private lateinit var prefsMgr: PreferenceManager
    private var connectionCheck: (() -> Boolean)? = null
    /**
     * Starts empty. An empty value is replaced from preferences during initialize.
     */
    private var brandId: String = ""
    private var domain: String = ""
    private var certificates: List<String> = emptyList()

    /**
     * Initializes Loggos
     *
     * @param brandId- Loggos brand ID
     * @param domain- Loggos domain
     * @param certificates- Loggos certificates
     */
    fun initialize(brandId: String, domain: String, certificates: List<String>) {
        this.brandId = brandId
        this.domain = domain
        this.certificates = certificates

        // Order matters. prefsMgr must exist before the preference reads, and validation runs
        // before saving, so an empty argument is filled from the stored value instead of
        // overwriting it. For example, initialize("", "d", list) keeps the stored target ID and
        // saves domain "d".
        initializeDependencies()
        validateDomainAndBrand()
        saveConfigToPrefs()

        LPLog.info(TAG, "Loggos initialized successfully.")
    }

    /**
     * Initializes LoggosUploader, PreferenceManager, and ConnectionCheck
     */
    internal fun initializeDependencies() {
        // Each dependency is created only when absent, so a repeated initialize keeps the existing
        // instances.
        this.uploader = this.uploader ?: LoggosUploader()
        this.prefsMgr = if (::prefsMgr.isInitialized) prefsMgr else PreferenceManager.getInstance()
        this.connectionCheck = this.connectionCheck ?: { InternetConnectionService.isConnected() }
    }

    /**
     * Fetches domain and targetId from preferences if they weren't passed in
     */
    private fun validateDomainAndBrand() {
        if (this.domain.isEmpty()) {
            // Both keys live under the fixed DEFAULT_BRAND_ID_FOR_PREFS scope rather than under
            // brandId, so they can be found without knowing the brand. A missing value yields an
            // empty string.
            this.domain = prefsMgr.getStringValue(PREF_KEY_LOGGOS_DOMAIN, DEFAULT_BRAND_ID_FOR_PREFS, "")
            LPLog.verbose(TAG, "validateDomainAndBrand: Got domain from preferences: $domain")
        }

        if (this.brandId.isEmpty()) {
            this.brandId = prefsMgr.getStringValue(PREF_KEY_LOGGOS_TARGETID, DEFAULT_BRAND_ID_FOR_PREFS, "")
            LPLog.verbose(TAG, "validateDomainAndBrand: Got targetId from preferences: $brandId")
        }
    }

    /**
     * Stores the domain and brand ID in prefs
     */
    private fun saveConfigToPrefs() {
        LPLog.debug(TAG, "Saving Loggos domain ($domain) and brandId ($brandId) to Prefs.")
        prefsMgr.setStringValue(PREF_KEY_LOGGOS_DOMAIN, DEFAULT_BRAND_ID_FOR_PREFS, domain)
        prefsMgr.setStringValue(PREF_KEY_LOGGOS_TARGETID, DEFAULT_BRAND_ID_FOR_PREFS, brandId)
    }

    companion object {
        private const val TAG = "Loggos"
        private const val PREF_KEY_LOGGOS_DOMAIN = "prefs_key_loggos_domain"
        private const val PREF_KEY_LOGGOS_TARGETID = "prefs_key_loggos_targetid"
        private const val DEFAULT_BRAND_ID_FOR_PREFS = "default_brand"
    }
}
