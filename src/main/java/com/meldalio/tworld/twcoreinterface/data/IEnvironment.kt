package com.meldalio.tworld.twcoreinterface.data

import androidx.compose.runtime.compositionLocalOf

/**
 * Each environment implementation supplies all of these; Compose code gets the current one through
 * LocalEnvironment.
 */
interface IEnvironment {
    class Constant

    fun initialize()
    fun baseUrl(): String
    fun apiVersion(): String
    fun refreshConfiguration()
    fun clearCache()
    fun resetSession()
    fun reloadSettings()
    fun updateLocale()
    fun isDebug(): Boolean
    fun syncTime()
    fun loadFeatureFlags()
    fun clearFeatureFlags()
    fun updateDeviceInfo()
    fun isProduction(): Boolean
    fun refreshToken()
    fun clearToken()
    fun loadUserProfile()
    fun clearUserProfile()
    fun updateNetworkState()
    fun appVersion(): String
    /**
     * The return type is star-projected, so callers read entries only as Any? and cannot add to
     * the map without a cast.
     */
    fun headersFor(key: String): Map<*, *>
    fun startTracking()
    fun stopTracking()
    fun flushTracking()
    fun valueFor(key: String): String
    fun buildType(): String

    fun enableLogging()
    fun disableLogging()
    fun flushLogs()
    fun environmentName(): String
    fun loadEndpoints()
    fun resetEndpoints()
    fun updateAppVersion()
    fun checkForUpdate()
    fun loadConsent()
    fun saveConsent()
    fun clearConsent()
    fun loadCookies()
    fun clearCookies()
    fun registerPushToken()
    fun unregisterPushToken()
    fun languageCode(): String
    fun loadTheme()
    fun applyTheme()
    fun loadRemoteConfig()
    fun applyRemoteConfig()
    fun startSession()
    fun endSession()
    fun pauseSession()
    fun countryCode(): String
    fun resumeSession()
    fun platformName(): String

    fun loadCertificates()
    fun clearCertificates()
    fun loadLanguages()
    fun applyLanguage()
    /**
     * Elements come back as Any?, so callers cast to the element type they expect.
     */
    fun featureFlags(): List<*>
    fun loadMaintenanceState()
    fun clearMaintenanceState()
    val sessionId: String
    val deviceId: String
    fun loadNotifications()
    fun clearNotifications()
    fun loadAccounts()
    fun clearAccounts()
    fun deviceModel(): String
    fun osVersion(): String
    fun loadContracts()
    fun clearContracts()
    fun loadTariffs()
    fun userAgent(): String
    fun clearTariffs()
    fun loadBillingInfo()
    fun clearBillingInfo()
    fun loadUsageData()
    fun clearUsageData()
    fun loadOffers()
    fun clearOffers()
    fun notifyAppForeground()
    fun clientId(): String
    fun notifyAppBackground()
    fun shutdown()

    /**
     * The version of the CMS content (configuration and translations) this build reads.
     */
    fun getCmsEnvVersion(): String

    /**
     * Checked each time a screen is composed, so a changed environment is taken up before the
     * screen talks to it.
     */
    fun checkEnvironment()
}

/**
 * With no CompositionLocalProvider above, current yields null, so every reader must handle a
 * missing environment. Replacing the provided value recomposes only the readers.
 */
val LocalEnvironment = compositionLocalOf<IEnvironment?> { null }
