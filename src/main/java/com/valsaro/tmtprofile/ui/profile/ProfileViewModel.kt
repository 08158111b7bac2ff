/*
 * Holds the profile screen's state and decides when "PROFILE" data must be fetched again.
 * isRefreshNeeded weighs an ETag, a throttle interval from the app config, a login-change flag and
 * a volatile refresh flag, and it reports the chosen source and reason to analytics. fetchProfile
 * sets a loading state, applies any cached Profile without changing visibility flags, and then
 * passes a successful API result to updateProfile with visibility on. updateProfile compares the
 * incoming counters with those already in profileUiData, copies the profile into it, sets the
 * reset, animate and settled flags, then publishes and tracks the state.
 */
package com.valsaro.tmtprofile.ui.profile

import errors.ErrorHelper
import errors.DisplayType
import errors.ErrorState
import androidx.lifecycle.viewModelScope
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.models.profile.Profile
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.IApiForceToRefresh
import com.valsaro.tmtcore.util.Resource
import com.valsaro.tmtcore.util.ResultWrapper
import com.valsaro.tmtcore.util.TMTGlobalInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.CacheManager
import repository.ApiRepository
import timber.log.Timber
import base.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class ProfileViewModel(
    private val tmtGlobalInfo: TMTGlobalInfo,
    private val repository: ApiRepository,
    private val errorHelper: ErrorHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val cacheManager: CacheManager,
    private val coreUtility: CoreUtility,
    private val apiMonitor: AppApiMonitor,
    appConfigPreferences: AppConfigPreferences,
) : BaseViewModel(appConfigPreferences), IApiForceToRefresh {

    private val mutableUiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = mutableUiState

    // Decides whether the profile has to be fetched again or the cached one can be used
    override fun isRefreshNeeded(): Boolean {
        val appConfig = getAppConfig()
        // A missing config or throttle entry gives an interval of 0 seconds.
        val profileThrottleTimeInSeconds = appConfig?.apiThrottle?.config?.profile ?: 0
        val isTimerExpire = apiMonitor.isTimerExpired("PROFILE", profileThrottleTimeInSeconds)
        val isProfileRefreshNeeded = apiMonitor.tmtVolatileAction.value.isRefreshProfile
        // Cache is reported only when all five hold: an ETag exists, throttling is on, the login
        // status is unchanged, no volatile refresh is pending and the timer has not expired.
        val sourceState: String = if (!apiMonitor.isETagEmpty("PROFILE") && isApiThrottleEnabled() && !isLoginStatusChanged && !isProfileRefreshNeeded && !isTimerExpire) DATA_SOURCE_CACHE else DATA_SOURCE_FETCH
        // The reason is the first matching cause in this order. If none applies, for example when
        // the cache is chosen, it still reads no_data.
        val reasonState: String = when {
            apiMonitor.isETagEmpty("PROFILE") -> TMTPROFILE_REASON_STATE_NO_DATA
            !isApiThrottleEnabled() -> TMTPROFILE_REASON_STATE_DISABLED
            isLoginStatusChanged -> TMTPROFILE_REASON_STATE_LOGIN
            isProfileRefreshNeeded -> TMTPROFILE_REASON_STATE_NAVIGATION
            isTimerExpire -> TMTPROFILE_REASON_STATE_EXPIRE
            else -> TMTPROFILE_REASON_STATE_NO_DATA
        }
        // Analytics runs in a separate coroutine, so the decision below is returned without
        // waiting for it.
        viewModelScope.launch {
            analyticsHelper.trackTMTProfileDataSourceTriggered(
                dataSource = sourceState,
                reason = reasonState,
                prevApiCallTimeSec = apiMonitor.getTimeSinceLastRefresh("PROFILE"),
            )
        }

        when {
            // Both flags are cleared whenever true is returned, so the same cause does not force a
            // second fetch on the next check.
            !isApiThrottleEnabled() -> {
                Timber.d("Api throttle disabled or null")
                apiMonitor.updateProfileRefresh(false)  // Reset flag
                isLoginStatusChanged = false
                return true
            }

            isLoginStatusChanged || isProfileRefreshNeeded || isTimerExpire -> {
                apiMonitor.updateProfileRefresh(false)  // Reset flag
                isLoginStatusChanged = false
                return true
            }

            else -> return false
        }
    }

    fun updateProfile(profile: Profile?, isPdpStatusVisible: Boolean) {
        // The copy puts the incoming profile into data. prevPdpUiState below is that incoming
        // profile, and currentPdpUiState is profileUiData, which still holds the earlier values.
        val pdpUiState: ProfileUiState = uiState.value.copy(data = Resource.success(profile))
        val prevPdpUiState = pdpUiState.data.data
        val currentPdpUiState = pdpUiState.profileUiData
        // True for a logged-in user whose profileUiData has never received a tuesdayOpens value.
        val profileDataIsEmpty: Boolean = currentPdpUiState.tuesdayOpens == null && tmtGlobalInfo.isLoggedIn
        // These comparisons run before the copy step overwrites profileUiData. For example, 3
        // shown and 4 incoming marks a reset. A null profile marks a reset whenever the shown
        // value is not null.
        val isTuesdayReset = currentPdpUiState.tuesdayOpens != prevPdpUiState?.tuesdayOpens
        val isSaveDealReset = currentPdpUiState.savedDeals != prevPdpUiState?.savedDeals
        val isThankedForReset = currentPdpUiState.thankedFor != prevPdpUiState?.thankedFor

        //Set Profile Data
        prevPdpUiState?.let { it ->
            currentPdpUiState.avatar = it.avatar

            // Basic information
            currentPdpUiState.firstName = it.firstName ?: ""
            currentPdpUiState.lastName = it.lastName ?: ""
            currentPdpUiState.msisdn = it.msisdn

            currentPdpUiState.tuesdayOpens = it.tuesdayOpens

            currentPdpUiState.savedDeals = it.savedDeals
            currentPdpUiState.thankedFor = it.thankedFor

            // Only the year of the thanked-since date is shown
            val thankedSince = it.thankedSince
            // Only the leading year is parsed, so "2019-05-01" gives "2019". Text that does not
            // start with digits makes parse throw a ParseException.
            currentPdpUiState.thankedSinceYear = if (!thankedSince.isNullOrEmpty()) {
                val format = SimpleDateFormat("yyyy", Locale.US)
                format.parse(thankedSince)
                format.calendar.weekYear.toString()
            } else ""

            // HasFavorite
            currentPdpUiState.hasFavorites = it.hasFavorites

            // Additional info
            currentPdpUiState.complete = it.complete

            // Birthday
            currentPdpUiState.birthdayMonth = it.birthday?.month?.let { month ->
                BirthdayMonth.values().firstOrNull { birthdayMonth -> birthdayMonth.monthNumber == month.toInt() }?.monthName ?: ""
            } ?: ""

            // Inside this lambda, it is the birthday day, which shadows the profile.
            currentPdpUiState.birthdayDay = it.birthday?.day?.let { coreUtility.getDayOrdinalIndicator(it) } ?: ""

            // Avatar
            currentPdpUiState.avatar = it.avatar
        }

        // set view visiblities
        if (isPdpStatusVisible) {
            // When logged out or offline, every reset and animate flag set below becomes false.
            val isHidden = !tmtGlobalInfo.isLoggedIn || !coreUtility.isNetworkAvailable()
            val pdpUiStateVisibility = pdpUiState.pdpUiState

            // TuesdayOpens
            pdpUiStateVisibility.tuesdayOpensReset = isTuesdayReset && !isHidden

            // SaveDeals
            pdpUiStateVisibility.savedDealsReset = isSaveDealReset && !isHidden

            // ThankedFor
            pdpUiStateVisibility.thankedForReset = isThankedForReset && !isHidden

            // new profile (empty data) resets all fields
            if (profileDataIsEmpty) {
                pdpUiStateVisibility.animateTuesdayOpens = !isHidden
                pdpUiStateVisibility.tuesdayOpensSettled = false
                pdpUiStateVisibility.savedDealsSettled = false
                pdpUiStateVisibility.thankedForSettled = false
            }
            // Tuesday opens changed
            else if (isTuesdayReset) {
                pdpUiStateVisibility.animateTuesdayOpens = !isHidden
                pdpUiStateVisibility.tuesdayOpensSettled = false
                pdpUiStateVisibility.savedDealsSettled = !isSaveDealReset
                pdpUiStateVisibility.thankedForSettled = !isThankedForReset
            }
            // Saved deals changed
            else if (isSaveDealReset) {
                pdpUiStateVisibility.animateSavedDeals = !isHidden
                pdpUiStateVisibility.savedDealsSettled = false
                pdpUiStateVisibility.thankedForSettled = !isThankedForReset
            }
            // Thanked for changed
            else if (isThankedForReset) {
                pdpUiStateVisibility.animateThankedFor = !isHidden
                pdpUiStateVisibility.thankedForSettled = false
            }
        }

        // The state is published only after all changes, and then the published profileUiData is
        // tracked.
        mutableUiState.value = pdpUiState
        analyticsHelper.trackProfile(uiState.value.profileUiData)
    }

    fun fetchProfile() {
        // The cached profile below replaces this loading resource with a success one, because
        // updateProfile copies the current state.
        mutableUiState.value = uiState.value.copy(data = Resource.loading())
        analyticsHelper.trackProfile(uiState.value.profileUiData)

        val cachedProfile = cacheManager.getCache("PROFILE")?.data as? Profile
        cachedProfile?.let {
            updateProfile(
                profile = it,
                isPdpStatusVisible = false
            )
        }

        viewModelScope.launch {
            when (val apiResponse = repository.makeApiCall(Dispatchers.IO, "PROFILE") { repository.getProfile() }) {
                is ResultWrapper.Success -> {
                    apiMonitor.updateLastRefreshTime("PROFILE")
                    updateProfile(apiResponse.value, true)
                    apiResponse.value?.favorites?.favoritesAsUserProperties?.let { favDict ->
                        analyticsHelper.trackFavorites(data = favDict)
                    }
                }

                is ResultWrapper.CustomSuccess -> {
                    // CustomSuccess restarts the throttle timer but leaves the shown profile as it
                    // is.
                    apiMonitor.updateLastRefreshTime("PROFILE")
                }

                is ResultWrapper.AutoLogout -> {
                    // A logout gives an ErrorState without error info or a retry.
                    mutableUiState.value = uiState.value.copy(error = ErrorState(null, null))
                }

                is ResultWrapper.Error -> {
                    // A failure first blanks the names through updateProfile, which also tracks
                    // analytics, and then swaps the success resource for an error one.
                    updateProfile(profile = Profile(firstName = "", lastName = ""), isPdpStatusVisible = false)
                    mutableUiState.value = uiState.value.copy(data = Resource.error(apiResponse.error))
                    val error = apiResponse.error
                    // Error messages appear only for logged-in users and valid errors. The retry
                    // reruns the whole fetch, including the cache step.
                    if (error != null && tmtGlobalInfo.isLoggedIn && error.isValidError) {
                        val errorInfo = errorHelper.handleError(error, DisplayType.TOAST)
                        mutableUiState.value = uiState.value.copy(error = ErrorState(errorInfo) { fetchProfile() })
                    }
                }
            }
        }
    }

    /**
     * Analytics values that isRefreshNeeded reports as the data source and the reason.
     */
    companion object {
        const val TMTPROFILE_REASON_STATE_EXPIRE = "expired"
        const val TMTPROFILE_REASON_STATE_NAVIGATION = "volatile_navigation"
        const val TMTPROFILE_REASON_STATE_LOGIN = "login_status"
        const val TMTPROFILE_REASON_STATE_DISABLED = "disabled"
        const val TMTPROFILE_REASON_STATE_NO_DATA = "no_data"
        const val DATA_SOURCE_CACHE = "cache"
        const val DATA_SOURCE_FETCH = "fetch"
    }
}
