/*
 * Caches MagentaStatus values as a Gson-encoded JSON map from identity key to status, and serves
 * them only when the CMS home module enables Magenta. Keys follow the auth provider's level: the
 * device ID for MSISDN_ONLY and LOA1, the stored profile user ID with loaToken as fallback above
 * that, and nothing is read or written at LOA0. Reads parse the string from
 * loginPreference.getSessionKey, while writes go through loginPreference.setUsername. Both store
 * entry points end in the private storeMagentaStatusCache, and the public getters all go through
 * getCachedMagentaStatus.
 */
package com.meldalio.tworld.feature.discoverinterface.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.MagentaStatus
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Utility class responsible for managing and accessing Magenta status information.
 * The [MagentaStatusUtil] class interacts with authentication services, preferences,
 * and CMS configuration to manage Magenta status caching and checks.
 *
 * @property authServiceProvider Service used to check authentication status and fetch user profile.
 * @property loginPreference Preference object used to retrieve session keys for cached data.
 * @property cmsRepository Repository for accessing CMS configuration and modules.
 * @property environment Provides device information, including device ID.
 */
@Singleton
class MagentaStatusUtil @Inject constructor(
    private val authServiceProvider: AuthServiceProvider,
    private val loginPreference: ILoginPreference,
    val cmsRepository: ICmsRepository,
    private val environment: IEnvironment
) {
    companion object {
        /**
         * Forwards to the private implementation, passing the given util as both receiver and
         * argument, so it behaves like the instance overload.
         */
        fun storeMagentaStatusCache(magentaStatusUtil: MagentaStatusUtil, magentaStatus: MagentaStatus?) =
            magentaStatusUtil.storeMagentaStatusCache(magentaStatusUtil, magentaStatus)
    }

    /**
     * Reads every dependency through the magentaStatusUtil argument rather than this; all shown
     * callers pass this. Returns null for LOA0, an empty or missing cache, a missing key, or a
     * parse failure, which is caught and logged.
     */
    private fun getCachedMagentaStatus(magentaStatusUtil: MagentaStatusUtil): MagentaStatus? {
        val cachedAuthLevel = magentaStatusUtil.authServiceProvider.getAuthLevel()

        // Falls back to an empty string so the lookup below needs no null check; the store path
        // never writes an empty user key.
        val cachedProfileUserId = magentaStatusUtil.authServiceProvider.getStoredUserProfile()?.profile?.userProfile?.userID
            ?: ""

        val tokenUserId = magentaStatusUtil.authServiceProvider.loaToken
        try {
            Timber.tag("Magenta Status Integration").d("MagentaStatusUtil: isMagentaCacheAvailable Entry tokenUserId -$tokenUserId cachedProfileUserId -$cachedProfileUserId")
            val magentaCache = magentaStatusUtil.loginPreference.getSessionKey()
            Timber.tag("Magenta Status Integration").d("MagentaStatusUtil: isMagentaCacheAvailable Cache-$magentaCache")
            if (!magentaCache.isNullOrEmpty()) {
                val type = object : TypeToken<HashMap<String, MagentaStatus?>>() {}.type
                val magentaStatusMap: HashMap<String, MagentaStatus> = Gson().fromJson(magentaCache, type)
                Timber.tag("Magenta Status Integration").d("MagentaStatusUtil: isMagentaCacheAvailable Magenta Data-$magentaStatusMap")

                // The lookup key follows the current auth level, so a status cached at MSISDN_ONLY
                // under the device ID is not found once the level rises and lookups switch to user
                // IDs.
                when (cachedAuthLevel) {
                    AuthorizationLevels.LOA0.code -> {
                        Timber.tag("Magenta Status Integration").d("MagentaStatusUtil: isMagentaCacheAvailable LOA 0 return null")
                        return null
                    }

                    AuthorizationLevels.MSISDN_ONLY.code, AuthorizationLevels.LOA1.code -> {
                        Timber.tag("Magenta Status Integration").d("MagentaStatusUtil: isMagentaCacheAvailable LOA 0.5 or LOA1")
                        return magentaStatusMap[magentaStatusUtil.environment.deviceId]
                    }

                    else -> {
                        Timber.tag("Magenta Status Integration").d("MagentaStatusUtil: isMagentaCacheAvailable LOA else")
                        // Check with Profile Id
                        return magentaStatusMap[cachedProfileUserId]
                            ?: magentaStatusMap[tokenUserId]
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("Magenta Status Integration").d("MagentaStatusUtil: isMagentaCacheAvailable Exception-${e.message}")
        }
        return null
    }


    /**
     * Rewrites the whole cached map on each call instead of merging, except that the branch above
     * LOA1 keeps the previous device entry. A null status or the LOA0 level leaves the cache
     * untouched, and exceptions inside the try, including a Gson parse failure of the existing
     * cache, are logged and nothing is written.
     */
    private fun storeMagentaStatusCache(
        magentaStatusUtil: MagentaStatusUtil,
        magentaStatus: MagentaStatus?,
    ) {
        val cachedAuthLevel = magentaStatusUtil.authServiceProvider.getAuthLevel()
        val cachedProfileUserId = magentaStatusUtil.authServiceProvider.getStoredUserProfile()?.profile?.userProfile?.userID
            ?: ""
        val tokenUserId = magentaStatusUtil.authServiceProvider.loaToken

        val loginPreference = magentaStatusUtil.loginPreference
        val environment = magentaStatusUtil.environment

        try {
            Timber.d("MagentaStatusUtil: storeMagentaStatusCache Entry tokenUserId -${tokenUserId} cachedProfileUserId -$cachedProfileUserId")
            if (magentaStatus == null) {
                Timber.d("MagentaStatusUtil: storeMagentaStatusCache Magenta status null")
                return
            }
            val cache = loginPreference.getSessionKey()
            Timber.d("MagentaStatusUtil: storeMagentaStatusCache Cache- ${cache}")
            // Parsed only for the last branch, which needs the previous device-keyed entry; an
            // empty or missing cache yields null.
            val cachedMap = if (!cache.isNullOrEmpty()) {
                val type = object : TypeToken<HashMap<String, MagentaStatus?>>() {}.type
                Gson().fromJson<HashMap<String, MagentaStatus?>?>(cache, type)
            } else {
                null
            }

            when (cachedAuthLevel) {
                AuthorizationLevels.LOA0.code -> {
                    Timber.tag("Magenta Status Integration").d("MagentaStatusUtil: storeMagentaStatusCache LOA0")
                    // Do nothing. No need to cache.
                    return
                }

                // Replaces the whole cache with a single entry {deviceId: status}; any user-keyed
                // entries are dropped.
                AuthorizationLevels.MSISDN_ONLY.code -> {
                    Timber.tag("Magenta Status Integration").d("MagentaStatusUtil: storeMagentaStatusCache LOA0.5")
                    val statusMap = HashMap<String?, MagentaStatus>()
                    statusMap[environment.deviceId] = magentaStatus
                    val statusMapJson = Gson().toJson(statusMap)
                    loginPreference.setUsername(statusMapJson)
                    return
                }

                // Stores the same status under two keys, e.g. device ID "d1" and profile user ID
                // "u1" give {"d1": s, "u1": s}; without a profile ID the loaToken is used, and
                // with neither only the device key is written.
                AuthorizationLevels.LOA1.code -> {
                    Timber.tag("Magenta Status Integration").d("MagentaStatusUtil: storeMagentaStatusCache LOA1")
                    val statusMap = HashMap<String?, MagentaStatus>()
                    // Device Id key
                    statusMap[environment.deviceId] = magentaStatus

                    // User Id Key
                    val profileUserId = if (cachedProfileUserId.isNotEmpty()) {
                        cachedProfileUserId
                    } else if (tokenUserId.isNotEmpty()) {
                        tokenUserId
                    } else ""

                    if (profileUserId.isNotEmpty()) {
                        statusMap[profileUserId] = magentaStatus
                    }

                    val statusMapJson = Gson().toJson(statusMap)
                    loginPreference.setUsername(statusMapJson)
                    return
                }

                else -> {
                    // Keeps the earlier device entry and sets the user entry, e.g. cache {"d1": A,
                    // "u9": B}, profile "u1" and new status C give {"d1": A, "u1": C}, so entries
                    // for other users are discarded. With no device entry and no user ID, the
                    // stored JSON is an empty map.
                    Timber.tag("Magenta Status Integration").d("MagentaStatusUtil: storeMagentaStatusCache LOA else")
                    val statusMap = HashMap<String?, MagentaStatus>()

                    // Existing Device Id key
                    val existingDeviceMagentaStatus = if (cachedMap != null) cachedMap[environment.deviceId] else null
                    existingDeviceMagentaStatus?.let {
                        statusMap[environment.deviceId] = existingDeviceMagentaStatus
                    }


                    // User Id Key
                    val profileUserId = if (cachedProfileUserId.isNotEmpty()) {
                        cachedProfileUserId
                    } else if (tokenUserId.isNotEmpty()) {
                        tokenUserId
                    } else ""

                    if (profileUserId.isNotEmpty()) {
                        statusMap[profileUserId] = magentaStatus
                    }
                    val statusMapJson = Gson().toJson(statusMap)
                    loginPreference.setUsername(statusMapJson)
                    return
                }
            }
        } catch (e: Exception) {
            Timber.tag("Magenta Status Integration").d("MagentaStatusUtil: storeMagentaStatusCache Exception-${e.cause}")
        }

    }


    /**
     * True only when every link of the CMS config chain is present and enabled is true; any null
     * link yields false.
     */
    fun isMagentaEnabled(): Boolean = cmsRepository.getConfig()?.modules?.home?.magentaStatus?.enabled == true

    /**
     * Fetches the Magenta status from the cache and returns it if enabled.
     * @return MagentaStatus object if enabled, null otherwise.
     */
    fun getMagentaStatus(): MagentaStatus? {
        // The CMS switch is checked first, so a cached status is hidden whenever the module is
        // off.
        if (!isMagentaEnabled()) return null
        val cachedMagentaStatus = getCachedMagentaStatus(this)
        // Only a status with enabled equal to false is filtered out; a null cache result passes
        // through as null.
        if (cachedMagentaStatus?.enabled == false) return null
        return cachedMagentaStatus
    }

    /**
     * The function `isMagentaStatusEnabled` checks if the cached magenta status is enabled
     * @return True if Magenta status is enabled otherwise False.
     */
    fun isMagentaStatusEnabled(): Boolean = getCachedMagentaStatus(this)?.enabled == true

    /**
     * The function `softRefreshMagentaStatusCache` checks if Magenta is enabled and reads the Magenta
     * status cache.
     * @return True if Magenta is enabled, False otherwise.
     */
    fun softRefreshMagentaStatusCache(): Boolean {
        if (!isMagentaEnabled()) return false
        // Reads and parses the cache but discards the result; the return value depends only on
        // isMagentaEnabled, so a corrupt cache still yields true.
        getCachedMagentaStatus(this)
        return true
    }

    /**
     * Instance overload with the same behaviour as the companion function.
     */
    fun storeMagentaStatusCache(magentaStatus: MagentaStatus?) {
        storeMagentaStatusCache(this, magentaStatus)
    }
}
