/*
 * Keeps app-wide UI and session state in one AppState held by a MutableStateFlow and exposed
 * read-only through appState; every setter replaces exactly one field via copy inside update.
 * Login status comes from the auth provider's level: refreshLoginState treats anything but LOA0 as
 * logged in, and doLogOut uses it before resetting push and location identities to the device ID.
 * On construction the location service is loaded from stored app config in the background, so
 * locationService stays null until that coroutine finishes.
 */
package com.meldalio.tworld.feature.discoverinterface.util

import android.content.Context
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.LocationService
import com.meldalio.tworld.twcore.utils.IDiscoverGlobalInfo
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.meldalio.tworld.twcoreinterface.radar.RadarHelper
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.model.models.firebase.ApiConfig
import com.valsaro.core.model.util.AppBuildInfo
import com.valsaro.core.model.util.Resource
import com.urbanairship.UAirship
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class GlobalInfo @Inject constructor(
    val context: Context,
    val appBuildInfo: AppBuildInfo,
    val coroutineScope: CoroutineScope,
    private val appConfigPreferences: AppConfigPreferences,
    coreUtility: CoreUtility,
    val authServiceProvider: AuthServiceProvider,
    private val corePreference: ICorePreference,
    val environment: IEnvironment,
) : IDiscoverGlobalInfo {
    /**
     * update applies its lambda as an atomic compare-and-set and may rerun it under contention,
     * which is why every lambda here is a pure copy of the previous state.
     */
    private val mutableAppState = MutableStateFlow(
        AppState()
    )
    val appState: StateFlow<AppState>
        get() = mutableAppState
    /**
     * Mirrors appState's isLoggedIn and is written only by setLoggedIn, so refreshLoginState can
     * return the value it just computed.
     */
    private var isLoggedInFlag = false
    var locationService: LocationService? = null

    companion object {
        /**
         * Logs out only when the auth provider still reports a level other than LOA0; otherwise it
         * returns without touching state. Because refreshLoginState first publishes isLoggedIn =
         * true, collectors see true and then false. The identity reset and the clearing of
         * geoLocationId and pendingDeeplink run later on coroutineScope, after isLoggedIn is
         * already false.
         */
        fun doLogOut(globalInfo: GlobalInfo) {
            if (!globalInfo.refreshLoginState())
                return
            globalInfo.setLoggedIn(false)
            globalInfo.coroutineScope.launch {
                UAirship.shared().contact.identify(globalInfo.environment.deviceId)
                RadarHelper.setUserId(globalInfo.environment.deviceId)
                globalInfo.mutableAppState.update {
                    it.copy(
                        geoLocationId = "",
                        pendingDeeplink = null,
                    )
                }
            }
        }
    }

    init {
        ApiConfig()
        // Falls back to a default location service when no app config is stored
        coroutineScope.launch {
            locationService = appConfigPreferences.getLocalAppConfig()?.locationService
                ?: LocationService()
        }
    }

    /**
     * Starts idle with a null config; resourceState is its read-only view.
     */
    internal val mutableResourceState = MutableStateFlow<Resource<ApiConfig?>>(Resource.idle(null))
    val resourceState: StateFlow<Resource<ApiConfig?>> = mutableResourceState

    /**
     * Entry point from IDiscoverGlobalInfo: the received string becomes the pending deeplink,
     * overwriting any earlier one.
     */
    override fun onGlobalInfoReceived(globalInfo: String) {
        Timber.d("updatePendingDeeplink $globalInfo")
        mutableAppState.update {
            it.copy(pendingDeeplink = globalInfo)
        }
    }

    fun setPendingDeeplink(pendingDeeplink: String?) {
        mutableAppState.update {
            it.copy(pendingDeeplink = pendingDeeplink)
        }
    }

    fun updateDashboardActive(isDashboardActive: Boolean) {
        mutableAppState.update { it.copy(isDashboardActive = isDashboardActive) }
    }

    fun updateDashboardVisible(isDashboardVisible: Boolean) {
        mutableAppState.update { it.copy(isDashboardVisible = isDashboardVisible) }
    }

    fun updateDashboardReady(isDashboardReady: Boolean) {
        mutableAppState.update { it.copy(isDashboardReady = isDashboardReady) }
    }

    fun refreshLoginState(): Boolean {
        // Every auth level except the LOA0 code counts as logged in.
        setLoggedIn(authServiceProvider.getAuthLevel() != AuthorizationLevels.LOA0.code)
        return isLoggedInFlag
    }

    fun setLoggedIn(isLoggedIn: Boolean) {
        Timber.d("Set isLoggedIn : $isLoggedIn")
        isLoggedInFlag = isLoggedIn
        mutableAppState.update {
            it.copy(isLoggedIn = isLoggedIn)
        }
    }

    fun setCachedFlag(isCmsDataLoaded: Boolean?) {
        mutableAppState.update {
            it.copy(isCmsDataLoaded = isCmsDataLoaded)
        }
    }

    /**
     * Unlike setCachedFlag and setBoxedState, a null argument is stored as false rather than null.
     */
    fun setSecondaryFlag(isForeground: Boolean?) {
        mutableAppState.update {
            it.copy(isForeground = isForeground ?: false)
        }

    }

    fun setDeeplinkState(geoLocationId: String?) {
        mutableAppState.update {
            it.copy(geoLocationId = geoLocationId)
        }
    }

    fun setTertiaryFlag(isHomeLaunched: Boolean) {
        mutableAppState.update {
            it.copy(isHomeLaunched = isHomeLaunched)
        }
    }

    fun setBoxedState(isHomeCallMade: Boolean?) {
        mutableAppState.update {
            it.copy(isHomeCallMade = isHomeCallMade)
        }
    }

}
