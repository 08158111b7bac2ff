/*
 * A singleton that holds app-wide state. An immutable AppState snapshot sits in a StateFlow and is
 * replaced one field at a time by the update methods. A second StateFlow carries the latest API
 * error together with an optional retry callback. Login status lives in AppState, and doLogOut
 * clears it at once, then resets the geo location ID and pending deeplink in a coroutine.
 */
package com.valsaro.core.model.util

import android.app.Activity
import android.content.Context

import com.valsaro.core.model.datastore.AppConfigPreferences
import com.valsaro.core.model.models.APIError
import com.valsaro.core.model.models.appconfig.LocationService
import com.valsaro.core.model.models.firebase.ApiConfig
import com.urbanairship.UAirship

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

/**
 * user configurations and API configurations
 */

@Deprecated("GlobalInfo is deprecated")
@Singleton
class GlobalInfo @Inject constructor(
    @ApplicationContext context: Context,
    appBuildInfo: AppBuildInfo,
    val coroutineScope: CoroutineScope,
    val appConfigPreferences: AppConfigPreferences,
    val coreUtility: CoreUtility,
) {
    /**
     * Both start as the injected values, but they are public vars, so any caller can swap them
     * later.
     */
    var context: Context = context
    var appBuildInfo: AppBuildInfo = appBuildInfo

    internal val _appState = MutableStateFlow(AppState())
    val appState: StateFlow<AppState> = _appState

    var apiConfig: ApiConfig = ApiConfig()

    /**
     * Read from the Airship channel on every access rather than cached, and it may be null.
     */
    val airshipChannelId: String?
        get() = UAirship.shared().channel.id

    /* Tracker [start] */
    fun trackerUserId(): String? {
        return null
    }

    /* Tracker [end] */

    /* To store activity reference in GlobalInfo */
    fun updateActivity(activity: Activity?) {
        // update re-runs the lambda if another writer changed the state in the meantime, so
        // concurrent calls on different fields don't overwrite each other.
        _appState.update {
            it.copy(context = activity)
        }
    }

    fun updateGeoLocationId(geoLocationId: String?) {
        _appState.update {
            it.copy(geoLocationId = geoLocationId)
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

    fun updatePendingDeeplink(deepLink: String?) {
        Timber.d("updatePendingDeeplink ${deepLink}")
        _appState.update {
            it.copy(pendingDeeplink = deepLink)
        }
    }

    fun updateForegroundStatus(isForeground: Boolean?) {
        _appState.update {
            // A null argument counts as background: updateForegroundStatus(null) stores false.
            it.copy(isForeground = isForeground ?: false)
        }
    }

    fun updateHomeLoadingStatus(isHomeCalled: Boolean?) {
        Timber.d("updateHomeLoadingStatus")
        _appState.update {
            it.copy(isHomeCallMade = isHomeCalled)
        }
    }

    /**
     * This is assigned in the init coroutine below, not at construction, so reading it before that
     * coroutine finishes throws UninitializedPropertyAccessException.
     */
    lateinit var locationService: LocationService

    init {
        coroutineScope.launch {
            // Falls back to a default LocationService when there is no stored config or the config
            // has no location service.
            locationService = appConfigPreferences.getLocalAppConfig()?.locationService ?: LocationService()
        }
    }

    private var isLoggedIn = false

    fun setLoggedIn(value: Boolean) {
        Timber.d("Set isLoggedIn : $value")
        this.isLoggedIn = value
        _appState.update {
            it.copy(isLoggedIn = value)
        }
    }

    fun isLoggedIn(): Boolean {
        return appState.value.isLoggedIn
    }

    //To store global api call error status from viewmodel
    private val _globalCallStatus = MutableStateFlow<Resource<APIError>>(Resource.idle())
    val globalCallStatus: StateFlow<Resource<APIError>> = _globalCallStatus
    var retryErrorCallBack: (() -> Unit)? = null

    /**
     * usage - call this function when retry api error dialog appears from view model
     * default value is null for retryCallBack if there is no need additional callback
     */
    fun postGlobalCallStatus(apiError: Resource<APIError>, retryCallBack: (() -> Unit)? = null) {
        val status = apiError.status
        val code = apiError.error?.code
        val systemMessage = apiError.error?.systemMessage
        val userMessage = apiError.error?.userMessage
        Timber.d(
            "global: postGlobalCallStatus " +
                    "status: $status " +
                    "code: $code, " +
                    "$systemMessage, " +
                    "$userMessage"
        )
        // StateFlow skips a value equal to the current one, so reposting an equal Resource doesn't
        // notify collectors again.
        _globalCallStatus.value = apiError
        // Replaces any earlier callback; leaving out retryCallBack clears it to null.
        this.retryErrorCallBack = retryCallBack
    }

    /**
     * usage - call this function when retry api error dialog dismiss from view screen
     */
    fun clearGlobalCallStatus() {
        // Resets to an error Resource with no payload, not to the idle value the flow started
        // with.
        _globalCallStatus.value = Resource.error(null)
        retryErrorCallBack = null
    }

    /**
     * clear login data
     */
    fun doLogOut(onCompletedLogout: (() -> Unit)? = null) {
        // When already logged out, this returns at once and onCompletedLogout is never invoked.
        if (!isLoggedIn())
            return

        setLoggedIn(false)

        coroutineScope.launch {
            // The callback runs before the reset below, so it still sees the old geo location ID
            // and pending deeplink.
            onCompletedLogout?.invoke()
            _appState.update { it.copy(geoLocationId = "", pendingDeeplink = null) }
        }

    }

}
