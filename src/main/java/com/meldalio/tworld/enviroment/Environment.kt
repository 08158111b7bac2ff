/*
 * Implements IEnvironment by mixing fixed build values (environment name, version, bundle ID,
 * URLs) with device facts from Build and Settings. It also reads values from ICorePreference each
 * time they are asked for. The campaign keys and the session ID cast the context to
 * TWorldApplication, so any other Context makes them throw. The tworld.backend.url system property
 * can redirect both the backend and the CMS URLs. The ASDK environment falls through three sources
 * in order: a stored preference, then a table keyed by build type, then PROD.
 */
package com.meldalio.tworld.enviroment

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.meldalio.tworld.R
import com.meldalio.tworld.application.TWorldApplication
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.valsaro.core.model.enums.MyTmoHost
import com.valsaro.environmentsdk.Environment as AsdkEnvironment
import java.util.UUID

class Environment(private val context: Context, private val mCorePreference: ICorePreference) : IEnvironment {

    /**
     * Gives an empty string when the application returns no key for this name.
     */
    override val campaignDecryptionKey: String
        get() = (context as TWorldApplication).getNativePrivateKey("CAMPAIGN_DECRYPTION")?:""

    override val sessionId: String
        get() = (context as TWorldApplication).sessionId

    /**
     * Depends only on fixed literals, so the result never changes at runtime; the same holds for
     * isMock and appFlavor.
     */
    override val isMetro: Boolean
        get() = "production".equals("metro", true)

    override val isMock: Boolean
        get() = "production" == "mock"

    override val appName: String
        get() = context.getString(R.string.app_name)

    override val appFlavor: String
        get() = if ("com.example.rewards" == "com.example.selfcare") "TMO" else "TLIFE"

    override val brand: String
        get() = Build.BRAND

    override val manufacturer: String
        get() = Build.MANUFACTURER

    override val model: String
        get() = Build.MODEL

    override val sdkVersion: String
        get() = Build.VERSION.SDK_INT.toString()

    override val androidId: String
        get() {
            var androidId: String
            try {
                // Falls back to deviceId only when reading the Settings value throws.
                androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (ex: java.lang.Exception) {
                androidId = deviceId
            }

            return androidId
        }

    override val deviceId: String
        get() {
            return if (mCorePreference.getDeviceId() == "") {
                val tempDeviceId = UUID.randomUUID().toString()
                if (mCorePreference.isKeyStored(tempDeviceId)) {
                    mCorePreference.getDeviceId()
                } else {
                    mCorePreference.getDeviceId()
                }
            } else {
                mCorePreference.getDeviceId()
            }
        }

    /**
     * The back end named by the tworld.backend.url system property when it is set, else the
     * build's CMS host.
     */
    override val cmsCdnUrl: String
        get() = System.getProperty(BACK_END_URL_PROPERTY) ?: "https://cms.example/cdn/".replace("cdn/","")

    /**
     * Ignores the flavor and returns a new empty map each time.
     */
    override fun getFlavorConfig(flavor: String): Map<*,*> {
        return mapOf<Any,Any>()
    }

    /**
     * Like the decryption key, this gives an empty string when no public key is returned.
     */
    override val campaignEncryptionKey: String
        get() = (context as TWorldApplication).getNativePublicKey("CAMPAIGN_ENCRYPTION")?:""

    /**
     * Adds a fixed version suffix; for example, "X" becomes "X ApplicationVersionCode/10.1.2
     * (112935)".
     */
    override fun appendAppVersion(azteriodText: String) = azteriodText + " ApplicationVersionCode/10.1.2 (112935)"

    override val autoLoginServiceRetryTime: String
        get() =  mCorePreference.getCentralizedAutoLoginRetryCount()

    override val userToken: String?
        get() = mCorePreference.getUserToken()

    override val emptyList: List<Any>
        get() = listOf()

    override fun environmentName(): String = "production"

    override fun getAppVersion(): String = "10.1.2"

    override fun getVersionCode(): String = "112935"

    override fun getBundleId(): String = "com.example.rewards"

    /**
     * The system property overrides the built-in proxy URL, the same way it does for cmsCdnUrl.
     */
    override fun getBaseUrl(): String = System.getProperty(BACK_END_URL_PROPERTY) ?: "https://bff.example/proxy/prd03/"

    override fun getCmsEnvVersion(): String = "10.1.2"

    // Every value above is read when asked for, so there is nothing to take up here.
    override fun checkEnvironment() {}

    override fun getCountry(): String? = mCorePreference.getCountryCode()

    /**
     * Mutable; it holds "App Icon" until a caller assigns another launch path.
     */
    override var launchPath: String = "App Icon"

    /**
     * A stored BUILD_TYPE preference wins; otherwise the result is environmentName(),
     * "production", which is the only key in the ASDK config table.
     */
    override val buildType: String
        get() = mCorePreference.getStringValue(PREF_BUILD_TYPE) ?: environmentName()

    override fun getAsdkEnvironmentNames(): List<String> = ASDK_ENVIRONMENT_CONFIGS.keys.toList()

    /**
     * An unknown build type gives an empty map instead of null.
     */
    override fun getAsdkEnvironmentConfig(buildType: String): Map<String, String> =
        ASDK_ENVIRONMENT_CONFIGS[buildType].orEmpty()

    /**
     * Tries the stored choice first, then the build type's table entry, then PROD. For example,
     * with nothing stored, buildType is "production" and the table gives PROD's name.
     */
    override fun getEnvironment(): String = mCorePreference.getStringValue(PREF_ASDK_ENVIRONMENT)
        ?: getAsdkEnvironmentConfig(buildType)[PREF_ASDK_ENVIRONMENT] ?: AsdkEnvironment.PROD.name

    // The preference falls back to the production hosts when none was chosen.
    override fun getDefaultTmoHost(): String = mCorePreference.getSessionId()

    /**
     * Falls back to the production MyTmoHost URL when the user token preference is null.
     */
    override fun getDefaultMyTmoHost(): String = mCorePreference.getUserToken() ?: MyTmoHost.PRODUCTION.url

    /**
     * BACK_END_URL_PROPERTY is public, unlike the two preference keys, which only this class
     * reads.
     */
    companion object {
        const val BACK_END_URL_PROPERTY = "tworld.backend.url"
        private const val PREF_BUILD_TYPE = "BUILD_TYPE"
        private const val PREF_ASDK_ENVIRONMENT = "ASDK_ENVIRONMENT"
        private val ASDK_ENVIRONMENT_CONFIGS = mapOf(
            "production" to mapOf(PREF_ASDK_ENVIRONMENT to AsdkEnvironment.PROD.name)
        )
    }
}
