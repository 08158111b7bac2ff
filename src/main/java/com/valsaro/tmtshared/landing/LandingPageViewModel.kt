/*
 * Holds the landing page's state: it loads the page's details into a read-only state flow, decides
 * whether the data must be fetched again, routes taps on locations and links, and logs analytics
 * for each step. A location tap stores `pendingLocation`, and `isRefreshNeeded` reads it so that a
 * volatile navigation forces one fresh fetch before clearing it. `loadLandingPage` keeps at most
 * one load running through `loadJob`. Failed loads go into the state and, when an `errorListener`
 * is set, are shown as a toast with a retry that reloads the same incentive.
 */
package com.valsaro.tmtshared.landing

import analytics.AnalyticsManager
import android.net.Uri
import androidx.lifecycle.viewModelScope
import base.ApiCallHelper
import base.BaseViewModel
import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import com.valsaro.tmtcore.common.enums.Descriptor
import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.components.BaseComponent
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.IApiForceToRefresh
import com.valsaro.tmtcore.util.ResultWrapper
import com.valsaro.tmtcore.util.error
import errors.DisplayType
import errors.ErrorHelper
import errors.ErrorPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import navigation.Navigator
import repository.ApiRepository
import repository.CacheManager
import repository.FetchLandingPageCall
import state.LandingUiState
import state.LoadErrorCallback
import state.LoadFinishCallback
import state.LoadStartCallback
import state.LoadSuccessCallback

open class LandingPageViewModel(
    private val apiRepository: ApiRepository,
    internal val errorHelper: ErrorHelper,
    private val navigationManager: Navigator,
    private val analyticsManager: AnalyticsManager,
    private val apiMonitor: AppApiMonitor,
    appConfigPreferences: AppConfigPreferences,
    cacheManager: CacheManager,
) : BaseViewModel(appConfigPreferences), IApiForceToRefresh {
    /**
     * Internal, so code in the same module can update it, while `uiState` gives observers a
     * read-only view.
     */
    internal val _uiState = MutableStateFlow(LandingUiState())
    val uiState: StateFlow<LandingUiState> = _uiState.asStateFlow()
    /**
     * Set by every location tap; it stays set until `isRefreshNeeded` returns true.
     */
    private var pendingLocation: Location? = null
    /**
     * Holds the running load so that a new `loadLandingPage` call can cancel it first.
     */
    private var loadJob: Job? = null
    /**
     * When null, load errors are only stored in the state and no retry is offered.
     */
    var errorListener: ErrorPresenter? = null

    final override fun isRefreshNeeded(): Boolean {
        // A missing throttle config counts as a throttle time of 0.
        val apiThrottleTime = appConfig?.apiThrottle?.config?.config ?: 0
        val isTimerExpired =
            apiMonitor.isTimerExpired("LANDING_PAGE_DETAILS", apiThrottleTime)
        val isVolatile = pendingLocation?.isVolatile
        // The source is "fetch" if any one of the four conditions holds. For example, with
        // throttling enabled, the timer not expired and a non-volatile location, it is "cache".
        val fetch =
            if (apiMonitor.isETagEmpty("LANDING_PAGE_DETAILS") || !isApiThrottleEnabled() || isTimerExpired || isVolatile == true) {
                "fetch"
            } else {
                "cache"
            }
        // The first matching case wins, so volatility is reported ahead of expiry. When no
        // condition holds, the source is "cache" and the reason is still "no_data".
        val reason = when {
            apiMonitor.isETagEmpty("LANDING_PAGE_DETAILS") -> "no_data"
            !isApiThrottleEnabled() -> "disabled"
            isVolatile == true -> "volatile_navigation"
            isTimerExpired -> "expired"
            else -> "no_data"
        }
        // Logged in a coroutine, so the result is returned without waiting for analytics.
        viewModelScope.launch {
            analyticsManager.logDataSource(fetch, reason)
        }

        // Cached data is kept only when throttling is on, the timer is still running and the
        // pending location is not volatile.
        if (isApiThrottleEnabled() && !isTimerExpired && isVolatile != true) return false

        // Cleared so that one volatile navigation forces only a single refresh.
        pendingLocation = null
        return true
    }

    /**
     * Returns an empty string until a component has loaded.
     */
    fun getIncentiveName(): String = _uiState.value.component?.incentiveName.orEmpty()

    fun getRuleName(): String = _uiState.value.component?.ruleName.orEmpty()

    /**
     * The returned handler ignores its first argument. The names are read when the coroutine runs,
     * so they reflect the state at that time.
     */
    open fun createLinkClickHandler(module: BaseComponent): (String, String, String) -> Unit =
        { _, actionText, url ->
            // Handle link click
            val uri = Uri.parse(url)
            navigationManager.openUri(uri)
            val info = BaseImpressionInfo(
                moduleType = module.moduleType,
                element = actionText,
                descriptor = Descriptor.LINK.name.lowercase(),
                destination = url,
            )
            viewModelScope.launch {
                analyticsManager.logInteraction(
                    info = info,
                    incentiveName = getIncentiveName(),
                    ruleName = getRuleName(),
                )
            }
        }

    fun onLocationClicked(location: Location) {
        Logger.debug("OnClick Action has been called: $location")
        // Stored before branching so that `isRefreshNeeded` can later see whether this navigation
        // was volatile.
        pendingLocation = location
        when {
            "action".equals(location.feature, ignoreCase = true) -> {
                // Missing parameters give an empty action id.
                val actionId = location.parameters?.id.orEmpty()
                ApiCallHelper.callWithCallbacks(
                    this@LandingPageViewModel,
                    apiRepository,
                    actionId,
                    LoadStartCallback(this),
                    LoadSuccessCallback(this),
                    LoadErrorCallback(this),
                    LoadFinishCallback(this),
                )
            }


            location.feature.equals("claim", ignoreCase = true) -> {
                apiMonitor.updateHomeRefresh(true)  // forces the home page to refresh
                // Takes auto-save from the scope, defaulting to false, and makes the url non-null.
                // Null parameters stay null.
                val claimLocation = location.copy(
                    parameters = location.parameters?.copy(
                        isAutoSave = location.scope.autoSave ?: false,
                        url = location.parameters?.url.orEmpty()
                    )
                )
                navigationManager.navigateTo(claimLocation)
            }

            else -> {
                navigationManager.navigateTo(location)
            }
        }
    }

    fun loadLandingPage(incentiveId: String) {
        // Cancelling first stops an older response from overwriting a newer one.
        loadJob?.cancel()
        _uiState.update { it.copy(isLoading = true) }

        loadJob = viewModelScope.launch {
            when (val result = apiRepository.makeApiCall(
                Dispatchers.IO,
                "LANDING_PAGE_DETAILS",
                FetchLandingPageCall(apiRepository, incentiveId)
            )) {
                is ResultWrapper.Success -> {
                    apiMonitor.updateLastRefreshTime("LANDING_PAGE_DETAILS")
                    val rawResponse = result.value
                    _uiState.update {
                        // A successful load also hides whatever `isVisible` controls.
                        it.copy(isLoading = false, component = rawResponse, isVisible = false)
                    }
                    analyticsManager.logLandingLoad(
                        incentiveName = rawResponse?.incentiveName.orEmpty(),
                        ruleName = rawResponse?.ruleName.orEmpty(),
                    )
                }

                is ResultWrapper.Error, is ResultWrapper.AutoLogout -> {
                    // Error and AutoLogout are handled alike. Only errors marked valid reach the
                    // listener, and its retry calls this method again with the same id.
                    _uiState.update { it.copy(isLoading = false, error = result.error()) }
                    result.error()?.let { error ->
                        if (error.isValidError) {
                            val errorInfo = errorHelper.handleError(error, DisplayType.TOAST)
                            errorListener?.showError(errorInfo, incentiveId) { loadLandingPage(incentiveId) }
                        }
                    }
                }
                else -> _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    fun logModulesInteraction(
        logInteraction: BaseImpressionInfo,
        incentiveName: String = "",
        ruleName: String = ""
    ) {
        // An empty name falls back to the loaded component's name. The rule name is passed as
        // given, with no fallback.
        val currentIncentiveName = incentiveName.ifEmpty { getIncentiveName() }
        viewModelScope.launch {
            analyticsManager.logInteraction(
                info = logInteraction,
                incentiveName = currentIncentiveName,
                ruleName = ruleName,
            )
        }
    }
}
