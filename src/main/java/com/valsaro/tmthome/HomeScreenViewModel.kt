/*
 * Drives the home screen: it keeps a list of components and group expand flags and publishes them,
 * with loading, location and error values, through one state flow. loadHomeContent first shows the
 * "HOME" cache entry, then fetches from the network. The kind of result then decides whether the
 * list is replaced, loading is cleared, the load reruns after an auto logout, or an error is
 * stored and shown with a retry. isRefreshNeeded checks refresh triggers in a fixed order, logs
 * the reason, and clears the one-shot triggers. performModuleAction handles a module's "CLOSE"
 * action by removing the module from both the cache and the visible list.
 */
package com.valsaro.tmthome

import androidx.lifecycle.viewModelScope

import base.BaseViewModel
import base.performInteractiveAction

import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import com.valsaro.tmtcore.common.logging.LoggingData
import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.components.BaseComponent
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.models.home.HomeModel
import com.valsaro.tmtcore.util.AccessibilityUtils
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.IApiForceToRefresh
import com.valsaro.tmtcore.util.ResultWrapper
import com.valsaro.tmtcore.util.TMTGlobalInfo

import errors.DisplayType
import errors.ErrorHelper
import errors.ErrorPresenter

import expand.ExpandState

import homeanalytics.HomeAnalyticManager

import homestate.HomeUiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import logging.Logger

import navigation.Navigator

import androidx.compose.runtime.snapshots.SnapshotStateList

import radar.RadarAnalytics

import radartracking.ScreenLoadRadarAnalytics

import repository.ApiRepository
import repository.CacheManager

import utils.createSourceJson

class HomeScreenViewModel(
    private val apiRepository: ApiRepository,
    private val errorHelper: ErrorHelper,
    private val coreUtil: CoreUtility,
    private val tmtGlobalInfo: TMTGlobalInfo,
    private val prefUtil: PrefUtil,
    private val cacheManager: CacheManager,
    private val accessibilityUtils: AccessibilityUtils,
    private val navigationManager: Navigator,
    appConfigPreferences: AppConfigPreferences,
    private val homeAnalyticManager: HomeAnalyticManager,
    private val apiMonitor: AppApiMonitor
) : BaseViewModel(appConfigPreferences), IApiForceToRefresh {

    /**
     * Every use goes through a safe call, so while this is null, errors are only stored in uiState
     * and never shown, and clearError calls are skipped.
     */
    var errorPresenter: ErrorPresenter? = null

    lateinit var sourceName: String

    /**
     * Starts with showLoading set to true, so collectors see a loading state before any cached or
     * fetched data arrives.
     */
    private val uiState = MutableStateFlow(HomeUiState(showLoading = true))
    val homeState = uiState.asStateFlow()

    init {
        // The analytics manager gets a read-only view of the same flow, so it always reads the
        // current screen state.
        homeAnalyticManager.homeState = uiState.asStateFlow()
        // Collects for the whole life of viewModelScope, copying each app state's geoLocationId
        // into the field below.
        viewModelScope.launch {
            tmtGlobalInfo.appState.collect { appState ->
                geoLocationId = appState.geoLocationId
            }
        }
        observeLoginStatus(tmtGlobalInfo)
    }

    // components shown on the home screen
    private val components: SnapshotStateList<BaseComponent> = SnapshotStateList()
    /**
     * Holds one ExpandState(false) per entry of the model's groupList and is shared with uiState
     * by reference, like components.
     */
    private val groupFlags: ArrayList<ExpandState> = arrayListOf()

    /**
     * A MutableSharedFlow built with no replay, so only collectors already subscribed see an
     * emission.
     */
    private val refreshChannel = MutableSharedFlow<Unit>()

    val refreshFlow = refreshChannel.asSharedFlow()

    var location: Location? = null

    lateinit var radarAnalytics: RadarAnalytics

    var geoLocationId: String? = null

    override fun isRefreshNeeded(): Boolean {
        val config = getAppConfig()
        // When any part of the throttle config is missing, the period falls back to 0 for the
        // timer check.
        val homeExpiry = config?.apiThrottle?.config?.config ?: 0
        return with(apiMonitor) {
            val isTimerExpired = isTimerExpired("HOME", homeExpiry)
            val tmtVolatileAction = tmtVolatileAction.value
            val isNavigationVolatile = tmtVolatileAction.isRefreshHome
            // read before the flags are reset below
            val loginStatusChanged = isLoginStatusChanged
            val currentLocation = location
            // The stored permission is compared with the live one only for logged-in users;
            // runBlocking blocks the calling thread until the preference flow yields its first
            // value.
            val locationChanges = if (tmtGlobalInfo.isLoggedIn()) {
                var locationPermission: Boolean? = null
                var permissionChanged = false
                runBlocking {
                    locationPermission = prefUtil.locationPermissionStateFlow.first()
                    permissionChanged = locationPermission != coreUtil.isLocationPermissionGranted()
                }
                permissionChanged
            } else {
                false
            }

            // Consumes the one-shot triggers (location, the refresh-home flag and the login
            // change), so each trigger forces at most one fetch; their values were captured above.
            fun resetVariables() {
                location = null // reset location
                updateHomeRefresh(false)
                isLoginStatusChanged = false
            }

            fun logAnalytics(reason: String, status: String) {
                viewModelScope.launch {
                    homeAnalyticManager.logHomeRefresh(reason = reason, status = status)
                }
            }

            // Read from the copy taken before resetVariables nulls location; null counts as not
            // volatile.
            val isGeoLocationVolatile = currentLocation?.isVolatile
            resetVariables()

            // The first matching branch wins. Only an unexpired timer returns false; every other
            // branch falls through to true. For example, a logged-in user with unchanged
            // permission, an ETag present, throttling on, no login change, a non-volatile
            // navigation and a running timer gets "cache" and false.
            when {
                locationChanges -> logAnalytics(
                    reason = "location_permission_changes",
                    status = "fetch"
                )
                isETagEmpty("HOME") -> logAnalytics(
                    reason = "no_data",
                    status = "fetch"
                )
                !isApiThrottleEnabled() -> {
                    logAnalytics(
                        reason = "disabled",
                        status = "fetch"
                    )
                    Logger.debug("Api throttle disabled or null")
                }
                loginStatusChanged -> logAnalytics(
                    reason = "login_status",
                    status = "fetch"
                )
                // Gives the same reason and result as the next branch, whatever the location's
                // volatility.
                isNavigationVolatile && isGeoLocationVolatile == true -> logAnalytics(
                    reason = "volatile_navigation",
                    status = "fetch"
                )
                isNavigationVolatile -> logAnalytics(
                    reason = "volatile_navigation",
                    status = "fetch"
                )
                !isTimerExpired -> {
                    logAnalytics(
                        reason = "no_data",
                        status = "cache"
                    )
                    return false
                }
                else -> logAnalytics(
                    reason = "expired",
                    status = "fetch"
                )
            }
            true
        }
    }

    fun performModuleAction(interactiveModule: BaseComponent, actionPayload: String?) {

        // The lambdas, in order, show loading, clear loading, handle the returned module action
        // and navigate to any returned location.
        performInteractiveAction(
                this,
                apiRepository,
                actionPayload,
                { showLoading() },
                { clearLoading(this@HomeScreenViewModel) },
                {
                    when (it.moduleAction) {
                        "CLOSE" -> {

                            // Also removing the module from the cached HomeModel keeps the next
                            // cache-first loadHomeContent from showing the closed module again.
                            cacheManager.getCache("HOME")
                                ?.data
                                ?.let { cachedData ->
                                    (cachedData as? HomeModel)?.modelList?.remove(interactiveModule)
                                }
                            components.remove(interactiveModule)

                            uiState.update { value ->
                                value.copy(components = components)
                            }

                            // Only when the action asks for a page refresh is a full reload
                            // started, tagged with the "on_close_cta" source.
                            if (it.refreshPage) {
                                val json = createSourceJson("on_close_cta")
                                loadHomeContent(json)
                            }
                        }

                    }
                }, {
                    it.location?.let(navigationManager::navigateTo)
                })
    }

    /**
     * Clears only the loading flag and leaves components, model and error as they were.
     */
    private fun clearLoading(viewModel: HomeScreenViewModel) {

        viewModel.uiState.update { value ->
            value.copy(
                showLoading = false
            )
        }
    }


    companion object {
        /**
         * Sends the impression to the analytics manager on the IO dispatcher, inside the given
         * view model's scope.
         */
        fun logImpression(viewModel: HomeScreenViewModel, impressionInfo: BaseImpressionInfo, data: LoggingData) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.homeAnalyticManager.logImpression(impressionInfo, data)
            }
        }

        fun tabOffset(components: List<BaseComponent>?): Int {
            // Adds 2 to the modulePosition of the last component whose tabPosition is 0. For
            // example, a match at modulePosition 5 gives 7, and a null list or no match gives 2.
            return (components?.findLast { it.tabPosition == 0 }?.modulePosition ?: 0) + 2
        }


    }

    fun loadHomeContent(homeApiSource: String) {

        showLoading()
        // Takes a snapshot of the current geoLocationId, since the collector in init updates it
        // only when the app state emits.
        geoLocationId = tmtGlobalInfo.appState.value.geoLocationId
        cacheManager.getCache("HOME").let { diskData ->
            if (diskData?.data != null) {

                // clear the list
                components.clear()
                (diskData.data as? HomeModel)?.modelList?.let {
                    components.addAll(it)
                }

                // initialize flags
                if (uiState.value.groupFlags.isEmpty())
                    (diskData.data as? HomeModel)?.groupList?.let { list ->
                        for (index in list.indices) {
                            groupFlags.add(ExpandState(false))
                        }
                    }

                // update ui with the cached data
                uiState.update { v ->
                    v.copy(homeModel = diskData.data as? HomeModel,
                        components = components,
                        groupFlags = groupFlags)
                }
            } else {
                showLoading()
            }

            viewModelScope.launch {
                with(apiRepository) {

                    // safeApiCall wraps the fetch in a ResultWrapper, so failures come back as
                    // values and are not thrown.
                    val result = safeApiCall(Dispatchers.IO, "HOME") {
                        fetchHome(fetchFromServer = true, flowSource = homeApiSource)
                    }

                    // update last refresh
                    if (result !is ResultWrapper.Error) {
                        // Runs for every result except Error, including CustomSuccess and
                        // AutoLogout, so those also restart the timer that isRefreshNeeded checks.
                        apiMonitor.updateLastRefreshTime("HOME")
                        tmtGlobalInfo.updateHomeLoadingStatus(true)
                    }

                    when {
                        result is ResultWrapper.Success -> {
                            components.clear()
                            result.value?.modelList?.let {
                                components.addAll(it)
                            }

                            // to clear old error if there's old error handler from any Home tab
                            errorPresenter?.clearError()

                            // clear & initialize flags
                            result.value?.groupList?.let { list ->
                                groupFlags.clear()
                                for (index in list.indices) {
                                    groupFlags.add(ExpandState(false))
                                }
                            }

                            // update ui regardless of cache/ api data
                            uiState.update { v ->
                                v.copy(showLoading = false, components = components, homeModel = result.value, groupFlags = groupFlags)
                            }

                            // Screen load analytics event
                            (radarAnalytics as? ScreenLoadRadarAnalytics)?.logScreenLoad()
                        }

                        result is ResultWrapper.CustomSuccess -> {
                            // to clear old error if there's old error handler from any Home tab
                            errorPresenter?.clearError()
                            clearLoading(this@HomeScreenViewModel)
                        }

                        result is ResultWrapper.AutoLogout -> {
                            // to clear old error if there's old error handler from any Home tab
                            errorPresenter?.clearError()
                            clearLoading(this@HomeScreenViewModel)
                            // Starts a new load tagged "on_auto_logout"; the cached data is shown
                            // again first and a new fetch is made.
                            loadHomeContent(createSourceJson("on_auto_logout"))
                        }

                        result is ResultWrapper.Error -> {
                            // The error is stored in the state even when it is not valid, but a
                            // toast is shown only for valid errors.
                            uiState.update { value ->
                                value.copy(
                                    showLoading = false,
                                    error = result.error
                                )
                            }
                            (
                                result.error
                            )?.takeIf { it.isValidError }?.let {
                                val errorContent = errorHelper.handleError(it, DisplayType.TOAST)
                                errorPresenter?.showError(errorContent, "home") {
                                    // The retry reruns the load with the same source.
                                    loadHomeContent(homeApiSource)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the loading state of the home screen to true.
     */
    fun showLoading() =
        uiState.update { value ->
            value.copy(
                showLoading = true
            )
        }

    fun updateLocation(location: Location?) {
        // Only the location in the UI state changes; the location field that isRefreshNeeded reads
        // is not updated here.
        uiState.update { value ->
            value.copy(
                location = location
            )
        }
    }
}
