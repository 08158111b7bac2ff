/*
 * Keeps wallet screen state in one mutable flow and publishes it, mapped to a UI model, as an
 * eagerly started StateFlow. loadWalletDetails first shows any cached WALLET_CONTENT data, then
 * fetches from the repository and folds the result into state and into the optional error
 * presenter. isRefreshNeeded decides from throttle, login change, the volatile wallet flag and the
 * timer whether a fetch is due, and sends an analytic event describing that decision. When it
 * answers true it clears the wallet refresh flag and the login-change flag, so the same trigger
 * does not cause a second refresh.
 */
package com.valsaro.tmtwallet

import errors.DisplayType
import errors.ErrorHelper
import errors.ErrorPresenter
import androidx.lifecycle.viewModelScope
import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.models.wallet.WalletInfo
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.IApiForceToRefresh
import com.valsaro.tmtcore.util.ResultWrapper
import com.valsaro.tmtcore.util.TMTGlobalInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.Navigator
import repository.ApiRepository
import repository.CacheManager
import repository.walletContentRequest
import base.BaseViewModel

class WalletViewModel(
    private val repository: ApiRepository,
    private val tmtGlobalInfo: TMTGlobalInfo,
    private val errorHelper: ErrorHelper,
    private val navigationManager: Navigator,
    appConfigPreferences: AppConfigPreferences,
    private val cacheManager: CacheManager,
    private val walletAnalyticManager: WalletAnalyticManager,
    private val apiMonitor: AppApiMonitor
) : BaseViewModel(appConfigPreferences = appConfigPreferences), IApiForceToRefresh {

    private val uiState = MutableStateFlow(WalletUiState(isLoggedIn = tmtGlobalInfo.isLoggedIn()))
    /**
     * The initial value is mapped from the current state, so collectors get a model at once;
     * Eagerly keeps the mapping running for the whole viewModelScope.
     */
    val walletState: StateFlow<WalletUiModel> = uiState
        .map { it.toUiModel() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value.toUiModel())

    /**
     * Every use is a safe call, so while this is null, errors are only stored in state, with no
     * message and no retry.
     */
    var callback: ErrorPresenter? = null

    init {
        observeLoginStatus(tmtGlobalInfo)
    }

    override fun forceRefresh() {
        // Only clears a shown error; it does not start a load.
        callback?.dismissError()
    }

    override fun isRefreshNeeded(): Boolean {
        val isRefreshWallet = apiMonitor.tmtVolatileAction.value.isRefreshWallet
        // With no throttle config, 0 is passed as the timer duration.
        val isExpired = apiMonitor.isTimerExpired("WALLET_CONTENT", appConfig?.apiThrottle?.config?.config ?: 0)
        // Reason reported with the refresh analytic event
        val refreshReason = if (!apiMonitor.isETagEmpty("WALLET_CONTENT")) {
            // Only reached when an ETag exists. The checks run in priority order, so with throttle
            // on, login unchanged, and both the wallet flag set and the timer expired, the reason
            // is "volatile_navigation".
            if (!isApiThrottleEnabled()) {
                "disabled"
            } else if (isLoginStatusChanged) {
                "login_status"
            } else if (isRefreshWallet) {
                "volatile_navigation"
            } else if (isExpired) {
                "expired"
            } else {
                "no_data"
            }
        } else {
            "no_data"
        }
        // Only filled when the non-TMO experience applies to the current login state; otherwise it
        // is an empty string.
        val myStuffIncentiveId =
            if (appConfig?.isNonTmoExperiencedNeeded(tmtGlobalInfo.appState.value.isLoggedIn) == true) {
                appConfig?.nonTmoExperience?.config?.myStuffIncentiveId
            } else {
                ""
            }
        // "cache" needs throttling on, a stored ETag and none of the three refresh triggers; any
        // other mix reports "fetch".
        val dataSource =
            if (isApiThrottleEnabled() && !apiMonitor.isETagEmpty("WALLET_CONTENT") && !isRefreshWallet && !isExpired && !isLoginStatusChanged) {
                "cache"
            } else {
                "fetch"
            }
        // Values computed above are already captured, so the flag resets below do not change what
        // this event reports.
        viewModelScope.launch {
            // Sending analytic event
            walletAnalyticManager.trackScreenRefreshed(
                getMyStuffScreenName(),
                dataSource,
                refreshReason,
                myStuffIncentiveId
            )
        }
        // With throttling on and no trigger, no refresh is needed; with throttling off, this check
        // never returns early.
        if (isApiThrottleEnabled() && !isLoginStatusChanged && !isRefreshWallet && !isExpired) {
            return false
        }
        // Clears both triggers so the next call does not refresh again for the same cause.
        apiMonitor.updateWalletRefresh(false)
        isLoginStatusChanged = false
        return true
    }

    fun getMyStuffScreenName(): String =
        when {
            // Checked first, so the non-TMO name wins even for a logged-out user.
            appConfig?.isNonTmoExperiencedNeeded(tmtGlobalInfo.appState.value.isLoggedIn) == true -> "my_stuff_non_tmo"
            !tmtGlobalInfo.isLoggedIn() -> "my_stuff_unauthenticated"
            else -> "my_stuff"
        }

    fun loadWalletDetails() {
        uiState.update { state -> state.copy(isLoading = true) }

        // Get cached data if any
        val walletInfo = cacheManager.getCache("WALLET_CONTENT")?.data as? WalletInfo
        // A missing entry or one that is not WalletInfo gives null here, which clears any wallet
        // shown before.
        uiState.update { state -> state.copy(walletInfo = (walletInfo)) }
        viewModelScope.launch {
            val response = repository.safeApiCall(
                dispatcher = Dispatchers.IO,
                url = "WALLET_CONTENT",
                request = walletContentRequest(
                    apiRepository = repository
                )
            )
            // Any non-error result, including AutoLogout and CustomSuccess, restarts the refresh
            // timer.
            if (response !is ResultWrapper.Error) {
                //Helps to know if the API success
                apiMonitor.updateLastRefreshTime("WALLET_CONTENT")
            }
            // Login status is read again after each response, before the result is handled.
            uiState.update { state ->
                state.copy(
                    isLoggedIn = tmtGlobalInfo.isLoggedIn(),
                )
            }
            when (response) {
                is ResultWrapper.Error -> {
                    uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            error = response.error
                        )
                    }
                    // Only errors marked valid are shown; retrying calls this method again, which
                    // shows the cache and fetches once more.
                    response.error?.takeIf { it.isValidError }?.also { error ->
                        val errorInfo = errorHelper.handleError(error, DisplayType.TOAST)
                        callback?.showError(errorInfo, "my_stuff") {
                            loadWalletDetails()
                        }
                    }
                }

                is ResultWrapper.CustomSuccess -> {
                    callback?.dismissError()
                    // Keeps the walletInfo already in state, such as the cached copy.
                    uiState.update { state -> state.copy(isLoading = false) }
                }

                is ResultWrapper.Success<*> -> {
                    callback?.dismissError()
                    uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            walletInfo = (response.value as WalletInfo?)
                        )
                    }
                }

                else -> {
                    if (response is ResultWrapper.AutoLogout) {
                        callback?.dismissError()
                        // Marks the user as logged out and stops loading without showing an error.
                        uiState.update { state -> state.copy(isLoggedIn = false, isLoading = false) }
                    }
                }
            }
        }
    }

    fun onClickExpiredDealsCard() {
        // The state is toggled before the event is launched, so the event reports the state after
        // this tap.
        uiState.update { state ->
            state.copy(isExpanded = !state.isExpanded)
        }
        viewModelScope.launch {
            walletAnalyticManager.analyticsManager.trackEvent(
                impressionInfo = BaseImpressionInfo(
                    screenName = "my_stuff",
                    moduleType = "expired",
                    element = "accordion"
                ),
                customData = mapOf("current_state" to if (uiState.value.isExpanded) "expanded" else "collapsed")
            )
        }
    }
}
