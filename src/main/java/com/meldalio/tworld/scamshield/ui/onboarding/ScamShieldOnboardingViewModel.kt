/*
 * Drives the scam-block onboarding welcome screen. On creation it reads a stored first-run flag
 * and sends returning users straight to the landing page. For first-time users it fetches customer
 * details to decide whether blocking is on and whether its toggle is shown. onEvent takes UI
 * events: it records analytics, opens the terms or landing page, and calls the repository to
 * enable or disable blocking, copying each outcome into state. The subscriptionType set during
 * that fetch feeds the later enable request, so a toggle before the fetch succeeds sends an empty
 * value.
 */
package com.meldalio.tworld.scamshield.ui.onboarding

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.scamshield.navigation.ScamShieldNavigationBase
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.scamshield.utils.ScamShieldCMSUtils
import com.meldalio.tworld.scamshield.utils.SharedPreferencesManager
import com.meldalio.tworld.scamshieldinterface.models.model.scamBlockEnableModel.ScamBlockEnableData
import com.meldalio.tworld.scamshieldinterface.models.repository.IScamShieldRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ScamShieldOnboardingViewModel @Inject constructor(
    application: Application,
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    sharedPreferencesManager: SharedPreferencesManager,
    private val scamShieldRepository: IScamShieldRepository,
    private val scamShieldCMSUtils: ScamShieldCMSUtils,
    private val authServiceProvider: AuthServiceProvider,
) : BaseViewModel<ScamShieldOnboardingEvent, ScamShieldOnboardingState>(analyticsHelper) {

    /**
     * Stays empty unless the init fetch succeeds with customer details. A null subscriptionType
     * there becomes the text "null" through toString, since the value is always a non-null String.
     */
    val subscriptionType = mutableStateOf<String>("")

    init {

        // A missing key defaults to true, so a fresh install counts as a first-time user.
        val isFirstTime = sharedPreferencesManager.preferences.getBoolean("first_time_user", true)
        if (!isFirstTime) {
            // Returning users never fetch, so state keeps createInitialState's values, including
            // isLoading = true.
            navigationManager.dispatchCommand(ScamShieldNavigationBase.landingPageScreenWithOptions)
        } else {
            // This coroutine runs after init returns, so the first-run flag below is already
            // written false before the fetch completes.
            viewModelScope.launch {
                when (val response =
                    scamShieldRepository.getCombinedFeatureData()) {
                    is NetworkResult.Success -> {
                        // A success result with null customerDetails updates nothing, leaving
                        // isLoading at true and subscriptionType empty.
                        if (response.response.data?.customerDetails != null) {
                            // Shows the toggle in its off position when blocking is explicitly
                            // false and the auth level reaches LOA1. orEmpty turns a null level
                            // into an empty value before the comparison.
                            if (response.response.data?.customerDetails?.scamBlockEnabled == false &&
                                authServiceProvider.getAuthLevel().orEmpty() >= AuthorizationLevels.LOA1.code
                            ) {

                                updateState { state ->
                                    state.copy(
                                        isScamBlockOn = false,
                                        isLoading = false,
                                        showScamBlockToggle = true
                                    )
                                }

                            } else if (response.response.data?.customerDetails?.scamBlockEnabled == true ||
                                authServiceProvider.getAuthLevel().orEmpty() <= AuthorizationLevels.MSISDN_ONLY.code
                            ) {
                                // Reached when blocking is already true or the auth level is at or
                                // below MSISDN_ONLY; the toggle is then hidden. If neither
                                // condition matches, no state update runs and isLoading stays
                                // true. For example, a null scamBlockEnabled with a level above
                                // MSISDN_ONLY fails the first check (it needs == false) and the
                                // second (it needs == true or a low level).
                                updateState { state ->
                                    state.copy(
                                        isScamBlockOn = true,
                                        isLoading = false,
                                        showScamBlockToggle = false
                                    )
                                }
                            }
                            // The backend value "BASIC" is stored as "FREE"; every other value is
                            // kept as returned.
                            if (response.response.data?.customerDetails?.subscriptionType == "BASIC")
                                subscriptionType.value = "FREE"
                            else subscriptionType.value =
                                response.response.data?.customerDetails?.subscriptionType.toString()
                            // Publishes the segment through a shared static field that other
                            // analytics code reads.
                            ScamShieldAnalyticsUtil.customerSegment = subscriptionType.value
                        }
                    }

                    else -> {
                        // Any non-success result only clears loading. isScamBlockOn and
                        // showScamBlockToggle keep their initial true values, so the toggle shows
                        // as on.
                        updateState { state ->
                            state.copy(
                                isLoading = false
                            )
                        }
                    }
                }
            }
        }
        // This runs for both branches and whatever the fetch returns, so the carousel path happens
        // at most once per stored preferences.
        val editor = sharedPreferencesManager.editor
        editor.putBoolean("first_time_user", false)
        // commit writes synchronously, so the flag is saved before init finishes rather than in
        // the background.
        editor.commit()
    }

    /**
     * Starting state shown until the init fetch overrides it: blocking on, toggle visible, loading
     * spinner active, with four carousel pages whose ids are fixed resource references.
     */
    override fun createInitialState(): ScamShieldOnboardingState = ScamShieldOnboardingState(
        onboardingCarousalDataList = listOf(
            OnboardingCarousalData(
                title = app.callbacks.R.string.scamshield_welcome_page_1_title,
                imageInt = app.callbacks.R.drawable.scamshield_welcome_page_image_1,
                subtitle = app.callbacks.R.string.scamshield_welcome_page_1_description
            ),
            OnboardingCarousalData(
                title = app.callbacks.R.string.scamshield_welcome_page_2_title,
                imageInt = app.callbacks.R.drawable.scamshield_welcome_page_image_2,
                subtitle = app.callbacks.R.string.scamshield_welcome_page_2_description
            ),
            OnboardingCarousalData(
                title = app.callbacks.R.string.scamshield_welcome_page_3_title,
                imageInt = app.callbacks.R.drawable.scamshield_welcome_page_image_3,
                subtitle = app.callbacks.R.string.scamshield_welcome_page_3_description
            ),
            OnboardingCarousalData(
                title = app.callbacks.R.string.scamshield_welcome_page_5_title,
                imageInt = app.callbacks.R.drawable.scamshield_welcome_page_image_4,
                subtitle = app.callbacks.R.string.scamshield_welcome_page_5_description
            ),
        ),
        isScamBlockOn = true,
        isLoading = true,
        showScamBlockToggle = true
    )

    override fun onEvent(event: ScamShieldOnboardingEvent) {
        when (event) {
            // NavigateBack is accepted but triggers no navigation or tracking here.
            ScamShieldOnboardingEvent.NavigateBack -> {
            }

            ScamShieldOnboardingEvent.LetsGetStartedClicked -> {
                // Tracking is sent before navigating, so the click is recorded even though the
                // screen changes.
                trackWelcomeClick("Let's Get You Protected")
                navigationManager.dispatchCommand(ScamShieldNavigationBase.landingPageScreenWithOptions)
            }

            is ScamShieldOnboardingEvent.ScamShieldTnCClicked -> {
                // A language code of exactly "en" selects the CMS eng terms link; any other code
                // selects spn. Either falls back to the scheme URI plus a webview path when the
                // config, any nested module, or the entry is null.
                val url = (if (scamShieldCMSUtils.languagePreferences.getActualLanguageCode() == "en"
                    ) scamShieldCMSUtils.cmsRepository.getConfig()?.modules?.scamshield?.webWrappedUrls?.termsAndCondition?.eng
                        ?: (scamShieldCMSUtils.deeplinkUtils.schemeUri + "webview?url=https://beta.scamshield.example/responsibility/legal/scam-shield-app-terms-of-use"
                                )
                    else scamShieldCMSUtils.cmsRepository.getConfig()?.modules?.scamshield?.webWrappedUrls?.termsAndCondition?.spn
                        ?: (scamShieldCMSUtils.deeplinkUtils.schemeUri + "webview?url=https://beta.scamshield.example/responsibility/legal/scam-shield-app-terms-of-use"
                                ))
                // The result is a link string, either from CMS or the scheme-based fallback,
                // handed to the navigation manager to resolve.
                navigationManager.handleUrl(url)
                trackWelcomeClick("Scam Shield Terms & Condition")
            }

            is ScamShieldOnboardingEvent.ScamshieldBlockToggled -> {
                // Analytics are sent before the network call, so description records the requested
                // direction even if the request later fails.
                val map = mutableMapOf<String, Any?>()
                map.put("action", "Toggle Click")
                map.put("sub_section", "Onboarding")
                map.put("screen_name", "Welcome")
                map.put("channel", "Scam Shield")
                map.put("click_to_action", "1")
                map.put("label", "Scam Block")
                map.put("description", if (event.enabled) "Enable" else "Disable")
                trackEvent(
                    action = "Scam Shield",
                    category = "Event Attribute",
                    name = "Welcome Screen Toggle",
                    props = map,
                )

                // The toggle's new value picks the repository call: enable sends a payload,
                // disable sends none.
                if (event.enabled) {
                    viewModelScope.launch {
                        // Loading is raised first so the UI blocks further toggles while the
                        // request is in flight.
                        updateState { state ->
                            state.copy(isLoading = true)
                        }

                        // Pairs the fixed feature code with the current subscriptionType. That
                        // value is empty if the init fetch has not succeeded with customer
                        // details.
                        val encodedData =
                            ScamBlockEnableData(
                                "SCAM_BLK",
                                subscriptionType.value
                            )

                        when (val result =
                            scamShieldRepository.getScamEnableFeatureData(
                                encodedData
                            )) {
                            is NetworkResult.Success -> {
                                // Only a 200 code marks blocking on. A Success carrying any other
                                // code makes no update, so isLoading stays true.
                                if (result.response.code == 200) {
                                    updateState { state ->
                                        state.copy(isScamBlockOn = true, isLoading = false)
                                    }
                                }
                            }

                            is NetworkResult.ApiError -> {
                                // Errors clear loading but keep isScamBlockOn as it was, so the UI
                                // shows the last confirmed value.
                                updateState { state ->
                                    state.copy(isLoading = false)
                                }
                            }

                            is NetworkResult.UnknownError -> {
                                updateState { state ->
                                    state.copy(isLoading = false)
                                }
                            }

                            else -> {
                                updateState { state ->
                                    state.copy(isLoading = false)
                                }
                            }
                        }
                    }
                } else {
                    // Mirrors the enable path, calling the disable endpoint, which takes no
                    // payload.
                    viewModelScope.launch {
                        updateState { state ->
                            state.copy(isLoading = true)
                        }


                        when (val result =
                            scamShieldRepository.getScamDisableFeatureData()) {
                            is NetworkResult.Success -> {
                                // As with enabling, only a 200 code flips isScamBlockOn to false;
                                // any other success code leaves loading set.
                                if (result.response.code == 200) {
                                    updateState { state ->
                                        state.copy(isScamBlockOn = false, isLoading = false)
                                    }
                                }
                            }

                            is NetworkResult.ApiError -> {
                                // Failure keeps the previous on/off value and just stops the
                                // spinner.
                                updateState { state ->
                                    state.copy(isLoading = false)
                                }
                            }

                            is NetworkResult.UnknownError -> {
                                updateState { state ->
                                    state.copy(isLoading = false)
                                }
                            }

                            else -> {
                                updateState { state ->
                                    state.copy(isLoading = false)
                                }
                            }
                        }
                    }
                }
            }

            is ScamShieldOnboardingEvent.PageChanged -> {
                val map = mutableMapOf<String, Any?>()
                map.put("action", "Swipe")
                map.put("sub_section", "Onboarding")
                map.put("screen_name", "Welcome")
                map.put("channel", "Scam Shield")
                map.put("click_to_action", "1")
                // The label is the title resource id of the first carousel entry, read from
                // current state; the event's own data is not used here.
                map.put("label", state.value.onboardingCarousalDataList[0].title)
                trackEvent(
                    action = "Scam Shield",
                    category = "Event Attribute",
                    name = "Welcome Screen Swipe",
                    props = map,
                )
            }
        }
    }

    /**
     * Builds the shared button-click attribute set with a caller-supplied label; the start button
     * and the terms link both report through this.
     */
    fun trackWelcomeClick(label: String) {
        val map = mutableMapOf<String, Any?>()
        map.put("action", "Button Click")
        map.put("sub_section", "Onboarding")
        map.put("screen_name", "Welcome")
        map.put("channel", "Scam Shield")
        map.put("click_to_action", "1")
        map.put("label", label)

        trackEvent(
            action = "Scam Shield",
            category = "Event Attribute",
            name = "Welcome Screen Click",
            props = map,
        )
    }
}
