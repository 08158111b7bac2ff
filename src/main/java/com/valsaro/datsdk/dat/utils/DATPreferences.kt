/*
 * Stores DAT tokens and carrier and server key strings in one preference file, namespaced by an
 * environment-client prefix. Each DAT is parsed as a JWT, reduced to a SimpleDAT of token, type
 * and expiry, and saved as JSON under its type's key. Reads decode that JSON. When it is absent,
 * they fall back to a legacy key read through DATPrefs and re-save any token found there under the
 * new key. getInstance caches one instance and replaces it when a different environment or client
 * is requested.
 */
package com.valsaro.datsdk.dat.utils

import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKEnvClientPrefs
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.model.JWT
import com.valsaro.datsdk.dat.model.SimpleDAT
import com.valsaro.datsdk.utils.DATPrefs

/**
 * The constructor is private, so instances come only from getInstance; prefix is kept to match
 * later requests and to derive the legacy AKA key.
 */
@Keep
class DATPreferences private constructor(
  private val prefix: String,
  prefsName: String
) :
  ASDKEnvClientPrefs(prefix, prefsName) {

  internal fun saveCarrierToken(token: String): Boolean {
    return writeString(PREFS_AKA_CARRIER_TOKEN, token)
  }

  internal fun saveServerPublicKey(token: String): Boolean {
    return writeString(PREFS_SERVER_PUBLIC_KEY, token)
  }

  internal fun saveCarrierTokenInfoList(tokenInfo: String): Boolean {
    return writeString(PREFS_AKA_CARRIER_TOKEN_INFO_LIST, tokenInfo)
  }

  fun saveDAT(datStr: String): SimpleDAT {
    // Parse failures are not caught here; only migrateAndGetOldPrefs wraps this call in a try.
    val jwt = JWT.createJWT(datStr)
    return saveJwt(jwt)
  }

  fun saveJwt(jwt: JWT): SimpleDAT {
    val gson = JsonUtils.getGson()
    val datModel = SimpleDAT(jwt.tokenStr, jwt.getDatType(), jwt.exp)
    // Only LDat, EDat and AKADat are written; any other type still returns the model but stores
    // nothing.
    when (jwt.getDatType()) {
      DATType.LDat -> writeString(PREFS_L_DAT_TOKEN, gson.toJson(datModel))
      DATType.EDat -> writeString(PREFS_ENRICHED_DAT_TOKEN, gson.toJson(datModel))
      DATType.AKADat -> writeString(PREFS_AKA_DAT_TOKEN, gson.toJson(datModel))
      else -> {}
    }
    return datModel
  }

  internal fun getDATType(datStr: String): DATType {
    val jwt = JWT.createJWT(datStr)
    return jwt.getDatType()
  }

  private fun getDATByType(datTypeStr: String): SimpleDAT? {
    var datModel: SimpleDAT?
    val tokenStr = readString(datTypeStr)
    datModel = tokenStr?.let {
      val gson = JsonUtils.getGson()
      gson.fromJson(it, SimpleDAT::class.java)
    }
    // Null means this file has no value under the key, so the legacy store is tried next.
    if (datModel == null) {
      // it could be old key dat
      datModel = migrateAndGetOldPrefs(datTypeStr)
    }
    return datModel
  }

  private fun migrateAndGetOldPrefs(datTypeStr: String): SimpleDAT? {
    var datKey: String? = null
    when (datTypeStr) {
      // The enriched legacy key has the same name as the current one, but it is read from the
      // DATPrefs store rather than this file.
      PREFS_L_DAT_TOKEN -> datKey = "com.valsaro.datsdk_dat_token"
      PREFS_ENRICHED_DAT_TOKEN -> datKey = "com.valsaro.datsdk_EnrichedToken"
      PREFS_AKA_DAT_TOKEN -> datKey =
        DATPrefs.getAKADatTokenKey(prefix.split("-").lastOrNull() ?: "")
    }
    datKey?.let {
      val tokenStr = DATPrefs.getInstance().readString(it)
      if (tokenStr != null) {
        try {
          // Re-saving under the new key lets the next read skip migration; the legacy entry is not
          // removed. A parse error is swallowed, and the method returns null.
          return@migrateAndGetOldPrefs saveDAT(tokenStr)
        } catch (ex: java.lang.Exception) {
        }
      }
    }
    return null
  }

  val LDAT: SimpleDAT?
    get() {
      return getDATByType(PREFS_L_DAT_TOKEN)
    }

  val EDAT: SimpleDAT?
    get() {
      return getDATByType(PREFS_ENRICHED_DAT_TOKEN)
    }

  val AKADAT: SimpleDAT?
    get() {
      return getDATByType(PREFS_AKA_DAT_TOKEN)
    }

  internal val carrierToken: String?
    get() {
      return readString(PREFS_AKA_CARRIER_TOKEN)
    }

  internal val carrierTokenInfoListString: String?
    get() {
      return readString(PREFS_AKA_CARRIER_TOKEN_INFO_LIST)
    }

  internal val serverPublicKey: String?
    get() {
      return readString(PREFS_SERVER_PUBLIC_KEY)
    }

  /**
   * Only the three DAT entries are cleared; the carrier token, server public key and token info
   * list remain.
   */
  internal fun clearAllDats() {
    removeAKADAT()
    removeLDAT()
    removeEDAT()
  }

  internal fun removeAKADAT() {
    remove(PREFS_AKA_DAT_TOKEN)
  }

  internal fun removeLDAT() {
    remove(PREFS_L_DAT_TOKEN)
  }

  internal fun removeEDAT() {
    remove(PREFS_ENRICHED_DAT_TOKEN)
  }

  internal fun removeCarrierToken() {
    remove(PREFS_AKA_CARRIER_TOKEN)
  }

  internal fun removeServerPublicKey() {
    remove(PREFS_SERVER_PUBLIC_KEY)
  }

  internal fun removeCarrierTokenInfoList() {
    remove(PREFS_AKA_CARRIER_TOKEN_INFO_LIST)
  }

  @Keep
  companion object {
    const val PREFS_L_DAT_TOKEN = "com.valsaro.datsdk_l_dat_token"
    private const val PREFS_ENRICHED_DAT_TOKEN = "com.valsaro.datsdk_EnrichedToken"
    private const val PREFS_AKA_DAT_TOKEN = "com.valsaro.datsdk_aka_dat_token"
    private const val PREFS_AKA_CARRIER_TOKEN = "com.valsaro.datsdk_aka_carrier_token"
    private const val PREFS_SERVER_PUBLIC_KEY = "com.valsaro.datsdk_server_pub_key"
    private const val PREFS_AKA_CARRIER_TOKEN_INFO_LIST =
      "com.valsaro.datsdk_aka_carrier_token_info_list"
    /**
     * Builds the instance prefix from environment and client id; "prod" and "abc" give "prod-abc".
     */
    private const val KEY_FORMAT = "%s-%s"
    const val PREFS_DH_DEVICE_PUBLIC_KEY = "com.valsaro.datsdk_device_pub_key_dh"
    const val PREFS_RSA_DEVICE_PUBLIC_KEY = "com.valsaro.datsdk_device_pub_key_rsa"

    /**
     * Volatile lets the unlocked first check in getInstance see an instance published by another
     * thread.
     */
    @Volatile
    private var datPrefs: DATPreferences? = null

    @Keep
    fun getInstance(
      environment: String,
      clientId: String,
      prefsName: String = DAT_PREFERENCES_NAME
    ): DATPreferences =
      String.format(KEY_FORMAT, environment, clientId).let { prefix ->
        datPrefs?.takeIf { it.prefix == prefix } ?: run {
          // The check is repeated under the lock so two threads asking for the same prefix don't
          // both create an instance. With a matching prefix, the cached instance is returned even
          // if prefsName differs.
          synchronized(this) {
            datPrefs?.takeIf { it.prefix == prefix } ?: run {
              datPrefs = DATPreferences(prefix, prefsName)
              datPrefs!!
            }
          }
        }
      }

    const val DAT_PREFERENCES_NAME = "com.valsaro.datsdk.dat_ASDK_DAT_Prefs"
  }
}
