/*
 * Picks the onboarding screen a user should see next and dispatches navigation to it.
 * getInitialRoute runs an ordered chain of checks and returns a route string at the first match:
 * quick tour flag, dynamic-link launch with auth level, user profile, privacy terms, profile
 * consent, then notification and location permissions. navigateNext runs a similar permission
 * chain, then posts a login event and either handles the pending authQuery or goes home. Profile
 * and consent lookups read cached values in authProvider first and block on network calls only
 * when the cache is empty.
 */
package com.meldalio.tworld.onboarding

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.navigation.NavOptions
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.feature.discoverinterface.repository.IDiscoverRepository
import com.meldalio.tworld.feature.discoverinterface.util.MagentaStatusUtil
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.model.AuthQueryData
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.model.GetProfileConsentRequest
import com.pelvimex.userprofileinterface.model.PrivacyProfileDetail
import com.pelvimex.userprofileinterface.model.ProfileConsent
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class OnboardingNavigationHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val authProvider: AuthServiceProvider,
    val corePreference: ICorePreference,
    private val cmsRepository: ICmsRepository,
    private val discoverRepository: IDiscoverRepository,
    private val magentaStatusUtil: MagentaStatusUtil,
    val navigationManager: NavigationManager,
    val syncUpPreference: ISyncUpPreference,
    val loginPreference: ILoginPreference
) {

    /**
     * Read only by navigateNext, which cleared it only after handling a pending deep link;
     * otherwise it keeps its value across calls.
     */
    var authQuery: AuthQueryData? = null

    /**
     * Delegates using the injected application context.
     */
    suspend fun getNextScreenRoute(): String = getInitialRoute(context)

    suspend fun getInitialRoute(context: Context): String {
        // Runs on IO because getUserProfile and getProfileConsentData can block the thread with
        // runBlocking network calls.
        return withContext(Dispatchers.IO) {
            val quickTourSeen = corePreference.isWelcomeQuickTourSeen()
            if (!quickTourSeen) {
                return@withContext "welcome_quick_tour_screen"
            }
            val dynamicLink = syncUpPreference.getDynamicLinkData()
            // This check comes before the plain LOA0 check, so a LOA0 user launched from a dynamic
            // link gets the built welcome route rather than "welcome_screen".
            if (dynamicLink.isLaunchedFromDynamicLink && (authProvider.getAuthLevel() == AuthorizationLevels.LOA0.code
                        || authProvider.getAuthLevel() == AuthorizationLevels.LOA1.code
                        || authProvider.getAuthLevel() == AuthorizationLevels.MSISDN_ONLY.code)
            ) {
                return@withContext Route.Onboarding.buildWelcomeRoute()
            }
            if (authProvider.getAuthLevel() == AuthorizationLevels.LOA0.code) {
                return@withContext "welcome_screen"
            }
            // Passes false, so a failed token refresh does not also refresh the discover config.
            val userProfileData = getUserProfile(false)
            val isUserIdKnown = isUserIdKnown(userProfileData)
            // Dynamic-link users above these auth levels who have a profile skip every legal and
            // permission check.
            if (dynamicLink.isLaunchedFromDynamicLink && userProfileData != null) {
                return@withContext "create_syncup_user_graph"
            }
            // A null profile continues past this point only when isUserIdKnown(null) returns true;
            // the privacy details and msisdn below are then null.
            if (userProfileData == null && !isUserIdKnown) {
                return@withContext "legal_terms_screen"
            }
            val privacyProfileDetails = findPrivacyProfileDetails(userProfileData)
            val msisdn = userProfileData?.profile?.userProfile?.msisdn
            // Returns null at once for a null msisdn; otherwise it may block while fetching
            // consent.
            val profileConsent = getProfileConsentData(msisdn)

            // True only for an unknown user id whose terms details are null, empty or hold an
            // unaccepted terms entry.
            val proceedWithConsent = need(isUserIdKnown, privacyProfileDetails)
            if (proceedWithConsent) {
                return@withContext "legal_terms_screen"
            } else if (privacyProfileDetails != null && privacyProfileDetails.isNotEmpty() && shouldShowLegalTerms(
                    profileConsent,
                    corePreference,
                    msisdn
                )
            ) {
                // Reached only with non-empty privacy details and every condition of
                // shouldShowLegalTerms met.
                return@withContext getConsentScreenRoute()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !hasNotificationPermission(context) &&
                !corePreference.isTermsAccepted()
            ) {
                // Only on Android 13 and above, and only while terms are not yet accepted.
                return@withContext "notification_permission_screen"
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                !corePreference.isLoggedIn()
            ) {
                // This branch checks fine location alone, whereas navigateNext requires fine and
                // coarse together.
                return@withContext "location_permission_screen"
            } else {
                return@withContext "home"
            }
        }
    }

    /**
     * Matches the CMS flag case-insensitively: "FLOW2" gives "B", "flow3" gives "C", and a missing
     * config or any other value gives "A".
     */
    fun getFlowVariant(): String {
        val legalFlow = cmsRepository.getConfig()?.modules?.connect?.onboarding?.legalAdsFlowFlag?.lowercase()
        return when (legalFlow) {
            "flow2" -> "B"
            "flow3" -> "C"
            else -> "A"
        }
    }

    /**
     * A user who granted only coarse location gets false here.
     */
    fun hasLocationPermission(context: Context): Boolean {
        val fineGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarseGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        return fineGranted && coarseGranted
    }

    fun hasNotificationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Every route change in this class goes through here except the NavOptions path to home.
     */
    fun navigateTo(route: String) {
        val command = NavigationBase.popUpToCurrentWithNavigate(route)
        navigationManager.dispatchCommand(command)
    }

    /**
     * Checks run in a fixed order and each redirect returns early, so the login event below is
     * posted only after both permission screens are passed. The location route carries
     * alreadyAcceptedTerms as a query value; accepted terms give
     * IS_NOTIFICATION_PERM_DENIED_INTENTIONALLY=true.
     */
    fun navigateNext(context: Activity, navOptions: NavOptions? = null) {
        val isLoggedIn = corePreference.isLoggedIn()
        val alreadyAcceptedTerms = corePreference.isTermsAccepted()
        // Notifications (Android 13+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !hasNotificationPermission(context) && !alreadyAcceptedTerms
        ) {
            navigateTo("notification_permission_screen")
            return
        }

        // Location
        if (!hasLocationPermission(context) && !isLoggedIn) {
            navigateTo("location_permission_screen?IS_NOTIFICATION_PERM_DENIED_INTENTIONALLY=$alreadyAcceptedTerms")
            return
        }
        // Publish login success for users above LOA0
        val currentAuthLevel = authProvider.getAuthLevel()
        if (currentAuthLevel != AuthorizationLevels.LOA0.code) {
            // Posted before the authQuery branch, so subscribers are told even when no later
            // navigation happens.
            EventBus.getDefault().post(LoginEvent.OnLoginSuccess)
        }

        // Handle auth query, pending deep links, or go to home
        if (authQuery?.requestToLogin == true) {
            // If not coming from HSI flow, navigate to root first
            if (authQuery?.isFromHSIExperience != true) {
                navigationManager.navigateToRoot()
            }

            // This local shadows the preference-based isLoggedIn above and counts only LOA2 and
            // LOA3 as logged in.
            val isLoggedIn =
                currentAuthLevel == AuthorizationLevels.LOA2.code || currentAuthLevel == AuthorizationLevels.LOA3.code
            // If there is a pending deep link, handle it
            if (isLoggedIn && authQuery?.pendingDeepLink != null) {
                // The non-null assertions rest on the check just above; clearing authQuery keeps
                // the link from being handled twice.
                navigationManager.handleUrl(authQuery!!.pendingDeepLink!!)
                authQuery = null
            }
        } else {
            // Without a login request the user always lands on home, with caller options when
            // given.
            if (navOptions != null) {
                navigationManager.navigateWithOptions(navOptions, "home")
            } else {
                navigateTo("home")
            }
        }
    }

    /**
     * The flag is lowercased first, so "FLOW2" also selects the data consent screen; a null flag
     * or other flow gives the advertising screen.
     */
    fun getConsentScreenRoute(): String {
        val legalFlow = getLegalAdsFlowFlag(cmsRepository)
        return if (legalFlow == "flow2") {
            "data_consent_screen"
        } else {
            "connect_advertising_screen"
        }
    }

    /**
     * Returns the cached profile when present. On a cache miss it blocks on refreshAccessToken;
     * success stores the cast response data, which is null if the payload is not a
     * UserProfileData, and refreshes the discover config. Failure refreshes the config only when
     * shouldUpdateConfig is true and returns null.
     */
    fun getUserProfile(shouldUpdateConfig: Boolean): UserProfileData? {
        var userProfileData: UserProfileData? = authProvider.getStoredUserProfile()

        if (userProfileData == null) {
            runBlocking {
                val result = authProvider.refreshAccessToken()
                if (result is NetworkResult.Success<*>) {
                    userProfileData = (result.response as? BaseResponse<*>)?.data as? UserProfileData
                    authProvider.setUserProfile(userProfileData)
                    getDiscoverAppConfig(magentaStatusUtil, discoverRepository)
                } else if (shouldUpdateConfig) {
                    getDiscoverAppConfig(magentaStatusUtil, discoverRepository)
                }
            }
        }
        return userProfileData
    }

    /**
     * Passes null to isFeatureEnabled when there is no profile or user id.
     */
    fun isUserIdKnown(userProfileData: UserProfileData?): Boolean {
        val userId = userProfileData?.profile?.userProfile?.userID
        return corePreference.isFeatureEnabled(userId)
    }

    /**
     * Returns the details of the first privacy profile whose type equals "tuesdays" ignoring case;
     * those details may themselves be null.
     */
    fun findPrivacyProfileDetails(userProfileData: UserProfileData?): ArrayList<PrivacyProfileDetail>? {
        val profiles = userProfileData?.profile?.privacyProfile ?: return null
        for (profile in profiles) {
            if (profile.privacyProfileType?.lowercase() == "TUESDAYS".lowercase()) {
                return profile.privacyProfileDetails
            }
        }
        return null
    }

    /**
     * On a cache miss it fetches once and re-reads the cache, which stays null when the fetch
     * failed.
     */
    fun getProfileConsentData(msisdn: String?): ProfileConsent? {
        msisdn ?: return null
        var consent = authProvider.getProfileConsent()
        if (consent == null) {
            runBlocking {
                requestProfileConsent(authProvider, msisdn, corePreference)
                consent = authProvider.getProfileConsent()
            }
        }
        return consent
    }

    fun shouldShowLegalTerms(
        consent: ProfileConsent?,
        corePreference: ICorePreference?,
        msisdn: String?
    ): Boolean {
        // All four conditions must hold; a null corePreference counts as not biometric-locked.
        return consent?.oneIsOptOut == true &&
                cmsRepository.getConfig()?.modules?.connect?.onboarding?.checkLegalTermsScreen == true &&
                msisdn != null &&
                corePreference?.isBiometricLocked() != true
    }

    // Unknown users must accept the terms when no accepted terms entry is found
    private fun need(isUserIdKnown: Boolean, privacyProfileDetails : ArrayList<PrivacyProfileDetail>?): Boolean {
        // A known user id never needs terms acceptance here.
        return if (!isUserIdKnown) {
            privacyProfileDetails.isNeedToAcceptTnC()
        } else {
            false
        }
    }

    companion object {
        /**
         * Does nothing unless softRefreshMagentaStatusCache returns true; a failed config call
         * leaves the cached status untouched.
         */
        suspend fun getDiscoverAppConfig(
            magentaStatusUtil: MagentaStatusUtil,
            discoverRepository: IDiscoverRepository
        ) {
            if (magentaStatusUtil.softRefreshMagentaStatusCache()) {
                val appConfigResult = discoverRepository.setAdaptiveLinkEnabled(true)
                if (appConfigResult is NetworkResult.Success) {
                    MagentaStatusUtil.storeMagentaStatusCache(
                        magentaStatusUtil,
                        appConfigResult.response?.data?.magentaStatus
                    )
                }
            }
        }

        suspend fun requestProfileConsent(
            authProvider: AuthServiceProvider,
            msisdn: String?,
            corePreference: ICorePreference?
        ) {
            // The key is prefixed, so msisdn "123" is sent as "msisdn:123", and a null msisdn as
            // "msisdn:null".
            val request = GetProfileConsentRequest("msisdn:$msisdn")

            when (val consentResponse = authProvider.fetchProfileConsent(request)) {
                is NetworkResult.Success<*> -> {
                    val profileConsentResponse = (consentResponse.response as? BaseResponse<*>)?.data as? ProfileConsent
                    // Stores the parsed consent even when parsing yields null.
                    authProvider.setProfileConsent(profileConsentResponse)
                    // Clears the session only for an explicit false; a null consent or null flag
                    // leaves it.
                    if (profileConsentResponse?.oneIsOptOut == false) {
                        corePreference?.clearSession()
                    }
                }
                is NetworkResult.ApiError -> {
                    val errorResponse = consentResponse.error
                    // Only this one error code clears the session; other API errors and
                    // non-success results change nothing.
                    val isVaspError =
                        errorResponse?.code == "BFF_PROFILE_VASP_ERR_1042"
                    if (isVaspError && corePreference != null) {
                        corePreference.clearSession()
                    }
                }

                else -> {}
            }
        }

        fun getLegalAdsFlowFlag(cmsRepository: ICmsRepository?): String? {
            return cmsRepository?.getConfig()?.modules?.connect?.onboarding?.legalAdsFlowFlag?.lowercase()
        }

        fun ArrayList<PrivacyProfileDetail>?.isNeedToAcceptTnC(): Boolean {
            // A null or empty list means no accepted terms entry exists, so acceptance is
            // required.
            if (this.isNullOrEmpty()) {
                return true
            }
            return this.any { privacyProfileDetail -> privacyProfileDetail.needsTermsAcceptance() }
        }

        fun PrivacyProfileDetail.needsTermsAcceptance(): Boolean {
            // Both comparisons ignore case, and a null status counts as not accepted; type
            // "TUESDAYS_TNC" with status "PENDING" returns true.
            return this.type?.lowercase() == "TUESDAYS_TNC".lowercase() &&
                    this.status?.lowercase() != "ACCEPTED".lowercase()
        }
    }

}
