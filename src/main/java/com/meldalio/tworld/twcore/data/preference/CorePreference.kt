/*
 * Stores the app's core settings and flags in one SharedPreferences instance, exposed through
 * ICorePreference. Methods read or write a fixed key from the companion, a caller-given key, or a
 * fixed prefix with a suffix appended. A value is often written by one method and read by another
 * with a different name, such as setSubscriptionType and getSessionId. Commit-based writes block
 * and return whether the save succeeded, while apply-based writes return at once and finish on
 * disk later. Besides the preferences reference, the only in-memory state is participantKeyCache,
 * which setEmail keeps in step with storage and getRefreshToken fills lazily.
 */
package com.meldalio.tworld.twcore.data.preference

import android.content.SharedPreferences
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.valsaro.core.model.enums.MyTmoHost
import com.valsaro.core.model.enums.TmoHost
import java.util.UUID

class CorePreference(sharedPreferences: SharedPreferences) : ICorePreference {

    private val preferences : SharedPreferences = sharedPreferences

    /**
     * Copy of the PREF_PARTICIPANT_KEY value; null means not yet loaded, so while nothing is
     * stored every getRefreshToken call reads storage again.
     */
    private var participantKeyCache: String? = null

    /**
     * Storage keys; setters and getters that share a key often have unrelated names, so trace a
     * value through the constant it uses.
     */
    companion object {
        private const val PREF_BUILD_TYPE = "BUILD_TYPE"
        private const val PREF_ASDK_ENV = "ASDK_ENVIRONMENT"
        private const val PREF_APP_FIRST_OPEN = "AppFirstOpen"
        private const val PREF_CID_KEY = "SIGN_IN_WIDGET_HIDDEN_TIMESTAMP"
        private const val PREF_MSISDN = "mesh_onboarded"
        private const val PREF_SUBSCRIPTION_TYPE = "TMO_HOST"
        private const val PREF_SESSION_ID = "MY_TMO_HOST"
        /**
         * Prefix for per-name flags: setPushRegistered and hasKey append the given name, e.g. "u1"
         * gives PUSH_NOTIFICATION_REGISTEREDu1, and a null name appends the text "null" through
         * string concatenation.
         */
        private const val PREF_PUSH_REGISTRATION_STATUS = "PUSH_NOTIFICATION_REGISTERED"
        private const val PREF_CURRENT_USER = "CurrentUsersPhoneLocationThingId"
        private const val PREF_PARTICIPANT_KEY = "PREF_PARTICIPANT_KEY"
        private const val PREF_DEEPLINK_STRING =
            "FUSION_ANALYTICS_URL_VARIABLES_FOR_WEB_WRAPPED_PAGES"
        private const val PREF_CHATBOT_NOTIFICATION_STATUS = "chotbotNotificationStatus"
        private const val PREF_USER_ADVERTISE_CONSENT_KEY = "USER_ADVERTISE_CONSENT_KEY"
        private const val PREF_INSTALL_INFO_CAPTURED_ON_APP_LAUNCH =
            "InstallInfoCapturedOnAppLaunch"
        private const val PREF_LIVE_TRACKING_INFO = "LiveTrackingInfo"
        private const val PREF_SCAM_SHIELD_AUTH_FORCE_UPDATE_STATUS =
            "SCAM_SHIELD_AUTH_FORCE_UPDATE_STATUS"
        private const val PREF_SCAM_SHIELD_AUTH_RESPONSE = "SCAM_SHIELD_AUTH_RESPONSE"
        private const val PREF_TMOID_DONT_SHOW_AGAIN_CHECKED = "TMOID_DONT_SHOW_AGAIN_CHECKED"

        private const val PREF_NETWORK_DAT_TOKEN_KEY = "NETWORK_DAT_TOKEN_KEY"

        private const val PREF_AKA_DAT_TOKEN_KEY = "AKA_DAT_TOKEN_KEY"

        private const val PREF_USER_DENIED_NOTIFICATION_PERMISSION_INTENTIONALLY =
            "USER_DENIED_NOTIFICATION_PERMISSION_INTENTIONALLY"
        private const val PREF_AIRSHIP_NOTIFICATION_STATUS = "airshipNotificationStatus"

        private const val PREF_DEVICE_ID = "DeviceId"

        private const val PREF_USER_DENIED_LOCATION_PERMISSION_INTENTIONALLY =
            "USER_DENIED_LOCATION_PERMISSION_INTENTIONALLY"

        /**
         * Prefix only: setLocale and isFeatureEnabled append the locale, e.g. "en" gives
         * NON_TUESDAY_USER_CONSENT_FOR_LEGAL_TERMS_KEY_en, or nothing when the locale is null.
         */
        private const val PREF_NON_TUESDAY_USER_CONSENT_FOR_LEGAL_TERMS_KEY =
            "NON_TUESDAY_USER_CONSENT_FOR_LEGAL_TERMS_KEY_"

        private const val PREF_INTERACTION_ID = "interaction-id"

        private const val PREF_HAS_USER_LOGGED_OUT = "HAS_USER_LOGGED_OUT"

        private const val PREF_LOCATION_PERMISSION = "LOCATION_PERMISSION"

        private const val PREF_WELCOME_SCREEN_VIEW = "WelcomeScreenView"

        private const val PREF_AUTO_LOGIN_RETRY_COUNT = "CentralizedAutoLoginRetryCount"
    }

    /**
     * Writes true to PREF_APP_FIRST_OPEN with commit and returns whether the save succeeded;
     * hasAppBeenOpened stays false until this has run once.
     */
    override fun isFirstRun() = preferences.edit().putBoolean(PREF_APP_FIRST_OPEN, true).commit()

    override fun hasAppBeenOpened(): Boolean {
        return preferences.getBoolean(PREF_APP_FIRST_OPEN, false)
    }

    // The flag that isFirstRun writes once the install has been reported.
    override fun hasAcceptedPrivacy(): Boolean = hasAppBeenOpened()

    /**
     * Removes the PREF_BUILD_TYPE value that setCustomerId stores.
     */
    override fun clearCache() {
        preferences.edit().remove(PREF_BUILD_TYPE).commit()
    }

    override fun setCustomerId(value: String) {
        preferences.edit().putString(PREF_BUILD_TYPE, value).commit()
    }

    /**
     * Writes the same true flag as setInstallInfoCapturedAppLaunch, which isOnboardingDone reads,
     * and returns the commit result.
     */
    override fun isDebugMode() =
        preferences.edit().putBoolean(PREF_INSTALL_INFO_CAPTURED_ON_APP_LAUNCH, true).commit()

    /**
     * Stores the value under PREF_ASDK_ENV; clearTokens removes it again.
     */
    override fun removeKey(value: String) {
        preferences.edit().putString(PREF_ASDK_ENV, value).commit()
    }

    /**
     * A null value removes the entry, so getCurrentMsisdn then returns null; apply makes the value
     * visible to readers at once.
     */
    override fun setCountryCode(value: String?) {
        preferences.edit().putString(PREF_MSISDN, value).apply()
    }

    /**
     * Stores key under PREF_DEVICE_ID for getDeviceId to read and returns the commit result.
     */
    override fun isKeyStored(key: String?) =
        preferences.edit().putString(PREF_DEVICE_ID, key).commit()

    override fun getCurrentMsisdn(): String? {
        return preferences.getString(PREF_MSISDN, null)
    }

    /**
     * Removes the caller-given key itself, committing synchronously.
     */
    override fun setMsisdn(key: String) {
        preferences.edit().remove(key).commit()
    }

    override fun putValue(key: String, value: String) = setStringValue(key, value)

    override fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun setStringValue(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    /**
     * Null removes the entry, after which getSessionId falls back to TmoHost.PRODUCTION.url.
     */
    override fun setSubscriptionType(value: String?) {
        if (value == null) preferences.edit().remove(PREF_SUBSCRIPTION_TYPE).commit()
        else preferences.edit().putString(PREF_SUBSCRIPTION_TYPE, value).commit()
    }

    override fun getSessionId(): String =
        preferences.getString(PREF_SUBSCRIPTION_TYPE, null) ?: TmoHost.PRODUCTION.url

    /**
     * Same pattern over PREF_SESSION_ID: clearing it makes getUserToken fall back to
     * MyTmoHost.PRODUCTION.url.
     */
    override fun setSessionToken(value: String?) {
        if (value == null) preferences.edit().remove(PREF_SESSION_ID).commit()
        else preferences.edit().putString(PREF_SESSION_ID, value).commit()
    }

    override fun getUserToken(): String? =
        preferences.getString(PREF_SESSION_ID, null) ?: MyTmoHost.PRODUCTION.url


    override fun setPushRegistered(key: String?, bValue: Boolean) {

        preferences.edit().putBoolean(PREF_PUSH_REGISTRATION_STATUS + key, bValue).apply()

    }

    override fun hasKey(userName: String?): Boolean {
        val key = PREF_PUSH_REGISTRATION_STATUS + userName
        return preferences.getBoolean(key, false)
    }

    /**
     * Resets only the participant key and its cache, through setEmail(null).
     */
    override fun resetAll() {
        setEmail(null)
    }

    /**
     * Stored as a Long under PREF_CID_KEY; getLastSyncTime returns 0 until this is called.
     */
    override fun setLastSyncTime(time: Long) {
        preferences.edit().putLong(PREF_CID_KEY, time).apply()
    }

    override fun getLastSyncTime() = preferences.getLong(PREF_CID_KEY, 0)

    /**
     * Returned as text, "0" when nothing is stored.
     */
    override fun getCentralizedAutoLoginRetryCount(): String =
        preferences.getString(PREF_AUTO_LOGIN_RETRY_COUNT, null) ?: "0"

    /**
     * setDebugMode and isPushEnabled share PREF_TMOID_DONT_SHOW_AGAIN_CHECKED, false by default.
     */
    override fun setDebugMode(isDebug: Boolean) {
        preferences.edit().putBoolean(PREF_TMOID_DONT_SHOW_AGAIN_CHECKED, isDebug).apply()
    }

    override fun isPushEnabled(): Boolean {
        return preferences.getBoolean(PREF_TMOID_DONT_SHOW_AGAIN_CHECKED, false)

    }

    /**
     * True once markAsMigrated has written PREF_LOCATION_PERMISSION.
     */
    override fun isAutoLoginEnabled(): Boolean {
        return preferences.getBoolean(PREF_LOCATION_PERMISSION, false)

    }

    /**
     * setLanguage and getPreferredLanguage share PREF_CURRENT_USER.
     */
    override fun setLanguage(language: String) {
        preferences.edit().putString(PREF_CURRENT_USER, language).apply()
    }

    override fun getPreferredLanguage(): String? {
        return preferences.getString(PREF_CURRENT_USER, null)
    }

    override fun getStringValue(key: String): String? {
        return preferences.getString(key, null)
    }

    /**
     * True once resetPreferences has set this flag.
     */
    override fun isLoggedIn(): Boolean {
        return preferences.getBoolean(PREF_USER_DENIED_LOCATION_PERMISSION_INTENTIONALLY, false)
    }

    /**
     * Defaults to true when unset; updateNotificationsEnabled writes the same key and returns the
     * commit result.
     */
    override fun isBiometricEnabled(): Boolean {
        return preferences.getBoolean(PREF_AIRSHIP_NOTIFICATION_STATUS, true)
    }

    override fun markAsMigrated() {
        preferences.edit().putBoolean(PREF_LOCATION_PERMISSION, true).apply()
    }

    override fun updateNotificationsEnabled(status: Boolean): Boolean {
        return preferences.edit()
            .putBoolean(PREF_AIRSHIP_NOTIFICATION_STATUS, status)
            .commit()
    }

    /**
     * Stores true, never false; a null locale writes the bare prefix key, which
     * isFeatureEnabled(null) reads.
     */
    override fun setLocale(value: String?) {
        preferences.edit()
            .putBoolean(PREF_NON_TUESDAY_USER_CONSENT_FOR_LEGAL_TERMS_KEY + (value ?: "")
                , true)
            .apply()

    }

    override fun setLastDeepLink(value: String?) {
        preferences.edit().putString(PREF_DEEPLINK_STRING, value).apply()
    }

    /**
     * setNetworkDat and getAppVersion share PREF_NETWORK_DAT_TOKEN_KEY.
     */
    override fun setNetworkDat(value: String?) {
        preferences.edit().putString(PREF_NETWORK_DAT_TOKEN_KEY, value).apply()
    }

    override fun getAppVersion(): String? {
        return preferences.getString(PREF_NETWORK_DAT_TOKEN_KEY, null)
    }

    /**
     * Read from the key setLastNotificationId writes.
     */
    override fun getAkaDat(): String? {
        return preferences.getString(PREF_AKA_DAT_TOKEN_KEY, null)
    }

    /**
     * Read from the key setAccessToken writes.
     */
    override fun getLastUsername(): String? {
        return preferences.getString(PREF_SCAM_SHIELD_AUTH_RESPONSE, null)
    }

    /**
     * Defaults to an empty string rather than null, so setLastDeepLink(null), which removes the
     * entry, brings back the empty string.
     */
    override fun getDeepLink(): String? {
        return preferences.getString(PREF_DEEPLINK_STRING, "")
    }

    /**
     * True once clearPushPreferences has set this flag.
     */
    override fun isTermsAccepted(): Boolean {
        return preferences.getBoolean(
            PREF_USER_DENIED_NOTIFICATION_PERMISSION_INTENTIONALLY, false
        )
    }

    override fun isOnboardingDone(): Boolean {
        return preferences.getBoolean(PREF_INSTALL_INFO_CAPTURED_ON_APP_LAUNCH, false)
    }

    override fun setInstallInfoCapturedAppLaunch() =
        preferences.edit().putBoolean(PREF_INSTALL_INFO_CAPTURED_ON_APP_LAUNCH, true).commit()

    /**
     * Writes storage and participantKeyCache together so getRefreshToken reflects the new value
     * right away.
     */
    override fun setEmail(email: String?) {
        // Kotlin's apply scope function on preferences, so edit() here is preferences.edit(); the
        // inner apply() calls are the editor's asynchronous saves.
        preferences.apply {
            if (email == null) {
                edit().remove(PREF_PARTICIPANT_KEY).apply()
            } else {
                edit().putString(PREF_PARTICIPANT_KEY, email).apply()
            }
            // Set in both branches, so a null email also resets the cache and the next
            // getRefreshToken reads storage.
            participantKeyCache = email
        }
    }

    override fun setLastNotificationId(value: String?) {
        preferences.edit().putString(PREF_AKA_DAT_TOKEN_KEY, value).apply()
    }

    override fun isReviewPrompted(): Boolean {
        return preferences.getBoolean(PREF_SCAM_SHIELD_AUTH_FORCE_UPDATE_STATUS, false)
    }

    /**
     * Returns the commit result; isTutorialShown reads the same key and defaults to true.
     */
    override fun updateFlag(currentFlag: Boolean): Boolean {
        return preferences.edit()
            .putBoolean(PREF_CHATBOT_NOTIFICATION_STATUS, currentFlag)
            .commit()
    }

    /**
     * True once clearSession has set PREF_USER_ADVERTISE_CONSENT_KEY.
     */
    override fun isBiometricLocked(): Boolean {
        return preferences.getBoolean(PREF_USER_ADVERTISE_CONSENT_KEY, false)
    }

    override fun clearTokens() {
        preferences.edit().remove(PREF_ASDK_ENV).commit()
    }

    /**
     * Writes the welcome-screen flag as true and returns the commit result, so
     * isWelcomeScreenViewed and isWelcomeQuickTourSeen return true afterwards.
     */
    override fun isCrashReportingEnabled(): Boolean {
        return preferences.edit().putBoolean(PREF_WELCOME_SCREEN_VIEW, true).commit()
    }

    override fun isWelcomeScreenViewed(): Boolean {
        return preferences.getBoolean(PREF_WELCOME_SCREEN_VIEW, false)
    }

    /**
     * Same flag as above, saved with apply instead of commit.
     */
    override fun setWelcomeQuickTourShown() {
        preferences.edit().putBoolean(PREF_WELCOME_SCREEN_VIEW, true).apply()
    }

    override fun isWelcomeQuickTourSeen(): Boolean = isWelcomeScreenViewed()

    override fun setAccessToken(value: String?) {
        preferences.edit().putString(PREF_SCAM_SHIELD_AUTH_RESPONSE, value).apply()
    }

    override fun clearPushPreferences() {
        preferences.edit()
            .putBoolean(PREF_USER_DENIED_NOTIFICATION_PERMISSION_INTENTIONALLY, true)
            .apply()
    }

    /**
     * Reads storage only while the cache is null; once it is filled, a later write to
     * PREF_PARTICIPANT_KEY through putValue or setStringValue is not seen here, and only writes
     * through setEmail are.
     */
    override fun getRefreshToken(): String? {
        if (participantKeyCache == null) {
            participantKeyCache = preferences.getString(PREF_PARTICIPANT_KEY, null)
        }
        return participantKeyCache
    }

    /**
     * isSimLinked and setPushAllowed share PREF_HAS_USER_LOGGED_OUT.
     */
    override fun isSimLinked(): Boolean {
        return preferences.getBoolean(PREF_HAS_USER_LOGGED_OUT, false)
    }

    override fun setPushAllowed(status: Boolean) {
        preferences.edit().putBoolean(PREF_HAS_USER_LOGGED_OUT, status).apply()
    }

    /**
     * setAnalyticsEnabled and isSubscribed share PREF_LIVE_TRACKING_INFO.
     */
    override fun setAnalyticsEnabled(status: Boolean) {
        preferences.edit().putBoolean(PREF_LIVE_TRACKING_INFO, status).apply()
    }

    override fun isSubscribed(): Boolean {
        return preferences.getBoolean(PREF_LIVE_TRACKING_INFO, false)
    }

    override fun isTutorialShown(): Boolean {
        return preferences.getBoolean(PREF_CHATBOT_NOTIFICATION_STATUS, true)
    }

    // Creates and stores a random interaction id on first access.
    override fun getCountryCode(): String? {
        var interactionId = preferences.getString(PREF_INTERACTION_ID, null)
        if (interactionId == null) {
            interactionId = UUID.randomUUID().toString()
            // apply updates the in-memory values at once, so a call straight after this one gets
            // the same id instead of generating another.
            preferences.edit().putString(PREF_INTERACTION_ID, interactionId).apply()
        }
        return interactionId
    }

    override fun isFeatureEnabled(locale: String?): Boolean {
        return preferences.getBoolean(
            PREF_NON_TUESDAY_USER_CONSENT_FOR_LEGAL_TERMS_KEY + (locale ?: ""),
            false
        )

    }

    /**
     * Returns an empty string when isKeyStored has never stored a device id.
     */
    override fun getDeviceId(): String {
        return preferences.getString(PREF_DEVICE_ID, "") ?: ""

    }

    override fun clearSession() {
        preferences.edit()
            .putBoolean(PREF_USER_ADVERTISE_CONSENT_KEY, true)
            .apply()
    }

    override fun resetPreferences() {
        preferences.edit()
            .putBoolean(PREF_USER_DENIED_LOCATION_PERMISSION_INTENTIONALLY, true).apply()
    }

}
