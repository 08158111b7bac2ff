/*
 * Loads the signed-in user's favorite categories into a state flow for the screen. It first shows
 * any favorites held under the "FAVOURITES" cache key, or a loading state if there are none, then
 * replaces them with the result of a repository call run with Dispatchers.IO. Cached and fetched
 * responses both go through showFavorites. A failed call sets an error resource and, when the
 * error is valid, an ErrorState whose retry calls fetchFavorites again.
 */
package com.valsaro.tmtprofile.ui.favorites

import errors.ErrorHelper
import errors.DisplayType
import errors.ErrorInfo
import errors.ErrorState
import androidx.lifecycle.viewModelScope
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtcore.models.profile.FavoritesResponse
import com.valsaro.tmtcore.util.AccessibilityUtils
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.Resource
import com.valsaro.tmtcore.util.ResultWrapper
import com.valsaro.tmtcore.util.TMTGlobalInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.CacheManager
import repository.ApiRepository
import base.BaseViewModel

class FavoritesViewModel(
    private val tmtGlobalInfo: TMTGlobalInfo,
    private val repository: ApiRepository,
    private val errorHelper: ErrorHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val accessibilityUtils: AccessibilityUtils,
    private val cacheManager: CacheManager,
    private val appApiMonitor: AppApiMonitor,
    appConfigPreferences: AppConfigPreferences,
) : BaseViewModel(appConfigPreferences) {

    /**
     * Every update copies the current value, so fields not named in a copy keep their previous
     * values.
     */
    private val mutableUiState = MutableStateFlow(FavoritesUiState())
    /**
     * This is the same flow object exposed read-only, so collectors see every value set on
     * mutableUiState.
     */
    val uiState: StateFlow<FavoritesUiState> = mutableUiState

    fun fetchFavorites() {
        // Signed-out users get no fetch and no loading state, so the UI state stays as it was.
        if (!tmtGlobalInfo.isLoggedIn) return

        // Show cached favorites first, otherwise show the loading state
        val cachedFavorites = cacheManager.getCache("FAVOURITES")
        // A cache entry whose data is not a FavoritesResponse is ignored, and no loading state is
        // set either.
        if (cachedFavorites?.data != null) {
            (cachedFavorites.data as? FavoritesResponse)?.let(::showFavorites)
        } else {
            mutableUiState.value = uiState.value.copy(resource = Resource.loading())
        }

        viewModelScope.launch {
            // CustomSuccess and AutoLogout leave the state untouched, so whatever the cache step
            // showed stays on screen.
            when (val response = repository.makeApiCall(Dispatchers.IO, "FAVOURITES") { repository.getFavorites() }) {
                is ResultWrapper.Success -> {
                    showFavorites(response.value)
                }

                is ResultWrapper.CustomSuccess -> {
                    // Do nothing
                }

                is ResultWrapper.Error -> {
                    // The error resource is set for every error, even when no message is shown
                    // below.
                    mutableUiState.value = uiState.value.copy(
                        resource = Resource.error(response.error)
                    )
                    val error: APIError? = response.error

                    // Only valid errors are shown to the user
                    if (error != null && error.isValidError) {
                        val errorInfo = errorHelper.handleError(error, DisplayType.TOAST)
                        // The retry lambda reruns the whole fetch, including the cache step, so a
                        // retry shows cached data again before the new call returns.
                        mutableUiState.value = uiState.value.copy(
                            error = ErrorState(errorInfo) { fetchFavorites() },
                        )
                    }
                }

                is ResultWrapper.AutoLogout -> {
                    // Do nothing
                }
            }
        }
    }

    private suspend fun handleError(error: APIError?) {
        error?.let {
            val errorInfo: ErrorInfo? = errorHelper.handleError(error, DisplayType.TOAST)
            errorInfo?.apply {
                // Tag the analytics info of the error with the profile screen
                errorInfo.impressionInfo = errorInfo.impressionInfo?.copy(
                    screenName = "profile"
                )
                errorInfo.clickInfo = errorInfo.clickInfo?.copy(
                    screenName = "profile"
                )
            }

            mutableUiState.value = uiState.value.copy(
                error = ErrorState(errorInfo) { fetchFavorites() },
            )
        }
    }

    /**
     * A null response still gives a success resource, with an empty category list.
     */
    private fun showFavorites(favoriteCategories: FavoritesResponse?) {
        mutableUiState.value = uiState.value.copy(
            resource = Resource.success(favoriteCategories),
            categories = favoriteCategories?.categories ?: emptyList(),
        )
    }

    /**
     * fetchFavorites starts its own coroutine, so this launch only wraps a call that does not
     * suspend.
     */
    fun refresh() {
        viewModelScope.launch {
            fetchFavorites()
        }
    }
}
