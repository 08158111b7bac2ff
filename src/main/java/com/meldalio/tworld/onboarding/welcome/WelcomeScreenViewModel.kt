/*
 * Drives the onboarding welcome screen by turning login and explore button events into
 * authentication calls, loading-state updates, analytics events and navigation. A login runs an
 * RxJava authentication chain. On success it resets cached profile data and calls
 * navigateAccordingToProfile, which fetches the user profile on the IO dispatcher and picks the
 * next route from the account sub-type, the dynamic-link flag, whether the user ID is known and
 * the privacy acknowledgements. A pending deep link restored from saved state in init is also
 * stored on the navigation helper's authQuery, and it steers how login errors are handled.
 */
package com.meldalio.tworld.onboarding.welcome

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.instabug.library.Instabug
import com.meldalio.tworld.feature.connectinterface.IFFDebugUtilRepository
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.onboarding.OnboardingNavigationHelper
import com.meldalio.tworld.onboarding.R
import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.model.AccountTypeSubType
import com.meldalio.tworld.twcoreinterface.model.AuthQueryData
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.model.PrivacyProfileDetail
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import dagger.hilt.android.lifecycle.HiltViewModel
import io.radar.sdk.Radar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Hilt supplies every constructor argument. mAnalyticsHelper is passed only to BaseViewModel, and
 * trackEvent reaches it through the inherited analyticsHelper.
 */
@HiltViewModel
class WelcomeScreenViewModel @Inject constructor(
    private val authServiceProvider: AuthServiceProvider,
    mAnalyticsHelper: IAnalyticsHelper,
    private val iConnectRepository: IConnectRepository,
    private val cacheManager: CacheManager,
    savedStateHandle: SavedStateHandle,
    private val languageService: LanguageService,
    private val mOnboardingNavigationHelper: OnboardingNavigationHelper,
    private val featureFlags: IFFDebugUtilRepository
) : BaseViewModel<WelcomeScreenEvents, WelcomeScreenUiState>(analyticsHelper = mAnalyticsHelper) {

    /**
     * Collects the login subscriptions created in onEvent so that onCleared can dispose them
     * together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Public and mutable, but here it is set only in init. The login error handler reads its
     * requestToLogin and isFromHSIExperience flags to choose between posting a failure event,
     * closing the screen and navigating.
     */
    var pendingDeepLinkData: AuthQueryData? = null

    init {
        // restore a pending deep link passed as JSON through the saved state
        savedStateHandle.get<String>("pending_deeplink")?.also { json ->
            pendingDeepLinkData = Gson().fromJson(json, AuthQueryData::class.java)
            // The same object is handed to the helper, and the login error handler later resets
            // the helper's copy to null.
            mOnboardingNavigationHelper.authQuery = pendingDeepLinkData
        }

        // A restored deep link that does not request login tracks the "Login And Skip" event once
        // per view-model creation. With no saved JSON, pendingDeepLinkData stays null and nothing
        // is tracked.
        pendingDeepLinkData?.takeIf { !it.requestToLogin }?.also {
            trackEvent("Login And Skip Screen", "Screen", "Login And Skip")
        }
    }

    /**
     * Every event from this screen shares the action, category and "Experience" channel. The three
     * arguments fill the event name and the action and label props, in that order.
     */
    private fun trackEvent(eventName: String, action: String, label: String) {
        analyticsHelper.trackEvent(
            action = "Event Attribute",
            category = "Onboarding",
            name = eventName,
            props = mapOf(
                "action" to action,
                "label" to label,
                "channel" to "Experience"
            )
        )
    }

    /**
     * The screen starts idle, and loading turns true only when a login or a navigation decision
     * begins.
     */
    override fun createInitialState(): WelcomeScreenUiState {
        return WelcomeScreenUiState(loading = false)
    }

    /**
     * With isExplore true the profile fetch is skipped, so userProfile is null. For example,
     * exploring with an unknown user ID falls through to the legal terms route, because the
     * dynamic-link branch also requires a non-null profile.
     */
    fun navigateAccordingToProfile(activity: Activity, isExplore: Boolean) {
        LoggerUtils.logAuth("navigateAccordingToProfile", authServiceProvider.getAuthLevel())
        // Both the profile fetch and the preference reads run inside this coroutine, and
        // updateState is called from the IO thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Each helper replaces the whole UI state instead of copying it, so any other state
            // fields return to their defaults.
            fun startLoading() {
                updateState { WelcomeScreenUiState(loading = true) }
            }

            fun stopLoading() {
                updateState { WelcomeScreenUiState(loading = false) }
            }
            startLoading()
            val userProfile =
                if (isExplore) null else mOnboardingNavigationHelper.getUserProfile(shouldUpdateConfig = true)

            // This is null both when exploring and when no profile was returned, which always
            // sends those cases to the else branch.
            val accountTypeSubType = userProfile?.profile?.userProfile?.accountTypeSubType
            var knownUser = false
            // True means a destination was already chosen, and the consent and privacy logic below
            // is skipped.
            val shouldNavigateToTargetScreen =
                if (accountTypeSubType == AccountTypeSubType.GR || accountTypeSubType == AccountTypeSubType.GF) {
                    // For the GR and GF sub-types, the session is wound down before the gov block
                    // screen opens: login attempts are reset, and Radar tracking and Instabug are
                    // switched off.
                    mOnboardingNavigationHelper.loginPreference.resetLoginAttempts()
                    Radar.stopTracking()
                    Instabug.disable()
                    mOnboardingNavigationHelper.navigationManager.dispatchCommand(NavigationBase.openGovBlock)
                    true
                } else {
                    // This is assigned only on this branch, and the later checks read it only when
                    // it has been assigned here.
                    knownUser = mOnboardingNavigationHelper.isUserIdKnown(userProfile)
                    // a kids guardian launched from a dynamic link goes to the sync-up user profile
                    if (mOnboardingNavigationHelper.syncUpPreference.getDynamicLinkData()
                            .isLaunchedFromDynamicLink && userProfile != null
                    ) {
                        Timber.tag("OnNavX")
                            .d(
                                "\nFrom: Welcome screen\n" +
                                        "To: syncup user profile\n" +
                                        "Reason: by design, for the kids guardian user profile"
                            )
                        mOnboardingNavigationHelper.navigateTo("create_syncup_user_graph")
                        stopLoading()
                        true
                    } else if (userProfile == null && !knownUser) {
                        mOnboardingNavigationHelper.navigateTo("legal_terms_screen")
                        stopLoading()
                        true
                    } else {
                        false
                    }
                }
            if (!shouldNavigateToTargetScreen) {
                val msisdnNumber = userProfile?.profile?.userProfile?.msisdn
                // msisdnNumber is null whenever userProfile is null, and the same value is passed
                // on to shouldShowLegalTerms.
                val profileConsentData = mOnboardingNavigationHelper.getProfileConsentData(msisdnNumber)
                val privacyAcknowledgements = mOnboardingNavigationHelper.findPrivacyProfileDetails(
                    userProfileData = userProfile
                )
                // A non-null but empty acknowledgement list skips the consent check: unknown users
                // get legal terms and known users move on. A null list takes the else branch,
                // where the loop is skipped and shouldShowLegalTerms alone decides.
                if (privacyAcknowledgements != null && privacyAcknowledgements.isEmpty()) {
                    if (!knownUser) {
                        mOnboardingNavigationHelper.navigateTo("legal_terms_screen")
                    } else {
                        mOnboardingNavigationHelper.navigateNext(activity, null)
                    }
                } else {
                    val corePreference = mOnboardingNavigationHelper.corePreference
                    if (privacyAcknowledgements != null) {
                        // setLocale runs once for each detail with the same userID. A known user
                        // is never stopped by needsTermsAcceptance.
                        for (profileDetails: PrivacyProfileDetail in privacyAcknowledgements) {
                            // needsTermsAcceptance is reached through run on the
                            // OnboardingNavigationHelper companion, which puts it in scope as an
                            // extension.
                            if (OnboardingNavigationHelper.run { profileDetails.needsTermsAcceptance() }) {
                                if (!knownUser) {
                                    mOnboardingNavigationHelper.navigateTo("legal_terms_screen")
                                    stopLoading()
                                    // Leaving the coroutine here prevents a second navigation, and
                                    // loading was already stopped on the line above.
                                    return@launch
                                }
                            }
                            val userID = userProfile?.profile?.userProfile?.userID
                            corePreference.setLocale(userID)
                        }
                    }
                    val profileConsent = profileConsentData
                    val corePref = corePreference
                    val showLegal =
                        mOnboardingNavigationHelper.shouldShowLegalTerms(profileConsent, corePref, msisdnNumber)
                    // When legal terms are needed, the helper supplies the consent route.
                    // Otherwise navigation proceeds through navigateNext with no extra data.
                    if (showLegal) {
                        mOnboardingNavigationHelper.navigateTo(route = mOnboardingNavigationHelper.getConsentScreenRoute())
                    } else {
                        mOnboardingNavigationHelper.navigateNext(activity, null)
                    }
                }
                // Loading is cleared after both consent outcomes, except when the loop above
                // returned early.
                stopLoading()
            }
        }
    }

    /**
     * A null event, or any event other than the two handled below, does nothing.
     */
    fun onEvent(activity: Activity, event: WelcomeScreenEvents?) {
        LoggerUtils.logAuth("onEvent", authServiceProvider.getAuthLevel())
        when (event) {
            is WelcomeScreenEvents.LoginButtonClickEvent -> {
                trackEvent(
                    "TMOID Login/Signup",
                    "Button Click",
                    "TMOID Login/Signup"
                )
                // Loading is turned on before authentication. On success
                // navigateAccordingToProfile ends it, and on failure the error callback resets it.
                updateState { WelcomeScreenUiState(loading = true) }
                // With showSkip set, the interactive OAuth flow runs with a localized
                // call-to-action string. Otherwise a silent authentication is attempted.
                val callToAction = if (event.showSkip) {
                    authServiceProvider.authenticateWithOAuth(
                        languageService.getFormattedString(
                            R.string.auth_service_cta,
                        )
                    )
                } else {
                    authServiceProvider.authenticateSilently()
                }
                // No observeOn is applied, so both callbacks run on whatever thread the source
                // emits on.
                callToAction.subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            // GlobalScope keeps the refresh running after the view model is
                            // cleared. It runs concurrently with the resets below, not before
                            // them.
                            GlobalScope.launch { authServiceProvider.refreshUserProfile() }
                            // Consent, profile and cache are reset before
                            // navigateAccordingToProfile fetches the profile again.
                            authServiceProvider.setProfileConsent(profileConsent = null)
                            authServiceProvider.setUserProfile(userProfileData = null)
                            cacheManager.clearCache()
                            navigateAccordingToProfile(activity, false)
                            // The connect repository cache is cleared only when the logging flag
                            // is on.
                            if (featureFlags.isLoggingEnabled())
                                viewModelScope.launch { iConnectRepository.clearCache() }
                        },
                        {
                            updateState { WelcomeScreenUiState(loading = false) }
                            // Errors that are not ASDKException only reset loading and authQuery.
                            if (it is ASDKException) {
                                val isCancelled = it.code == "3025"
                                // For code 3025, an HSI deep link gets just the failure event.
                                // Otherwise the auth level decides: LOA1 or MSISDN_ONLY re-runs
                                // navigateAccordingToProfile, and any other level goes to home.
                                if (isCancelled) {
                                    if (pendingDeepLinkData?.isFromHSIExperience == true) {
                                        EventBus.getDefault().post(LoginEvent.OnLoginFailure(it))
                                    } else {
                                        val currentAuthLevel =
                                            authServiceProvider.getAuthLevel().also {
                                                LoggerUtils.logAuth(
                                                    "handleSkipAndExploreNavigation",
                                                    it
                                                )
                                            }
                                        if (currentAuthLevel == AuthorizationLevels.LOA1.code ||
                                            currentAuthLevel == AuthorizationLevels.MSISDN_ONLY.code
                                        ) {
                                            navigateAccordingToProfile(activity, false)
                                        } else {
                                            mOnboardingNavigationHelper.navigationManager.navigateToRoute("home")
                                        }
                                    }
                                } else if (it.code == "102") {
                                    // Error 102 is surfaced only when the pending deep link asked
                                    // for login. The HSI flow gets just the event, while other
                                    // flows also close the onboarding screen. Any other error code
                                    // only stops loading.
                                    if (pendingDeepLinkData?.requestToLogin == true) {
                                        EventBus.getDefault().post(LoginEvent.OnLoginFailure(it))
                                        if (pendingDeepLinkData?.isFromHSIExperience != true) {
                                            mOnboardingNavigationHelper.navigationManager.closeScreen()
                                        }
                                    }
                                }
                            }
                            // authQuery is reset after every login error, whatever its kind, while
                            // the success path leaves it unchanged.
                            mOnboardingNavigationHelper.authQuery = null
                        }
                    )
                    .also { disposables.add(it) }
            }

            WelcomeScreenEvents.ExploreTWorldButtonClickEvent -> {
                // navigateAccordingToProfile only launches a coroutine and returns, so tracking
                // the event afterwards does not wait for the navigation.
                navigateAccordingToProfile(activity, true)
                trackEvent(
                    "Skip/Explore T Life",
                    "Button Click",
                    "Skip/Explore"
                )
            }

            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the Rx subscriptions are disposed here. The GlobalScope profile refresh is not tied
        // to this view model.
        disposables.dispose()
    }
}
