/*
 * Loads a feature-configuration JSON for one client and environment, caches it in
 * ConfigurationPref, and copies its flags into RunTimeVariables.instance. loadConfigurationFiles
 * runs its work once per process under a lock. It reuses the stored JSON only when that key exists
 * and the stored version equals DEFAULT_CONFIG_VERSION; otherwise it first copies the bundled
 * asset into prefs. updateRunTimeVariable then reads featureconfig, remconfig and the optional
 * beta_code. Missing boolean keys count as enabled, except enable_multi_carrier_token.
 * useEncryptedPrefs() reports false until loading has finished.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.ConfigurationPref
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Keep
object ASDKConfiguration {
    /**
     * Set to true once loadConfigurationFiles has run, even if parsing failed and was only logged;
     * nothing here resets it, so later calls skip loading.
     */
    private val configLoaded = AtomicBoolean(false)
    /**
     * Filled from beta_code.encrypted_prefs_config through the transId filter, and read only
     * through useEncryptedPrefs() after loading.
     */
    private val useEncryptedPrefs = AtomicBoolean(false)

    private const val CONFIG_DEFAULT_JSON = "default_feature_config.json"
    /**
     * Compared with the int stored under DEFAULT_CONFIG_VERSION_KEY; any other stored value,
     * including the -1 read default, makes the asset overwrite the cached JSON.
     */
    private const val DEFAULT_CONFIG_VERSION = 10 // Current version of the ASDKConfiguration JSON file. Update version code when you change the content of config json file.

    private const val DEFAULT_DAT_REFRESH_RATE = 4L // hours
    private const val DEFAULT_CONFIG_VERSION_KEY = "defaultConfigVersion"

    /**
     * Serializes loadConfigurationFiles so two concurrent callers cannot both copy the asset and
     * apply the config.
     */
    private val loadConfigLock = Any()
    private fun getLongFromJson(
        key: String,
        data: JSONObject,
        defaultValue: Long
    ): Long {
        // An absent key gives the default; a present non-numeric value throws JSONException, which
        // updateRunTimeVariable catches, skipping every assignment after it.
        return if (data.has(key))
            data.getLong(key)
        else
            defaultValue
    }

    private fun getStringValueFromJson(
        key: String,
        defaultValue: String,
        data: JSONObject
    ): String {
        return if (data.has(key))
            data.getString(key)
        else
            defaultValue
    }

    private fun getValuesFromJson(
        key: String,
        data: JSONObject
    ): Boolean {
        // A present value is read as a string and passed to String.toBoolean, so only "true" (any
        // case) enables; "yes" or "1" disable. An absent key enables, except
        // enable_multi_carrier_token, which stays off.
        return if (data.has(key))
            data.getString(key).toBoolean()
        else if (key == "enable_multi_carrier_token")
            false
        else
            true
    }

    /**
     * Requires "enabled" true, then needs the regex in "filter" to match the whole transId. For
     * example, "^[0-7].*" accepts an id starting with "3" but not one starting with "a". Any
     * exception, such as a missing key, a bad UUID or a bad regex, yields false.
     */
    private fun isFunctionalityAvailable(config: JSONObject, datTransId: String): Boolean {
        try {
            if (config.getBoolean("enabled")) {
                val filter = config.getString("filter")
                // Parsing and reprinting rejects non-UUID strings and gives lowercase hex, so the
                // filter sees one canonical form.
                val transId = UUID.fromString(datTransId).toString()
                val pat: Pattern = Pattern.compile(filter)
                return pat.matcher(transId).matches()
            }
        } catch (ignored: Exception) { }
        return false;
    }

    private fun updateRunTimeVariable(data: String?, transId: String) {
        try {
            // Unparseable input, such as the empty string read when nothing was stored, throws
            // JSONException, which is caught below with RunTimeVariables left untouched.
            val json = JSONObject(data)
            // featureconfig and remconfig are both required; if either is missing, parsing stops
            // before any flag is set.
            val featureConfig = json.getJSONObject("featureconfig")
            val remConfig = featureConfig.getJSONObject("remconfig")
            val betaCode = if (json.has("beta_code")) json.getJSONObject("beta_code") else null
            // Null when the key is absent or not an array, in which case the current carrier list
            // is kept.
            val allowedCarriers = featureConfig.optJSONArray("allowedCarriers")
            // Assignments run in order, so a JSONException partway through leaves the earlier
            // values applied and the later ones unchanged.
            RunTimeVariables.instance.run {
                //BIO
                setConfigServiceEnabled(ConfigService.BIO_FACE,getValuesFromJson("enable_face", featureConfig))
                setConfigServiceEnabled(ConfigService.BIO_FINGER_PRINT,getValuesFromJson("enable_fingerprint", featureConfig))
                //APP
                setConfigServiceEnabled(ConfigService.SIGN_UP,getValuesFromJson("enable_signup", featureConfig))
                setConfigServiceEnabled(ConfigService.FALLBACK_LOGIN,getValuesFromJson("enable_fallback", featureConfig))
                setConfigServiceEnabled(ConfigService.FORGOT_PASSWORD,getValuesFromJson("enable_forgotpassword", featureConfig))
                setConfigServiceEnabled(ConfigService.NOT_ME,getValuesFromJson("enable_notme", featureConfig))
                setConfigServiceEnabled(ConfigService.STAY_LOGIN,getValuesFromJson("enable_stayloggedin", featureConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_DAS_NETAUTH,getValuesFromJson("enable_das_netauth", featureConfig))
                setConfigServiceEnabled(
                    ConfigService.UNAUTHENTICATED_PAYMENT,
                    getValuesFromJson("enable_unauthorizedpayment", featureConfig)
                )
                //BIO
                setConfigServiceEnabled(ConfigService.BIO,getValuesFromJson("enable_bio", featureConfig))
                setConfigServiceEnabled(ConfigService.WAIT_FOR_NETWORK_DAT,getValuesFromJson("wait_for_network_dat", featureConfig))
                setConfigServiceEnabled(ConfigService.USE_IP_FOR_NETAUTH,getValuesFromJson("use_ip_for_netauth", featureConfig))
                // Defaults to "EAPAKA" when the key is absent.
                netAuthPriority = getStringValueFromJson("netauth_priority","EAPAKA",featureConfig)

                ssoCodeUrl = getStringValueFromJson("sso_code_url", "", featureConfig)
                setConfigServiceEnabled(
                    ConfigService.MULTI_CARRIER_TOKEN,
                    getValuesFromJson("enable_multi_carrier_token", featureConfig)
                )
                setConfigServiceEnabled(ConfigService.ALWAYS_SEND_PUSH,getValuesFromJson("always_send_push", featureConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_PUSH_UPDATE,getValuesFromJson("enable_push_update", featureConfig))

                //REM
                setConfigServiceEnabled(ConfigService.ENABLE_REM_NSEEMAIL, getValuesFromJson("enable_nseemail", remConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_REM_ACCESSTOKEN,getValuesFromJson("enable_accesstoken", remConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_REM_BIOPUSH,getValuesFromJson("enable_biopush", remConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_REM_FIRSTNAME,getValuesFromJson("enable_firstname", remConfig))
                setConfigServiceEnabled(
                    ConfigService.ENABLE_REM_USERPROFILE,
                    getValuesFromJson("enable_userprofile", remConfig)
                )
                setConfigServiceEnabled(ConfigService.ENABLE_REM_AUTHCODE,getValuesFromJson("enable_authcode", remConfig))
                setConfigServiceEnabled(
                    ConfigService.ENABLE_REM_SETBIOENABLED,
                    getValuesFromJson("enable_setbioenabled", remConfig)
                )
                setConfigServiceEnabled(ConfigService.ENABLE_REM_DATTAKEN,getValuesFromJson("enable_dattoken", remConfig))
                setConfigServiceEnabled(
                    ConfigService.ENABLE_REM_CONFIGSERVICE,
                    getValuesFromJson("enable_configservice", remConfig)
                )
                setConfigServiceEnabled(ConfigService.ENABLE_REM_LOGOUT,getValuesFromJson("enable_logout", remConfig))
                setConfigServiceEnabled(
                    ConfigService.ENABLE_REM_DATCERTIFICATE,
                    getValuesFromJson("enable_datcertificate", remConfig)
                )
                setConfigServiceEnabled(
                    ConfigService.ENABLE_REM_UPDATE_PROFILE,
                    getValuesFromJson("enable_updateprofile", remConfig)
                )
                // When beta_code is present, it must contain both enable_ras_config and
                // encrypted_prefs_config objects; if either is missing, getJSONObject throws, and
                // popTokenTTL, datRefreshRate and allowedCarriers are not updated.
                betaCode?.getJSONObject("enable_ras_config")?.let {
                    // Both beta flags use the same transId-against-filter test, each with its own
                    // filter.
                    useRasRefactoredCode.set(isFunctionalityAvailable(it, transId))
                }
                betaCode?.getJSONObject("encrypted_prefs_config")?.let {
                    useEncryptedPrefs.set(isFunctionalityAvailable(it, transId))
                }
                // Defaults to 86400 when popTokenTTL is absent.
                popTokenTTL = getLongFromJson("popTokenTTL", featureConfig, 86400)
                // Defaults to DEFAULT_DAT_REFRESH_RATE, 4 hours, when the key is absent.
                datRefreshRate = getLongFromJson("dat_refresh_rate_in_hours", featureConfig, DEFAULT_DAT_REFRESH_RATE)
                allowedCarriers?.let { this.allowedCarriers = getAllowedCarriersList(it) }
            }
        } catch (e: JSONException) {
            AsdkLog.e(e)
        }
    }

    /**
     * Copies the entries in array order; a JSONException stops the loop and returns the entries
     * read so far.
     */
    private fun getAllowedCarriersList(allowedCarriers: JSONArray): ArrayList<String> {
        val allowedCarriersList = ArrayList<String>()
        try {
            for (index in 0 until allowedCarriers.length()) {
                allowedCarriersList.add(allowedCarriers.getString(index))
            }
        } catch (e: JSONException) {
            AsdkLog.d("Could not get allowed carriers.") }
        return allowedCarriersList
    }

    //TODO add checks for "Undefined" Property and take defaults or on failure

    fun configLoaded() = configLoaded.get()

    fun loadConfigurationFiles(
        clientId: String,
        environmentName: String,
        datTransId: String,
    ) {
        synchronized(loadConfigLock) {
            // This check runs inside the lock, so only the first caller loads; later calls in the
            // process, even for another client or environment, return without reading anything.
            if (!configLoaded.get()) {
                val context = AsdkContextProvider.getContext()
                val sharedPref = ConfigurationPref.getInstance()
                //createKey Format ${env}_${clientID} , key = environmentName_clientID
                val storeKey = "${environmentName.lowercase(Locale.getDefault())}_${clientId.lowercase(Locale.getDefault())}"
                // The version key is shared by all store keys, while the JSON is per key.
                val pref =
                    sharedPref.contains(storeKey) && sharedPref.readInt(DEFAULT_CONFIG_VERSION_KEY, -1) == DEFAULT_CONFIG_VERSION

                if (!pref) {
                    try {

                        // Missing assets or read failures are logged below, and the method then
                        // goes on with whatever is already stored.
                        val assetString = context.assets?.open(CONFIG_DEFAULT_JSON)?.bufferedReader()?.use { it.readText() }
                        assetString?.let {
                            AsdkLog.d("Writing Configuration in Prefs key = $storeKey value = $it")
                            sharedPref.writeString(storeKey, it)
                            // The version is written only after the asset text has been written,
                            // so a cache whose version matches always has a stored JSON string
                            // under the key that was written.
                            sharedPref.writeInt(DEFAULT_CONFIG_VERSION_KEY, DEFAULT_CONFIG_VERSION)
                        }
                    } catch (ex: Exception) {
                        AsdkLog.e(ex, "Failed to load local default config")
                    }
                }
                // Falls back to an empty string, which fails to parse and is only logged.
                val fileData = sharedPref.readString(storeKey, "") ?: ""
                AsdkLog.v("Configuration for Client :%s", clientId)
                updateRunTimeVariables(fileData)
                // Set even when parsing failed, so configLoaded() being true does not mean the
                // flags were applied.
                configLoaded.set(true)
            }
        }
    }

    /**
     * Applies any JSON string with the transId currently held in RunTimeVariables; it neither
     * stores the JSON nor changes configLoaded.
     */
    fun updateRunTimeVariables(storedConfig: String) {
        updateRunTimeVariable(storedConfig, RunTimeVariables.instance.transId)
    }

    fun useEncryptedPrefs(): Boolean {
        return if (configLoaded.get()) {
            useEncryptedPrefs.get()
        } else {
            false
        }
    }
}
