/*
 * Holds app-wide runtime state: an AppState flow that each setter changes through copy, a global
 * API call status flow with an optional retry callback, and the login flag. On construction it
 * launches a coroutine on the injected scope that loads the location service from the local config
 * and restores the login flag from preferences. Changes to login and geo-location ids are applied
 * to the flow first, then written to preferences in launched coroutines, so the flow can be ahead
 * of storage for a moment.
 */
package com.valsaro.tmtcore.util

import android.app.Activity
import android.content.Context

import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.TMTSession
import com.valsaro.tmtcore.enums.HeaderPreference
import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtcore.models.appconfig.LocationService
import com.valsaro.tmtcore.models.firebase.ApiConfig
import com.urbanairship.UAirship

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

class TMTGlobalInfo(
    var context: Context,
    var appBuildInfo: AppBuildInfo,
    val coroutineScope: CoroutineScope,
    private val prefUtil: PrefUtil,
    val appConfigPreferences: AppConfigPreferences,
    val coreUtility: CoreUtility,
) {
    /**
     * Replaced together with the status in postGlobalCallStatus and nulled by
     * clearGlobalCallStatus, so it belongs to the latest posted status.
     */
    var retryErrorCallBack: (() -> Unit)? = null

    /**
     * Written only by setLoggedIn, next to the AppState copy; isLoggedIn() reads AppState, not
     * this field.
     */
    internal var isLoggedIn: Boolean = false

    /**
     * Assigned in the init coroutine, so reading it before that coroutine runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationService: LocationService

    // app state flow
    private val _appState = MutableStateFlow(AppState())
    val appState: StateFlow<AppState> = _appState

    init {
        // The constructor returns before preferences are read; a null first value from
        // isLoggedInFlow leaves the default false untouched.
        coroutineScope.launch {
            // Falls back to a default LocationService when there is no local config or it has no
            // locationService.
            locationService = appConfigPreferences.getLocalAppConfig()?.locationService ?: LocationService()
            prefUtil.isLoggedInFlow.first()?.let {
                setLoggedIn(it)
            }
        }
    }

    /**
     * A null status is stored as false.
     */
    fun updateForegroundStatus(isForeground: Boolean?) {
        _appState.update {
            it.copy(isForeground = isForeground ?: false)
        }
    }

    fun updateActivity(activity: Activity?) {
        _appState.update {
            it.copy(context = activity)
        }
    }

    fun updatePendingDeeplink(deeplink: String?) {
        Timber.d("updatePendingDeeplink $deeplink")
        _appState.update {
            it.copy(pendingDeeplink = deeplink)
        }
    }

    fun updateMainSessionId(sessionId: String) {
        _appState.update {
            it.copy(mainSessionId = sessionId)
        }
    }

    fun updateChildSessionId(sessionId: String) {
        _appState.update {
            it.copy(childSessionId = sessionId)
        }
    }

    /**
     * The nullable value goes into isHomeCallMade as is, so null stays distinct from false.
     */
    fun updateHomeLoadingStatus(isLoading: Boolean?) {
        _appState.update {
            it.copy(isHomeCallMade = isLoading)
        }
    }

    // global geoLocationId, also stored in preferences
    fun updateGeoLocationId(geoLocationId: String?) {
        _appState.update {
            it.copy(geoLocationId = geoLocationId)
        }
        // The flow update above is synchronous; this write is launched afterwards, so observers
        // see the new id before it is persisted.
        coroutineScope.launch {
            prefUtil.storeGeoLocationId(geoLocationId)
        }
    }

    /**
     * Starts idle with no error until postGlobalCallStatus replaces it.
     */
    private val _globalCallStatus: MutableStateFlow<Resource<APIError?>> = MutableStateFlow(Resource.idle(null))
    val globalCallStatus: StateFlow<Resource<APIError?>> = _globalCallStatus
    fun clearGlobalCallStatus() {
        // Resets to an error status with a null payload and drops the retry callback.
        _globalCallStatus.value = Resource.error(null)
        retryErrorCallBack = null
    }

    fun doLogOut(onCompletedLogout: (() -> Unit)? = null) {
        // Already logged out means no work, and onCompletedLogout is not called either.
        if (!isLoggedIn()) return
        setLoggedIn(false)
        coroutineScope.launch {
            val previousValue = prefUtil.userPreferenceFlow.firstOrNull()
            // XOR flips the USER_LOGIN bit of the stored preference; a missing value counts as 0.
            val newValue = ( previousValue ?: 0) xor HeaderPreference.USER_LOGIN.preference
            prefUtil.storeUserPreference(newValue)
            prefUtil.removeAuthMetaData()
            // Runs after auth data removal but before geoLocationId is set to empty and
            // pendingDeeplink cleared.
            onCompletedLogout?.invoke()

            _appState.update {
                it.copy(geoLocationId = "", pendingDeeplink = null)
            }
        }
    }

    fun setLoggedIn(value: Boolean) {
        Timber.d("Set isLoggedIn : $value")
        // Field and flow change synchronously; the launched write lets the init block restore the
        // value on a later start.
        isLoggedIn = value
        _appState.update {
            it.copy(isLoggedIn = value)
        }
        coroutineScope.launch {
            prefUtil.storeIsLoggedInStatus(value)
        }
    }

    /**
     * Reads the state flow, not the isLoggedIn field.
     */
    fun isLoggedIn(): Boolean = _appState.value.isLoggedIn

    // airship -------------------
    fun getAirshipChannelId(): String? {
        // Channel id from the shared Airship instance; it can be null.
        return UAirship.shared().channel.id
    }

    // airship -------------------

    private var apiConfig = ApiConfig()

    fun setApiConfig(apiConfig: ApiConfig) {
        this.apiConfig = apiConfig
    }

    fun getApiConfig(): ApiConfig {
        return this.apiConfig
    }

    fun trackerUserId(): String? {
        // The cast throws if the current value is null or not a TMTSession.
        val appTokenInfo = prefUtil.appTokenInfo.value as TMTSession
        // Logged-in users with a participantKey are tracked by it; everyone else, including
        // logged-in users without one, by uuid.
        return if (isLoggedIn() && appTokenInfo.participantKey != null) {
            appTokenInfo.participantKey
        } else {
            appTokenInfo.uuid
        }
    }

    fun postGlobalCallStatus(
        apiError: Resource<APIError?>,
        retryErrorCallBack: (() -> Unit)? = null
    ) {
        Timber.d("global: postGlobalCallStatus status: ${apiError.status} code: ${apiError.error?.code}, ${apiError.error?.systemMessage}, ${apiError.error?.userMessage}")

        // Status and callback are replaced together, so omitting the callback clears any earlier
        // one.
        _globalCallStatus.value = apiError
        this.retryErrorCallBack = retryErrorCallBack
    }
}
