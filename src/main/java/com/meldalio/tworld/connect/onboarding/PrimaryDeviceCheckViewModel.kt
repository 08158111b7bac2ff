/*
 * Runs the primary-device check screen, where handleEvent handles two clicks. The use-this-device
 * click sends the current thing's id and a single replace of its deviceId with this device's id
 * through the interactor, then navigates back. The logout click hands two callbacks to the logout
 * provider; the first clears local data and then, by auth level, either re-runs authentication
 * through getUserProfile or posts a token-expiry event. isLoading in the UI state is raised as
 * each click starts.
 */
package com.meldalio.tworld.connect.onboarding

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.connectinterface.models.PrimaryPhoneUpdateRequest
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.onboardinginterface.ILogoutProvider
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.event.BaseActivityEventBus
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import com.pelvimex.authenticator.AuthModel
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import com.garnolia.backgroundengine.managers.SharedPreferencesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class PrimaryDeviceCheckViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    val globalInfo: GlobalInfo,
    val authServiceProvider: AuthServiceProvider,
    val iCorePreference: ICorePreference,
    val iLoginPreference: ILoginPreference,
    val iSyncUpPreference: ISyncUpPreference,
    val cacheManager: CacheManager,
    val interactor: PrimaryDeviceCheckInteractor,
    val iEnvironment: IEnvironment,
    val sharedPreferencesManager: SharedPreferencesManager,
    val navigationManager: NavigationManager,
    val routerCommunicationManager: IRouterCommunicationManager,
    val authModel: AuthModel,
    val iLogoutProvider: ILogoutProvider
) : BaseViewModel<PrimaryDeviceCheckEvents, PrimaryDeviceCheckUIState>(analyticsHelper) {

    /**
     * The state starts with isLoading false and no thing, so the use-this-device click does
     * nothing until a thing has been set.
     */
    override fun createInitialState() = PrimaryDeviceCheckUIState(false, null)

    override fun handleEvent(event: PrimaryDeviceCheckEvents) {
        when (event) {
            is PrimaryDeviceCheckEvents.OnUseThisDeviceClick -> {
                // Returns early when there is no thing or thingId, so no request is sent and
                // isLoading is never raised.
                val thingId = state.value.thing?.thingId?.toString() ?: return
                updateState { it.copy(isLoading = true) }
                // The request is shaped like a JSON Patch operation that replaces /deviceId with
                // this device's id; it is sent as a one-item list.
                val request = PrimaryPhoneUpdateRequest(
                    op = "replace",
                    path = "/deviceId",
                    value = iEnvironment.deviceId
                )
                viewModelScope.launch {

                    // The network call runs on the interactor's IO dispatcher; the coroutine then
                    // resumes in viewModelScope before it touches state and navigation.
                    val result = withContext(interactor.coroutineDispatcher.ioDispatcher) {
                        interactor.updatePrimaryPhone(thingId, listOf(request))
                    }
                    // isLoading is cleared before the branch, so both outcomes leave it false.
                    updateState { it.copy(isLoading = false) }
                    when (result) {
                        is NetworkResult.Success -> {

                            // The flag is written only on Success, and commit writes it
                            // synchronously before navigating away; other outcomes leave the
                            // stored value unchanged.
                            with(sharedPreferencesManager) {
                                editor.putBoolean("isUserLoggedInWithPrimaryDevice", true)
                                editor.commit()
                            }
                            navigationManager.navigateBack()
                        }

                        else -> {
                            // Other results also navigate back, so the screen closes without
                            // showing an error here.
                            navigationManager.navigateBack()
                        }
                    }
                }
            }

            PrimaryDeviceCheckEvents.OnLogoutClick -> {
                updateState { it.copy(isLoading = true) }
                // The display name is read now, before the logout callback clears the preferences,
                // and is used later in the token-expiry event.
                val userNameOrMsisdn =
                    authModel.displayName
                viewModelScope.launch {
                    // The first callback does the post-logout cleanup; the second only clears
                    // isLoading.
                    iLogoutProvider.logout(
                        globalInfo.context,
                        {
                            updateState { it.copy(isLoading = false) }
                            GlobalInfo.doLogOut(globalInfo)
                            iCorePreference.resetAll();iLoginPreference.clearAllData();iSyncUpPreference.clearAllData()
                            cacheManager.clearCache()
                            // LOA1 and MSISDN-only sessions re-run network authentication
                            when (authServiceProvider.getAuthLevel()) {
                                AuthorizationLevels.LOA1.code,
                                AuthorizationLevels.MSISDN_ONLY.code -> {
                                    // getUserProfile is a suspend function, so this branch runs it
                                    // in a new viewModelScope coroutine.
                                    viewModelScope.launch {
                                        authServiceProvider.clearPreferences()
                                        val isRefreshed = authServiceProvider.refreshUserProfile()
                                        Timber.d(
                                            isRefreshed
                                                .toString()
                                        )
                                        // The level is read again after clearPreferences. For
                                        // example, LOA1 with a failed refresh skips getUserProfile
                                        // and stays on this screen, while MSISDN_ONLY goes on to
                                        // it whatever the refresh result.
                                        if (isRefreshed is NetworkResult.Success || authServiceProvider.getAuthLevel() == AuthorizationLevels.MSISDN_ONLY.code) {
                                            getUserProfile()
                                        }
                                    }
                                }

                                else -> {
                                    // Other levels set isLoading back to true and pass the logout
                                    // on as a TokenExpiryEvent carrying "LOGOUT" and the captured
                                    // name.
                                    updateState { it.copy(isLoading = true) }
                                    EventBus
                                        .getDefault()
                                        .post(
                                            BaseActivityEventBus.TokenExpiryEvent(
                                                "LOGOUT",
                                                userNameOrMsisdn
                                            )
                                        )
                                }
                            }
                            // These lines run for every auth level; the coroutine launched above
                            // goes on separately, so they may run before getUserProfile.
                            routerCommunicationManager.isLoggedIn()
                            EventBus.getDefault()
                                .post("event_bus_request_refresh_routers_event")
                        },
                        {
                            updateState { it.copy(isLoading = false) }
                        },
                        true
                    )

                }
            }
        }
    }

    /**
     * Refreshes the access token, stores the profile from the response only on Success, and then
     * navigates to the welcome route whatever the result.
     */
    suspend fun getUserProfile() {
           val refreshResult =  authServiceProvider.refreshAccessToken()
            when (refreshResult) {
                is NetworkResult.Success -> {
                    // The response must be a BaseResponse, or the cast throws; its data is cast to
                    // a nullable UserProfileData, so a null data field is stored as null.
                    authServiceProvider.setUserProfile(
                            (refreshResult.response as BaseResponse<*>).data as UserProfileData?
                        )
                }
                else -> {
                    Timber.d("Get user profile failed ")
                }
            }

            // Navigation comes after the when, so a failed refresh still leads to the welcome
            // route.
            navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute())

    }
}
