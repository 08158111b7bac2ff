/*
 * Keeps the user's router list and per-router credentials as JSON strings in ICorePreference. The
 * list sits under the single key "cached_gateways_list", and every write goes through
 * cacheUserRouters. Removal and onboarding-flag updates read the full list with includeHsi set to
 * true, change it and write it back, so routers hidden by the HSI rules in getAllStoredRouters are
 * kept in storage. Credentials are stored under the router's unique id as a serialized
 * LocalRouterAuthState. Errors are caught and become null, false or a log entry instead of being
 * thrown.
 */
package com.meldalio.tworld.feature.routersdk.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.feature.routersdk.data.local.LocalRouterAuthState
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RouterSDKStorageUtils @Inject constructor(
    private val iCorePreference: ICorePreference,
    private val cmsRepository: ICmsRepository,
    private val authServiceProvider: AuthServiceProvider
) {

    /**
     * Returns null when parsing throws. With includeHsi true the whole list comes back whatever
     * the auth level. For example, an LOA2 user whose CMS config has allowRGM false gets the list
     * with isFromHSILine routers filtered out.
     */
    fun getAllStoredRouters(includeHsi: Boolean): List<UserRouter>? {
        return try {
            val jsonRouter = iCorePreference.getStringValue("cached_gateways_list")
            val userRouterList = Gson().fromJson<List<UserRouter>>(jsonRouter, object : TypeToken<List<UserRouter>>() {}.type)
            val authLevel = authServiceProvider.getAuthLevel()
            val isAuthorized = authLevel == AuthorizationLevels.LOA2.code || authLevel == AuthorizationLevels.LOA3.code
            // A missing config, modules or hsi section counts as not allowed, because a null
            // compared with true is false.
            val isRgmAllowed = cmsRepository.getConfig()?.modules?.hsi?.allowRGM == true
            // HSI-line routers are only kept for LOA2/LOA3 users when the CMS allows RGM
            val canShowHsiRouter = isAuthorized && isRgmAllowed
            if (includeHsi || canShowHsiRouter) {
                userRouterList
            } else {
                userRouterList?.filterNot { it.isFromHSILine }
            }
        } catch (e: Exception) {
            Timber.e(e.cause, "Fetching UserRouters from cache failed!")
            null
        }
    }

    /**
     * The key is the router's unique id, the same key saveCredentials writes. A blank or missing
     * value makes the also block throw, and that returns null just as a parse error does.
     */
    fun getRouterAuthState(routerUniqueId: String): LocalRouterAuthState? {
        return try {
            Gson().fromJson(iCorePreference.getStringValue(routerUniqueId).also { if (it.isNullOrBlank()) error("Pref miss") }, LocalRouterAuthState::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Matching ignores case, and every entry with that id is removed. The method still returns
     * true when no router matched, as long as nothing threw.
     */
    fun removeRouterFromStorage(uniqueId: String): Boolean {
        return try {
            getAllStoredRouters(true).orEmpty().toMutableList().apply {
                removeIf { it.routerUniqueId.equals(uniqueId, ignoreCase = true) }
            }.also {
                cacheUserRouters(it.toList())
                // CorePreference.setMsisdn removes the value stored under the given key, here the
                // router's saved credentials
                iCorePreference.setMsisdn(uniqueId)
            }
            true
        } catch (e: Exception) {
            Timber.e(e.cause, "Removing UserRouter from existing cache failed!")
            false
        }
    }

    /**
     * The id match ignores case and list order is kept. The whole list is written back even when
     * no router matches.
     */
    fun updateOnboardedFlag(routerUniqueId: String, onboarded: Boolean) {
        try {
            getAllStoredRouters(true)
                .orEmpty()
                .map {
                    if (routerUniqueId.equals(it.routerUniqueId, ignoreCase = true)) {
                        it.copy(onboardingFlag = onboarded)
                    } else {
                        it
                    }
                }.also(::cacheUserRouters)
        } catch (e: Exception) {
            Timber.e(e.cause, "Updating onboarded flag for router failed!")
        }
    }


    /**
     * The credentials are overwritten on each call for the same id, and getRouterAuthState reads
     * them back.
     */
    fun saveCredentials(
        routerUniqueId: String,
        username: String,
        password: String
    ) {
        try {
            val locAuthState = Gson().toJson(LocalRouterAuthState(username, password))
            iCorePreference.putValue(routerUniqueId, locAuthState)
        } catch (e: Exception) {
            Timber.e(e.cause, "Saving username & password to cache failed!")
        }
    }

    /**
     * The whole stored list is replaced. Each router is copied with sourceType CACHED, so the
     * caller's objects stay unchanged and every router read back later is marked as cached.
     */
    fun cacheUserRouters(allRouters: List<UserRouter>) {
        try {
            val json = Gson().toJson(allRouters.map { it.copy(sourceType = RouterSourceType.CACHED) })
            iCorePreference.putValue("cached_gateways_list", json)
        } catch (e: Exception) {
            Timber.e(e.cause, "Caching UserRouters failed!")
        }
    }
}
