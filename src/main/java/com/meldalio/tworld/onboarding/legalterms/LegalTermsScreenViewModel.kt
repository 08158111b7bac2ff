package com.meldalio.tworld.onboarding.legalterms

import android.app.Activity
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.onboarding.OnboardingNavigationHelper
import com.meldalio.tworld.onboardinginterface.ILogoutProvider
import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.event.BaseActivityEventBus
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.model.UserProfileRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@HiltViewModel
class LegalTermsScreenViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val authServiceProvider: AuthServiceProvider,
    private val globalInfo: GlobalInfo,
    private val iCorePreference: ICorePreference,
    private val mOnboardingNavigationHelper: OnboardingNavigationHelper,
    private val iLogoutProvider: ILogoutProvider
) : BaseViewModel<LegalTermsScreenEvents, LegalTermsScreenState>(mAnalyticsHelper) {

    val firstName = ObservableField("")
    /**
     * Filled only by processContent, from whatever termsHtml holds when that method is called.
     */
    var legalTexts: Map<String, String> = mutableMapOf()
    var termsHtml = ""

    init {
        // The profile load is not awaited, so the screen event below is tracked before firstName
        // is filled.
        viewModelScope.launch {
            getProfileDetails()
        }

        trackEvent(
            eventName = "Legal Agreements Screen",
            action = "Screen",
            label = "T Life Legal Agreement",
            title = "T Life Legal Agreement"
        )
    }

    private fun trackEvent(eventName: String, action: String, label: String, title: String) {
        //Track the analytics event with the required parameters
        val userGroup = mOnboardingNavigationHelper.getFlowVariant()
        val params = mapOf(
            "action" to action,
            "label" to label,
            "screen_name" to "T Life Legal Agreement",
            "channel" to "Experience",
            "user_group" to userGroup
        )
        analyticsHelper.trackEvent(
            action = "Event Attribute",
            category = "Onboarding",
            name = eventName,
            props = params
        )
    }

    private suspend fun getProfileDetails() {
        val authSrvLevel = authServiceProvider.getAuthLevel()
        LoggerUtils.logAuth("getProfileDetails", authSrvLevel)
        // At LOA0 no profile is read, and firstName keeps its empty initial value.
        if (authSrvLevel == AuthorizationLevels.LOA0.code) {
            return
        }
        // Get the cached user profile
        val cachedProfile = authServiceProvider.getCachedUserProfile()
        // Set the first name field to the user's first name, falling back to the MSISDN
        firstName.set(
            cachedProfile?.profile?.userProfile?.firstName
                ?: cachedProfile?.profile?.userProfile?.msisdn
        )
    }

    fun handleLogoutNavigation() {
        // Reset user-specific prefs and navigate
        GlobalInfo.doLogOut(globalInfo)
        // Preferences are reset after GlobalInfo is logged out and before navigation.
        iCorePreference.resetAll()
        updateState { state ->
            state.copy(
                isLoading = false
            )
        }
        LoggerUtils.logAuth(
            "handleLogoutNavigation",
            authServiceProvider.getAuthLevel()
        )
        // When the navigation query asked for login, a token-expiry event is posted instead of
        // opening the welcome screen.
        if (mOnboardingNavigationHelper.authQuery?.requestToLogin == true) {
            EventBus.getDefault().post(
                BaseActivityEventBus.TokenExpiryEvent("USER_DECLINED_TERMS_FROM_INNER_TABS")
            )
        } else {
            mOnboardingNavigationHelper.navigateTo("welcome_screen")
        }
    }

    /**
     * Updates the user's consent status to accepted on the server
     * This method creates a privacy profile update request using existing profile details
     * and updates only the legal acceptance status.
     *
     * @param context The current activity, used for navigation
     */
    private suspend fun updateProfileConsent(context: Activity) {
        LoggerUtils.logAuth("updateProfileConsent", authServiceProvider.getAuthLevel())
        updateState { state ->
            state.copy(
                //show progress bar
                isLoading = true
            )
        }
        val userProfile = authServiceProvider.getUserProfile()

        // If we don't have profile data, we can't proceed with consent update
        if (userProfile == null ||
            userProfile.profile?.privacyProfile.isNullOrEmpty()
        ) {
            // Fall back to local storage if we can't update remotely
            storeLegalAcceptedLocallyAndNavigate(context)
            return
        }

        // Get existing consent details from the user profile
        val consentDetails = userProfile.profile?.privacyProfile?.get(0)?.privacyProfileDetails?.get(0)
        // Create updated profile detail with accepted status
        val updatedDetail = UserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
            category = consentDetails?.category,
            type = consentDetails?.type,
            status = "ACCEPTED",
            version = consentDetails?.value?.version
        )
        // Create request with single consolidated privacy profile
        val request = UserProfileRequest(
            profile = UserProfileRequest.ProfileList(
                privacyProfile = listOf(
                    UserProfileRequest.ProfileList.PrivacyProfile(
                        privacyProfileDetails = listOf(updatedDetail),
                        privacyProfileScope = userProfile.profile?.privacyProfile?.get(0)?.privacyProfileScope,
                        privacyProfileType = userProfile.profile?.privacyProfile?.get(0)?.privacyProfileType,
                        serviceID = userProfile.profile?.privacyProfile?.get(0)?.serviceID
                    )
                )
            )
        )

        // Send the update request
        val result = authServiceProvider.fetchUserProfile(request)
        // Handle the result
        when (result) {
            is NetworkResult.Success -> {
                // Success - user consent updated on server
                val lctValue = authServiceProvider.getUserProfile()
                    ?.profile?.userProfile?.userID
                // Update LCT value in shared preferences
                iCorePreference.setLocale(lctValue)
                navigateBasedOnUserProfile(context)
            }

            else -> {
                // Fall back to local storage if server update fails
                storeLegalAcceptedLocallyAndNavigate(context)
            }
        }
    }

    fun navigateBasedOnUserProfile(context: Activity, isExplore: Boolean = false) {
        LoggerUtils.logAuth(
            "navigateBasedOnUserProfile",
            authServiceProvider.getAuthLevel()
        )
        // The work runs on the IO dispatcher. Each exit path below clears the loading flag that is
        // set at its start.
        viewModelScope.launch(Dispatchers.IO) {
            // Show loading while processing
            updateState { state ->
                state.copy(
                    isLoading = true
                )
            }
            // Get current user profile data
            val currentProfileData = if (!isExplore) {
                // Skipped in explore mode, so currentProfileData is then null.
                mOnboardingNavigationHelper.getUserProfile(true)
            } else null

            // Without profile data, continue with the next onboarding step
            if (currentProfileData == null && mOnboardingNavigationHelper.isUserIdKnown(null)) {
                mOnboardingNavigationHelper.navigateNext(
                    context = context,
                    navOptions = null
                )
                updateState { state ->
                    state.copy(
                        isLoading = false
                    )
                }
                return@launch
            }

            // For existing users, check if privacy profile exists and is empty
            val existingPrivacyDetails =
                mOnboardingNavigationHelper.findPrivacyProfileDetails(currentProfileData)

            // Only an empty list counts here. A null result continues to the consent check.
            if (existingPrivacyDetails?.isEmpty() == true) {
                // If privacy profile is empty, continue with the next onboarding step
                mOnboardingNavigationHelper.navigateNext(
                    context = context,
                    navOptions = null
                )
                updateState { state ->
                    state.copy(
                        isLoading = false
                    )
                }
                return@launch
            }

            // Get user's MSISDN from profile
            val msisdn = currentProfileData?.profile?.userProfile?.msisdn

            // Get stored consent data
            val consentData = mOnboardingNavigationHelper.getProfileConsentData(
                msisdn
            )

            // Check if legal terms should be shown
            val shouldShowLegalTerms = mOnboardingNavigationHelper.shouldShowLegalTerms(
                consentData,
                mOnboardingNavigationHelper.corePreference,
                msisdn
            )

            // The consent screen is opened again when stored consent for this MSISDN still
            // requires the legal terms.
            if (shouldShowLegalTerms) {
                // Show legal terms screen
                mOnboardingNavigationHelper.navigateTo(mOnboardingNavigationHelper.getConsentScreenRoute())
            } else {
                // Profile exists with legal terms already accepted
                mOnboardingNavigationHelper.navigateNext(
                    context = context,
                    navOptions = null
                )
            }
            updateState { state ->
                state.copy(
                    isLoading = false
                )
            }
        }
        // This runs right after the launch, without waiting for the coroutine. The coroutine sets
        // the flag again and clears it itself.
        updateState { state ->
            state.copy(
                isLoading = false
            )
        }
    }

    /**
     * Main event handler for all UI interactions with the legal terms screen.
     *
     * Every event is tracked in analytics before it is handled.
     *
     * ## Event Handling
     *
     * **AcceptButtonClickEvent:**
     * - Without a cached profile, clears the stored user ID and navigates in explore mode
     * - If the profile status flag "tuesdays" is "true", updates the consent on the server
     *   via [updateProfileConsent]
     * - Otherwise stores the user ID and calls [navigateBasedOnUserProfile]
     *
     * **DeclineButtonClickEvent:**
     * - Logs the user out and continues with [handleLogoutNavigation]
     *
     * **SweepStakesRuleLinkClicked, TnCLinkClicked, PrivacyLinkClicked:**
     * - Only log analytics events for the link clicks
     *
     * @param context Activity context required for navigation operations
     * @param events The event type to process
     */
    fun onEvent(context: Activity, events: LegalTermsScreenEvents) {
        LoggerUtils.logAuth("onEvent", authServiceProvider.getAuthLevel())
        when (events) {
            LegalTermsScreenEvents.AcceptButtonClickEvent -> {
                trackEvent(
                    eventName = "Legal Agreement Agree",
                    action = "Button Click",
                    label = "Continue",
                    title = "T Life Legal Agreement"
                )
                val userProfile = authServiceProvider.getUserProfile()
                if (userProfile == null) {
                    // Without a cached profile the stored value is cleared and explore mode is
                    // used. Explore mode skips the profile fetch.
                    iCorePreference.setLocale(null)
                    navigateBasedOnUserProfile(context, true)
                } else {
                    //check if "tuesdays" key is 'true', then call consent API
                    val isOnboardingFlow =
                        userProfile.executionResults.profileStatus?.tuesdays.equals(
                            "true"
                        )
                    if (isOnboardingFlow) {
                        // Launch a coroutine to handle suspension functions like network calls
                        viewModelScope.launch(Dispatchers.IO) {
                            updateProfileConsent(context)
                        }
                    } else {
                        val lctValue = authServiceProvider.getUserProfile()
                            ?.profile?.userProfile?.userID
                        // Update LCT value in shared preferences
                        iCorePreference.setLocale(lctValue)
                        navigateBasedOnUserProfile(context)
                    }
                }
            }

            LegalTermsScreenEvents.DeclineButtonClickEvent -> {
                // Decline consent
                trackEvent(
                    eventName = "Legal Agreement Decline",
                    action = "Button Click",
                    label = "I Decline",
                    title = "T Life Legal Agreement"
                )
                LoggerUtils.logAuth("logOutUser", authServiceProvider.getAuthLevel())
                updateState { state ->
                    state.copy(
                        isLoading = true
                    )
                }
                // Success and failure both call handleLogoutNavigation, so declining always resets
                // local state and navigates, whatever the logout result.
                iLogoutProvider.logout(
                    globalInfo.context,
                    { handleLogoutNavigation() },
                    { handleLogoutNavigation() },
                    navigateToHomePostLogout = true
                )
            }

            LegalTermsScreenEvents.SweepStakesRuleLinkClicked -> {
                trackEvent(
                    eventName = "Legal Agreement Link",
                    action = "Link Click",
                    label = "See sweepstakes rules",
                    title = "T Life Legal Agreement"
                )
            }

            LegalTermsScreenEvents.TnCLinkClicked -> {
                trackEvent(
                    eventName = "Legal Agreement Link",
                    action = "Link Click",
                    label = "Terms and conditions",
                    title = "T Life Legal Agreement"
                )
            }

            LegalTermsScreenEvents.PrivacyLinkClicked -> {
                trackEvent(
                    eventName = "Legal Agreement Link",
                    action = "Link Click",
                    label = "Privacy notes",
                    title = "T Life Legal Agreement"
                )
            }

            else -> {}
        }
    }

    /**
     * Fallback used when the consent is not updated on the server.
     *
     * Hides the loading indicator, stores the user ID of the cached profile
     * in the core preferences and continues with [navigateBasedOnUserProfile].
     *
     * @param context Activity context for navigation
     */
    fun storeLegalAcceptedLocallyAndNavigate(context: Activity) {
        LoggerUtils.logAuth(
            "storeLegalAcceptedLocallyAndNavigate",
            authServiceProvider.getAuthLevel()
        )
        //Hide loading screen
        updateState { state ->
            state.copy(
                isLoading = false
            )
        }
        // The user ID is read again from the profile held now, not from a value passed in.
        val lctValue = authServiceProvider.getUserProfile()
            ?.profile?.userProfile?.userID
        // Update LCT value in shared preferences
        iCorePreference.setLocale(lctValue)
        navigateBasedOnUserProfile(context)
    }

    /**
     * Parses HTML anchor tags from the termsHtml content and extracts URLs and display text.
     *
     * This method processes HTML content to find anchor tags in the format `<a href='url'>text</a>`
     * and stores them in a map where the key is the extracted URL and the value is the display text.
     * The processing continues until no more anchor tags are found in the HTML content.
     *
     * Example input:
     * ```html
     * <a href='https://example.com'>Link Text</a>
     * ```
     *
     * Example output in legalTexts map:
     * ```
     * {"https://example.com" -> "Link Text"}
     * ```
     */
    fun processContent() {
        viewModelScope.launch {
            var start = -1
            var end = -1
            var html = termsHtml
            val urlText = arrayListOf<String>()

            // An empty termsHtml skips the scan, so legalTexts is still replaced, with an empty
            // map.
            if (html.isNotEmpty()) {
                do {
                    if (html.contains("<a href=")) {
                        start = html.indexOf("<a href=")
                        if (start != -1) {
                            // Keeps only the text after the matched "<a href=", so each pass moves
                            // past one anchor. For "See <a href='u'>Terms</a>." the capture is
                            // "'u'>Terms", which becomes the entry u -> Terms.
                            html = html.substring(start + "<a href=".length)
                            end = html.indexOf("</a>")
                            if (end != -1) {
                                urlText.add(html.substring(0, end))
                            }
                        }
                        // Skips to the closing tag of the anchor just read before the next pass. The
                        // next pass searches again from the first "<a href=" still in that text.
                        html = html.substring(end.coerceAtLeast(0))
                    } else {
                        // No anchor left: both markers are reset to -1 so the loop ends. An anchor
                        // with no closing "</a>" also ends it.
                        start = -1
                        end = -1
                    }
                } while (start != -1 && end != -1)
            }

            // This function fetches the URL and text from the URL text.
            LoggerUtils.logAuth("fetchUrlAndText", authServiceProvider.getAuthLevel())
            val map = mutableMapOf<String, String>()
            urlText.forEach { str ->
                val urlTextStr = str.replace("'", "");
                val urlAndText = urlTextStr.split(">".toRegex()).dropLastWhile { s -> s.isEmpty() }.toTypedArray()
                val linkText = urlAndText.getOrElse(1) { "" }.trim()
                map[urlAndText[0]] = linkText
            }
            // The whole map is replaced once the scan finishes. Until this coroutine runs, readers
            // still see the previous map.
            legalTexts = map
        }
    }

    override fun createInitialState(): LegalTermsScreenState {
        return LegalTermsScreenState(false)
    }

}
