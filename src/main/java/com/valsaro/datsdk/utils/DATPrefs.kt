/*
 * Keeps the SDK's DAT preferences in one lazily created, process-wide instance backed by the store
 * named in the ASDKEnvPrefs call, and defines the key names other code uses for tokens, keys and
 * device details. Per-client AKA keys append a client id to a fixed prefix.
 */
package com.valsaro.datsdk.utils

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs
import com.valsaro.datsdk.model.DatChangeModel

@Keep
class DATPrefs private constructor() :
    ASDKEnvPrefs("com.valsaro.datsdk_ASDK_DAT") {

    /**
     * One shared holder for DAT change events, since every getInstance call returns the same
     * object.
     */
    val datChange: MutableLiveData<DatChangeModel> = MutableLiveData()

    companion object {
        const val DAT_PREFERENCES_NAME = "com.valsaro.datsdk_ASDK_DAT"

        const val PREFERENCE_SUFFIX = "ASDK_FCM_HANDLER"

        const val APPID = "com.valsaro.datsdk_appid"
        const val FCMID = "com.valsaro.datsdk_fcmid"
        const val APP_LANGUAGE = "com.valsaro.datsdk_applanguage"
        const val PREFS_MSISDN = "com.valsaro.datsdk_sim_msisdn"
        const val PREFS_DAT_USE_HARDCODED_MSISDN = "com.valsaro.datsdk_use_hardcoded_msisdn"
        const val PREFS_DH_DEVICE_PUBLIC_KEY = "com.valsaro.datsdk_device_pub_key_dh"
        const val PREFS_RSA_DEVICE_PUBLIC_KEY = "com.valsaro.datsdk_device_pub_key_rsa"
        const val PREFS_SERVER_PUBLIC_KEY = "com.valsaro.datsdk_server_pub_key"
        const val PREFS_ENRICHED_DAT_TOKEN = "com.valsaro.datsdk_EnrichedToken"
        // Resolves to "com.valsaro.datsdk_EnrichedToken.started", so it shares its prefix with the
        // enriched-token key.
        const val PREFS_ENRICHED_TOKEN_WORKER_STARTED = "$PREFS_ENRICHED_DAT_TOKEN.started"
        const val PREFS_DAT_TOKEN = "com.valsaro.datsdk_dat_token"
        const val PREFS_DAT_PK = "com.valsaro.datsdk_dat_pk"
        const val PREFS_SET_NETWORK_DETAILS = "com.valsaro.datsdk_setNetworkDetails"
        const val PREFS_SIM_STATE = "com.valsaro.datsdk_sim_state"
        const val PREFS_DEVICE_ID = "com.valsaro.datsdk_device_id"
        private const val PREFS_AKA_DAT_TOKEN = "com.valsaro.datsdk_aka_dat_token"
        private const val PREFS_AKA_TOKEN = "com.valsaro.datsdk_aka_token"
        const val PREFS_AKA_TOKEN_INFO_LIST = "com.valsaro.datsdk_aka_token_info_list"

        private const val AKA_KEY_FORMAT = "%s-%s"

        // Volatile so threads reading outside the lock see a fully built instance.
        @Volatile
        private var datPrefs: DATPrefs? = null

        @JvmStatic
        fun getInstance(): DATPrefs =
            datPrefs ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                datPrefs ?: DATPrefs().also { datPrefs = it }
            }

        // Keys one token per client, for example clientId "abc" gives
        // "com.valsaro.datsdk_aka_token-abc".
        @JvmStatic
        fun getAKATokenKey(clientId: String) =
            (String.format(AKA_KEY_FORMAT, PREFS_AKA_TOKEN, clientId))

        // Client id "abc" gives "com.valsaro.datsdk_aka_dat_token-abc"; AKADat tokens are stored
        // under this key.
        @JvmStatic
        fun getAKADatTokenKey(clientId: String) =
            String.format(AKA_KEY_FORMAT, PREFS_AKA_DAT_TOKEN, clientId)
    }


    /**
     * Reads clientId at call time, so only the current client's AKADat token is removed; keys for
     * other client ids and all non-token values stay.
     */
    fun clearAllDats() {
        remove(getAKADatTokenKey(RunTimeVariables.getInstance().clientId))
        remove(PREFS_ENRICHED_DAT_TOKEN)
        remove(PREFS_DAT_TOKEN)
    }
}
