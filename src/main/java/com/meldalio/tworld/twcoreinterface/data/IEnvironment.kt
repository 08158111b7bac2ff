package com.meldalio.tworld.twcoreinterface.data

import androidx.compose.runtime.compositionLocalOf

/**
 * Each environment implementation supplies all of these; Compose code gets the current one through
 * LocalEnvironment.
 */
interface IEnvironment {
    val campaignDecryptionKey: String
    val campaignEncryptionKey: String
    val sessionId: String
    val deviceId: String
    val androidId: String
    val isMetro: Boolean
    val isMock: Boolean
    val appName: String
    val appFlavor: String
    val brand: String
    val manufacturer: String
    val model: String
    val sdkVersion: String
    val cmsCdnUrl: String
    val autoLoginServiceRetryTime: String
    val userToken: String?
    val emptyList: List<Any>

    fun getFlavorConfig(flavor: String): Map<*, *>

    fun appendAppVersion(azteriodText: String): String

    fun environmentName(): String

    fun getAppVersion(): String

    fun getVersionCode(): String

    fun getBundleId(): String

    /**
     * The back end's base URL, with its trailing slash.
     */
    fun getBaseUrl(): String

    fun getGoogleNewPlaceApiKey(): String = ""

    fun getEnvironmentName(): String = environmentName()

    fun getCurrentEnvironment(): String = environmentName()

    fun isTestEnvironment(): Boolean = !environmentName().equals("production", true)

    fun getNatcoCode(): String = appFlavor

    fun getDeviceBrand(): String = brand

    fun getDeviceManufacturer(): String = manufacturer

    fun getDeviceModel(): String = model

    fun getOsName(): String = "Android"

    fun getOsVersion(): String = android.os.Build.VERSION.RELEASE ?: sdkVersion

    /**
     * The version of the CMS content (configuration and translations) this build reads.
     */
    fun getCmsEnvVersion(): String

    /**
     * The sign-in page: a chat link that starts with it sends the user to the welcome screen.
     */
    fun getLoginUrl(): String = getBaseUrl() + "login"

    /** The chat SDK's account: the natco's. */
    val lpAccountId: String
        get() = getNatcoCode()

    /** The chat SDK's app id: the app's bundle id. */
    val lpAppId: String
        get() = getBundleId()

    /**
     * Checked each time a screen is composed, so a changed environment is taken up before the
     * screen talks to it.
     */
    fun checkEnvironment()

    /** The country the user's line belongs to, as analytics report it. */
    fun getCountry(): String?

    /** How this run of the app was started, as analytics report it. */
    var launchPath: String

    /** The build type in use: the one chosen on the debug screen, else this build's. */
    val buildType: String

    /** The build types whose ASDK environment config this build holds. */
    fun getAsdkEnvironmentNames(): List<String>

    /** One build type's config, e.g. its "ASDK_ENVIRONMENT"; empty for an unknown build type. */
    fun getAsdkEnvironmentConfig(buildType: String): Map<String, String>

    /** The ASDK environment in use (a name of com.valsaro.environmentsdk.Environment). */
    fun getEnvironment(): String

    /** The TMO host in use, as a bare host name. */
    fun getDefaultTmoHost(): String

    /** The My TMO host in use, as a bare host name. */
    fun getDefaultMyTmoHost(): String
}

/**
 * With no CompositionLocalProvider above, current yields null, so every reader must handle a
 * missing environment. Replacing the provided value recomposes only the readers.
 */
val LocalEnvironment = compositionLocalOf<IEnvironment?> { null }
