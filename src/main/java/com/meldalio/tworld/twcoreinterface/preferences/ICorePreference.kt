/*
 * Declares the contract for a key-value preference store holding session, token, identity, locale
 * and feature-flag state. Callers write through typed setters or the generic putValue,
 * setStringValue and putBoolean, then read back through typed getters and is-checks. The interface
 * fixes only signatures, so the storage format and the scope of each clear or reset are left to
 * the implementing class.
 */
package com.meldalio.tworld.twcoreinterface.preferences

interface ICorePreference {

    /**
     * The token setters accept null, while setMsisdn, setLanguage and setCustomerId require a
     * value.
     */
    fun setAccessToken(token: String?)
    fun setMsisdn(msisdn: String)
    fun setLanguage(language: String)
    fun setCustomerId(customerId: String)
    fun setEmail(email: String?)
    /**
     * The sync time is a Long whose unit the signature does not fix.
     */
    fun setLastSyncTime(time: Long)
    fun setAnalyticsEnabled(enabled: Boolean)
    fun setDebugMode(enabled: Boolean)
    fun setLastDeepLink(link: String?)
    fun setLastNotificationId(id: String?)
    fun setPushAllowed(allowed: Boolean)
    fun setSessionToken(token: String?)
    fun setCountryCode(code: String?)
    fun setLocale(locale: String?)
    fun setSubscriptionType(type: String?)
    fun updateFlag(key: Boolean): Boolean

    fun updateNotificationsEnabled(enabled: Boolean): Boolean
    /**
     * putValue requires a non-null value, while setStringValue accepts null.
     */
    fun putValue(key: String, value: String)
    fun setStringValue(key: String, value: String?)
    fun setPushRegistered(key: String?, bValue: Boolean)
    fun setNetworkDat(value: String?)
    fun removeKey(key: String)
    fun getStringValue(key: String): String?
    fun hasKey(key: String?): Boolean
    /**
     * Both key checks take a nullable key, so an implementation must define the result for null.
     */
    fun isKeyStored(key: String?): Boolean
    fun clearCache()
    fun clearSession()
    fun resetAll()
    fun putBoolean(key: String, value: Boolean)
    fun isFeatureEnabled(feature: String?): Boolean
    fun resetPreferences()
    fun hasAcceptedPrivacy(): Boolean
    fun hasAppBeenOpened(): Boolean
    fun isWelcomeScreenViewed(): Boolean
    fun setWelcomeQuickTourShown()
    fun isWelcomeQuickTourSeen(): Boolean
    fun markAsMigrated()

    fun clearTokens()
    fun clearPushPreferences()

    /**
     * Among these getters, only getDeviceId, getSessionId, getLastSyncTime and
     * getCentralizedAutoLoginRetryCount are non-null, so those must return a value even when
     * nothing is stored.
     */
    fun getAppVersion(): String?
    fun getDeviceId(): String
    fun getDeepLink(): String?
    fun getCurrentMsisdn(): String?
    fun getUserToken(): String?
    fun getAkaDat(): String?
    fun getSessionId(): String
    fun getLastUsername(): String?
    fun getRefreshToken(): String?
    fun getPreferredLanguage(): String?
    fun getCountryCode(): String?
    fun getLastSyncTime(): Long
    /**
     * The retry count is typed as String, not a number.
     */
    fun getCentralizedAutoLoginRetryCount(): String

    fun isLoggedIn(): Boolean
    fun isSimLinked(): Boolean
    fun isBiometricEnabled(): Boolean
    fun isAutoLoginEnabled(): Boolean
    fun isFirstRun(): Boolean
    fun isSubscribed(): Boolean
    fun isOnboardingDone(): Boolean
    fun setInstallInfoCapturedAppLaunch(): Boolean
    fun isTutorialShown(): Boolean
    fun isReviewPrompted(): Boolean
    fun isTermsAccepted(): Boolean
    fun isPushEnabled(): Boolean
    fun isCrashReportingEnabled(): Boolean
    fun isDebugMode(): Boolean
    fun isBiometricLocked(): Boolean
}
