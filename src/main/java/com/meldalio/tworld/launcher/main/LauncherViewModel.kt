/*
 * Drives the launch screen: on creation it logs an analytics event and, if the network is up,
 * starts concurrent coroutines for CMS config, install logging, A/B experiments and the
 * launcher-state check, otherwise it shows a no-internet state. An AllOK launcher state leads to
 * biometric or network authentication, then a token refresh that stores the user profile, then a
 * discover-config step that ends in AllOK or diverts to a block screen. The UI sends LauncherEvent
 * values to onEvent, which on NavigateToNextScreen turns the current LauncherState into a
 * navigation route. Rx subscriptions share the disposables container, which onCleared disposes,
 * and error dialogs flow through dialogInfoState with a stored retryAction.
 */
package com.meldalio.tworld.launcher.main

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.instabug.library.Instabug
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.IFFDebugUtilRepository
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.feature.discoverinterface.repository.IDiscoverRepository
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.feature.discoverinterface.util.MagentaStatusUtil
import com.meldalio.tworld.onboarding.OnboardingNavigationHelper
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.model.AccountTypeSubType
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.core.navigation.BaseNavigationCommand
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.ui.common.dialog.ErrorDialogAnalyticsHelper
import com.valsaro.core.ui.common.dialog.ErrorDialogInfo
import com.valsaro.core.ui.common.dialog.ErrorDialogType
import com.valsaro.core.ui.common.dialog.IErrorDialogListener
import dagger.hilt.android.lifecycle.HiltViewModel
import io.radar.sdk.Radar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt supplies every constructor argument; mAnalyticsHelper is passed only to BaseViewModel and
 * is not kept as a property here.
 */
@HiltViewModel
class LauncherViewModel
@Inject
constructor(
    internal val application: Application,
    internal val globalInfo: GlobalInfo,
    mAnalyticsHelper: IAnalyticsHelper,
    internal val iCorePreference: ICorePreference,
    internal val environment: IEnvironment,
    private val connectivityUtils: ConnectivityUtils,
    internal val cmsRepository: ICmsRepository,
    private val magentaStatusUtil: MagentaStatusUtil,
    internal val launcherInteractor: LauncherInteractor,
    private val iConnectRepository: IConnectRepository,
    internal val standardDispatchers: StandardDispatchers,
    private val errorHelper: ErrorDialogAnalyticsHelper,
    internal val authServiceProvider: AuthServiceProvider,
    private val iDiscoverRepository: IDiscoverRepository,
    internal val navigationManager: NavigationManager,
    internal val mOnboardingNavigationHelper: OnboardingNavigationHelper,
    private val featureFlags: IFFDebugUtilRepository,
    private val iLoginPreference: ILoginPreference,
) : BaseViewModel<LauncherEvent, LauncherScreenState>(mAnalyticsHelper),
    IErrorDialogListener {
        // Every instance starts in Loading, and the init block may replace that with
        // NoInternetAvailable before any coroutine runs.
        override fun createInitialState(): LauncherScreenState =
            LauncherScreenState(
                LauncherState.Loading,
                false,
                false,
            )

        companion object {
            private const val FORCE_APP_UPDATE = "force_app_update"
            private const val MAINTENANCE_MODE = "maintenance_mode"
            private const val LANDING_PAGE = "landing_page"
            private const val SCREEN_PRIZE = "prize"
            private const val ROUTE_OS_INCOMPATIBLE = "os_incompatible"
            private const val SPLASH_SCREEN_ANALYTICS = "App Launch Initiated"
            private const val APP_SUCCESS_LAUNCH = "App Launch Success"
            private const val LABEL_APP_OPEN = "App Open"
            private const val PAGE_SPLASH_SCREEN = "App Homepage"
            private const val PAGE_NO_INTERNET = "No Internet"
            private const val CTA_DEEPLINK = "cta_deeplink"
            private const val CTA_TITLE = "cta_title"
            private const val DESCRIPTION = "description"
            private const val DESCRIPTION_HTML = "description_html"
            private const val STANDARD_LAUNCH = "Standard Launch"
            private const val ONBOARDING = "Onboarding"
            private const val CHANNEL = "channel"
            private const val CHANNEL_EXPERIENCE = "Experience"
            private const val CHANNEL_HSI = "HSI"
            private const val SCREEN_NAME = "screen_name"
            private const val EVENT_ATTRIBUTE = "Event Attribute"
            private const val ACTION = "action"
            private const val ACTION_SCREEN_LOADED = "Screen Loaded"
            private const val LABEL = "label"
            private const val LABEL_NO_INTERNET_CONNECTION = "No Internet Connection"
            private const val ACTION_SCREEN = "Screen"

            @JvmStatic
            fun authenticateWithBio(viewModel: LauncherViewModel) {
                if (viewModel.authServiceProvider.hasValidSession() &&
                    !viewModel.authServiceProvider.isOnboardingComplete()
                ) {
                    // The subscription is held in disposables so onCleared can dispose it; work is
                    // subscribed on the IO scheduler, and the success callback moves into
                    // viewModelScope to call the suspend function.
                    viewModel.disposables.add(
                        viewModel.authServiceProvider.authenticateWithBio()
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                viewModel.viewModelScope.launch {
                                    viewModel.getRequiredUserDetails()
                                }
                            }, {
                                viewModel.updateState {
                                    it.copy(launcherState = LauncherState.InitiateNetworkAuthentication)
                                }
                            }),
                    )
                } else {
                    viewModel.initiateNetworkAuthentication()
                }
            }
        }

        // Set by showErrorDialog and invoked by showDialogOfType after the dialog is dismissed.
        var retryAction: (() -> Unit)? = null
        private val navigationCommand: BaseNavigationCommand = NavigationBase.splashScreen
        // An empty ErrorDialogInfo stands for no dialog: it is the initial value and dismissDialog
        // resets to it.
        private val dialogInfoState: MutableStateFlow<ErrorDialogInfo> = MutableStateFlow(ErrorDialogInfo())
        override fun getDialogState(): StateFlow<ErrorDialogInfo> = dialogInfoState

        val events: Flow<Any> = Channel<Any>().receiveAsFlow()
        private val errorDialogState = MutableStateFlow(ErrorDialogInfo())
        val publicDialogState: StateFlow<ErrorDialogInfo> = errorDialogState
        private val disposables = CompositeDisposable()
        // Null until initiateNetworkAuthentication runs, then holds the level read from the
        // provider.
        var authLevel: String? = null

        // The launch event is sent before the connectivity check, so it is logged whether or not
        // the network is up.
        init {
            trackEvent(
                ONBOARDING,
                null,
                EVENT_ATTRIBUTE,
                SPLASH_SCREEN_ANALYTICS,
                mapOf(
                    ACTION to ACTION_SCREEN_LOADED,
                    LABEL to LABEL_APP_OPEN,
                    SCREEN_NAME to PAGE_SPLASH_SCREEN,
                    CHANNEL to CHANNEL_EXPERIENCE,
                ),
            )
            if (connectivityUtils.isNetworkConnected()) {
                startLaunchTasks()
            } else {
                // Offline launches log a separate event and stop at NoInternetAvailable; the
                // launch tasks start later only through OnTryAgainButtonClick.
                trackEvent(
                    STANDARD_LAUNCH,
                    null,
                    EVENT_ATTRIBUTE,
                    LABEL_NO_INTERNET_CONNECTION,
                    mapOf(
                        ACTION to ACTION_SCREEN,
                        LABEL to LABEL_NO_INTERNET_CONNECTION,
                        CHANNEL to CHANNEL_HSI,
                        SCREEN_NAME to PAGE_NO_INTERNET,
                    ),
                )
                updateState { it.copy(launcherState = LauncherState.NoInternetAvailable) }
            }
        }

        // The four jobs are independent launches, so they run concurrently; nothing here orders
        // the launcher-state check after the CMS config or A/B experiment loads. Only install
        // logging is moved to the IO dispatcher.
        private fun startLaunchTasks() {
            viewModelScope.launch {
                loadCMSConfigData()
            }
            viewModelScope.launch(standardDispatchers.ioDispatcher) {
                logAppInstallEvent()
            }
            viewModelScope.launch {
                loadABExperiments()
            }
            viewModelScope.launch {
                launchLauncherViewModel()
            }

        }

        private suspend fun loadCMSConfigData() {
            cmsRepository.loadCmsConfig()
        }

        private suspend fun logAppInstallEvent() {
            launcherInteractor.logAppInstallEvent(application)
        }

        private suspend fun loadABExperiments() {
            featureFlags.loadABExperiments()
        }

        // AllOK from the interactor is not stored here; it starts authentication, and AllOK is set
        // later by getDiscoverAppConfig if the flow gets there. Any other state, such as
        // ForceUpdate or Maintenance, is stored as is for the UI and for onEvent to route.
        private suspend fun launchLauncherViewModel() {
            val launcherState = launcherInteractor.getLauncherState()
            if (launcherState is LauncherState.AllOK) {
                authenticateWithBio(this)
            } else {
                updateState { it.copy(launcherState = launcherState) }
            }
        }

        override fun onEvent(event: LauncherEvent) {
            if (event is LauncherEvent.OnTryAgainButtonClick) {
                // Retry does nothing while still offline, so the screen stays on
                // NoInternetAvailable.
                if (connectivityUtils.isNetworkConnected()) {
                    startLaunchTasks()
                    updateState { it.copy(launcherState = LauncherState.Loading) }
                }
            } else if (event is LauncherEvent.NavigateToNextScreen) {
                var route: String? = null
                // Routing reads the state at the moment of the event; states such as Loading or
                // NoInternetAvailable fall to the else branch and cause no navigation.
                when (val launcherState = state.value.launcherState) {
                    is LauncherState.AllOK -> {
                        logAppLaunchSuccess()
                        // For AllOK the route comes from the onboarding helper on the IO
                        // dispatcher and navigation is triggered from that coroutine, so route
                        // stays null and the check below is skipped.
                        viewModelScope.launch(standardDispatchers.ioDispatcher) {
                            val nextScreenRoute = mOnboardingNavigationHelper.getNextScreenRoute()
                            navigateToNextScreen(nextScreenRoute)
                        }
                    }
                    is LauncherState.ForceUpdate -> {
                        logAppLaunchSuccess()
                        // A null updateRequired counts as false, so the route always carries an
                        // explicit active flag.
                        val enabled = launcherState.updateRequired ?: false
                        // Optional fields are appended only when non-null, encoded as query values
                        // (a CTA such as market://details would break the route). For example,
                        // active = null, description = "Down" and nothing else gives
                        // "force_app_update?active=false&description=Down".
                        route = buildString {
                            append(FORCE_APP_UPDATE)
                            append("?active=$enabled")
                            launcherState.description?.let {
                                append("&$DESCRIPTION=${Uri.encode(it)}")
                            }
                            launcherState.descriptionHtml?.let {
                                append("&$DESCRIPTION_HTML=${Uri.encode(it)}")
                            }
                            launcherState.ctaTitle?.let {
                                append("&$CTA_TITLE=${Uri.encode(it)}")
                            }
                            launcherState.cta?.let {
                                append("&$CTA_DEEPLINK=${Uri.encode(it)}")
                            }
                        }
                    }

                    is LauncherState.Maintenance -> {
                        logAppLaunchSuccess()
                        // Same pattern as ForceUpdate: activeMaintenanceMode = true with
                        // descriptionMaintenanceMode = "Back soon" gives
                        // "maintenance_mode?active=true&description=Back%20soon".
                        val activeMaintenanceMode = launcherState.activeMaintenanceMode ?: false
                        route = buildString {
                            append(MAINTENANCE_MODE)
                            append("?active=$activeMaintenanceMode")
                            launcherState.descriptionMaintenanceMode?.let {
                                append("&$DESCRIPTION=${Uri.encode(it)}")
                            }
                        }
                    }

                    is LauncherState.OSUpdateRequired -> {
                        logAppLaunchSuccess()
                        // A fixed route with no query parameters.
                        route = ROUTE_OS_INCOMPATIBLE
                    }
                    else -> {}
                }
                // Only the ForceUpdate, Maintenance and OSUpdateRequired branches set route; AllOK
                // navigates on its own.
                if (route != null) {
                    navigateToNextScreen(route)
                }
            }
        }

        // launchSingleTop keeps a repeated navigation from stacking a second copy of a destination
        // that is already on top of the back stack.
        private fun navigateToNextScreen(route: String) {
            navigationManager.navigateWithOptions(
                navOptions = navOptions { launchSingleTop = true },
                destination = route,
            )
        }

        // Called from each routed branch of NavigateToNextScreen, so every such event that routes
        // logs it again.
        fun logAppLaunchSuccess() {
            trackEvent(
                ONBOARDING,
                null,
                EVENT_ATTRIBUTE,
                APP_SUCCESS_LAUNCH,
                mapOf(
                    ACTION to ACTION_SCREEN_LOADED,
                    LABEL to APP_SUCCESS_LAUNCH,
                    CHANNEL to CHANNEL_EXPERIENCE,
                ),
            )
        }



        // The state is set to InitiateNetworkAuthentication before the auth level is read. Only at
        // LOA0 is network authentication awaited before fetching details; every other level, null
        // included, goes straight to getRequiredUserDetails.
        fun initiateNetworkAuthentication() {
            updateState { it.copy(launcherState = LauncherState.InitiateNetworkAuthentication) }
            authLevel = authServiceProvider.getAuthLevel()
            if (authLevel == AuthorizationLevels.LOA0.code) {
                viewModelScope.launch {
                    authServiceProvider.initiateNetworkAuthentication()
                    getRequiredUserDetails()
                }
            } else {
                viewModelScope.launch {
                    getRequiredUserDetails()
                }
            }
        }

        // A failed token refresh is only logged; getDiscoverAppConfig runs after both outcomes, so
        // a refresh failure does not stop the launch.
        internal suspend fun getRequiredUserDetails() {
            val details = authServiceProvider.refreshAccessToken()
            if (details is NetworkResult.Success) {
                // The as? casts give null when the payload is not a BaseResponse or its data is
                // not UserProfileData, and that null is still passed to setUserProfile.
                val response = (details.response as? BaseResponse<*>)?.data as? UserProfileData
                authServiceProvider.setUserProfile(response)
                val userProfileData = authServiceProvider.getUserProfile()
                // Profile types are matched case-insensitively, and only the first TUESDAYS entry
                // is used.
                val tuesdaysProfile = userProfileData?.profile?.privacyProfile?.firstOrNull {
                    it.privacyProfileType?.lowercase() == "TUESDAYS".lowercase()
                }
                val privacyDetails = tuesdaysProfile?.privacyProfileDetails
                // Each detail whose type is TUESDAYS_TNC and whose status is ACCEPTED, both
                // compared case-insensitively, calls setLocale, so several matching entries call
                // it several times.
                privacyDetails?.forEach { profile ->
                    val isProfilesOnboardingAccepted = profile.type?.lowercase() == "TUESDAYS_TNC".lowercase() &&
                            profile.status?.lowercase() == "ACCEPTED".lowercase()
                    if (isProfilesOnboardingAccepted) {
                        iCorePreference.setLocale(authServiceProvider.getUserProfile()?.profile?.userProfile?.userID)
                    }
                }
            } else {
                Timber.d("Get user profile failed ")
            }
            getDiscoverAppConfig()
        }

        private suspend fun getDiscoverAppConfig() {
            val data = authServiceProvider.getUserProfile()
            val accountTypeSubType = data?.profile?.userProfile?.accountTypeSubType

            // These account subtypes are sent to the block screen instead of continuing the launch
            if (accountTypeSubType == AccountTypeSubType.GR || accountTypeSubType == AccountTypeSubType.GF) {
                // Login attempts are reset, Radar tracking stopped and Instabug disabled before
                // the block command; the early return leaves the launcher state unchanged, so it
                // never reaches AllOK on this path.
                iLoginPreference.resetLoginAttempts()
                Radar.stopTracking()
                Instabug.disable()
                navigationManager.dispatchCommand(NavigationBase.openGovBlock)
                return
            }

            // Adaptive link is enabled on the server only when softRefreshMagentaStatusCache
            // returns true, and only a successful response's magentaStatus is cached. Every branch
            // ends in AllOK, so a failed call does not block the launch.
            if (magentaStatusUtil.softRefreshMagentaStatusCache()) {
                val response = iDiscoverRepository.setAdaptiveLinkEnabled(true)
                if (response is NetworkResult.Success) {
                    magentaStatusUtil.storeMagentaStatusCache(response.response?.data?.magentaStatus)
                    updateState { it.copy(launcherState = LauncherState.AllOK) }
                } else {
                    updateState { it.copy(launcherState = LauncherState.AllOK) }
                }
            } else {
                updateState { it.copy(launcherState = LauncherState.AllOK) }
            }
        }

        // A dialog is published only when navigationCommand's screenName equals prize ignoring
        // case or equals landing_page exactly; otherwise the call, including its retryAction, is
        // ignored. A null errorDialogInfo is ignored too, and a shown dialog gets prize as the
        // parent screen name on both log objects.
        override fun showErrorDialog(
            errorDialogInfo: ErrorDialogInfo?,
            retryAction: (() -> Unit)?,
        ) {
            if (SCREEN_PRIZE.equals(
                    navigationCommand.screenName,
                    ignoreCase = true,
                ) ||
                (navigationCommand.screenName == LANDING_PAGE)
            ) {
                errorDialogInfo?.let {
                    it.logViewImpression?.parentScreenName = SCREEN_PRIZE
                    it.logViewInteraction?.parentScreenName = SCREEN_PRIZE
                    dialogInfoState.update { errorDialogInfo }
                    this@LauncherViewModel.retryAction = retryAction
                }
            }
        }
        // Any dialog button dismisses first and then runs the stored retry; retryAction is not
        // cleared, so a later click runs it again.
        override fun showDialogOfType(
            dialogType: ErrorDialogType,
            errorDialogInfo: ErrorDialogInfo,
        ) {
            Timber.d("Clicked ${dialogType.name} for error ${errorDialogInfo.message}")
            dismissDialog()
            retryAction?.invoke()
        }

        override fun dismissDialog() {
            dialogInfoState.update { ErrorDialogInfo() }
        }

        // Disposing stops a pending biometric subscription so its callbacks no longer run after
        // clearing; Radar tracking is stopped here as well as on the block path.
        override fun onCleared() {
            super.onCleared()
            disposables.dispose()
            Radar.stopTracking()
        }
    }
