/*
 * Holds ByodSelectionState for a screen where the user picks one of four activation options, and
 * turns ByodSelectionEvent values into state changes, navigation and analytics calls. At
 * construction it logs a screen view and reads the CMS commerce aal config to decide which options
 * are enabled. ValidateLogin runs initiateAuthentication, which gets a profileId from the cached
 * profile, a login redirect or a profile fetch. It then emits GetInitialData so
 * checkCustomerEligibility can test handsetAalEligible. OnContinueClick logs the chosen option and
 * opens its CMS deeplink, and showErrorSnackBar offers a retry of the step that failed.
 */
package com.valsaro.feature.commerce.ui.byod

import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.analytics.AddALineAnalyticManager
import com.valsaro.feature.commerceinterface.error.ErrorSnackBarHelper
import com.valsaro.feature.commerceinterface.models.CustomerShopEligibility
import com.valsaro.feature.commerceinterface.repository.ICommerceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt injects every dependency. analyticsHelper goes only to BaseViewModel, and the others are
 * kept as private fields, which lets the companion's showErrorSnackBar reach snackBarDelegate and
 * languageService through the model.
 */
@HiltViewModel
class ByodSelectionViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val authServiceProvider: AuthServiceProvider,
    private val navigationManager: NavigationManager,
    private val commerceRepository: ICommerceRepository,
    private val snackBarDelegate: SnackBarDelegate,
    private val errorSnackBarHelper: ErrorSnackBarHelper,
    private val iCmsRepository: ICmsRepository,
    private val languageService: LanguageService,
    private val analyticManager: AddALineAnalyticManager,
) : BaseViewModel<ByodSelectionEvent, ByodSelectionState>(analyticsHelper) {
    /**
     * Arguments are positional, so their order must match ByodSelectionState. All flags start
     * false and the selection starts at SAME_DEVICE. init then overwrites the four option flags
     * from config.
     */
    override fun createInitialState(): ByodSelectionState {
        return ByodSelectionState(
            false,
            ByodActivatingOption.SAME_DEVICE,
            null,
            false,
            false,
            false,
            false,
            false
        )
    }

    init {
        viewModelScope.launch {
            // screen_name, sub_category, sub_section and channel match the click events in
            // onEvent, so change them together if the screen is renamed.
            val channels = mapOf(
                "action" to "Screen",
                "label" to "How Do You Want To Activate",
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Bring Your Own Device",
                "screen_name" to "How Do You Want To Activate",
                "channel" to "Shop",
                "event_version" to 2,
                "page_view" to "1"
            )
            analyticManager.trackEvent("How Do You Want To Activate Screen", channels)
        }
        // A null at any level of this chain, or a null isenabled, leaves that option disabled.
        // With no config at all, all four options are false.
        val aalConfig = iCmsRepository.getConfig()?.modules?.commerce?.aal
        updateState {
            copy(
                enableSameDeviceOption = aalConfig?.samedevice?.isenabled ?: false,
                enableDeviceWithMeOption = aalConfig?.devicewithme?.isenabled ?: false,
                enableDeviceNotWithMeOption = aalConfig?.nodevicewithme?.isenabled ?: false,
                enablePurchaseDeviceOption = aalConfig?.purchasedevice?.isenabled ?: false
            )
        }
    }

    /**
     * Resolves a profileId and then checks eligibility; isLoading is set first so the UI
     * shows progress while this runs.
     */
    fun initiateAuthentication() {
        // isLoading is cleared only where a profileId is stored below. The login redirect paths
        // leave it unchanged.
        updateState { copy(isLoading = true) }
        val frontEndProfileData = authServiceProvider.getUserProfile()
        // The let block yields Unit, never null, so the elvis branch runs only when some link up
        // to profileId is null. A cached profileId skips both login and the network.
        frontEndProfileData?.profile?.userProfile?.profileId?.let { profileId ->
            updateState { copy(isLoading = false, profileId = profileId) }
            onEvent(ByodSelectionEvent.GetInitialData)
        } ?: if (authServiceProvider.getAuthLevel() != AuthorizationLevels.LOA2.code && authServiceProvider.getAuthLevel() != AuthorizationLevels.LOA3.code) {
            // On the second pass, after a redirect has already been tried, the back stack is
            // popped up to and including the byodAAL route instead of redirecting again.
            if (state.value.triedWithLogin) {
                navigationManager.popUpToDestination("byodAAL?parameters={parameters}", true)
            } else {
                navigationManager.handleUrl(
                    Route.Onboarding.buildWelcomeRoute()
                )

                // The flag is set after the redirect, so the next ValidateLogin sees it and pops
                // rather than looping back to the welcome route.
                updateState { copy(triedWithLogin = true) }

            }

        } else {
            // Reached when the auth level is LOA2 or LOA3 but no profileId is cached, so the
            // profile is fetched before the eligibility check.
            viewModelScope.launch {
                when (val response = commerceRepository.getShippingOptions()) {
                    is NetworkResult.Success<*> -> {
                        // The response data is read as UserProfileData and stored in
                        // authServiceProvider. It is then read back through getUserProfile, so
                        // profileId comes from the same source as in the first branch.
                        val updatedFrontEndProfileData = (response.response as BaseResponse<*>?)?.data as UserProfileData?
                        authServiceProvider.setUserProfile(updatedFrontEndProfileData)
                        val updatedFrontEndProfile = authServiceProvider.getUserProfile()
                        updatedFrontEndProfile?.profile?.userProfile?.profileId?.let { profileId ->
                            updateState {
                                copy(
                                    isLoading = false,
                                    profileId = profileId
                                )
                            }
                            // A blank profileId navigates away without emitting GetInitialData,
                            // so the eligibility check does not run.
                            if (profileId.isBlank()) {
                                navigationManager.navigateToRoute("not_eligible_for_aal")
                            } else {
                                onEvent(ByodSelectionEvent.GetInitialData)
                            }
                        } ?: showErrorSnackBar(
                            this@ByodSelectionViewModel,
                            errorSnackBarHelper.languageService.getFormattedString(R.string.default_api_connectivity_issue_exception_text)
                        ) { initiateAuthentication() }
                    }

                    else -> {
                        // Every non-success result leaves for the not-eligible route and also
                        // offers a retry of the whole authentication.
                        navigationManager.navigateToRoute("not_eligible_for_aal")
                        showErrorSnackBar(
                            this@ByodSelectionViewModel,
                            errorSnackBarHelper.languageService.getFormattedString(R.string.default_api_connectivity_issue_exception_text)
                        ) { initiateAuthentication() }
                    }
                }
            }
        }
    }

    /**
     * Single entry point for UI events. GetInitialData is also emitted internally by
     * initiateAuthentication after a profileId is set.
     */
    override fun onEvent(event: ByodSelectionEvent) {
        when (event) {
            is ByodSelectionEvent.ValidateLogin -> {
                initiateAuthentication()
            }

            is ByodSelectionEvent.GetInitialData -> {
                checkCustomerEligibility()
            }

            is ByodSelectionEvent.UpdateByodSelectionOption -> {
                updateState {
                    copy(byodSelectedOption = event.selectionOption)
                }

            }

            is ByodSelectionEvent.OnContinueClick -> {
                viewModelScope.launch {
                    // The localized option text is used only in the analytics label. For example,
                    // DEVICE_WITH_ME gives "Continue - " followed by the have_device_with_me
                    // string.
                    val byodActivatingOption = when (state.value.byodSelectedOption) {
                        ByodActivatingOption.SAME_DEVICE -> {
                            languageService.getFormattedString(R.string.byod_selection_option_use_same_device)
                        }

                        ByodActivatingOption.DEVICE_WITH_ME -> {
                            languageService.getFormattedString(R.string.byod_selection_option_have_device_with_me)
                        }


                        ByodActivatingOption.DEVICE_NOT_WITH_ME -> {
                            languageService.getFormattedString(R.string.byod_selection_option_dont_have_device_with_me)
                        }


                        ByodActivatingOption.PURCHASE_DEVICE -> {
                            languageService.getFormattedString(R.string.byod_selection_option_i_need_to_purchase_a_device)
                        }

                    }


                    val channels = mapOf(
                        "action" to "Button Click",
                        "label" to "Continue - " + byodActivatingOption,
                        "sub_category" to "Bring Your Own Device",
                        "sub_section" to "Bring Your Own Device",
                        "screen_name" to "How Do You Want To Activate",
                        "channel" to "Shop",
                        "event_version" to 2,
                        "click_to_action" to "1"
                    )
                    analyticManager.trackEvent("BYOD Continue Click", channels)

                }
                // Config is read again at click time, so the deeplink comes from the current
                // config rather than the one seen in init.
                val aalConfig = iCmsRepository.getConfig()?.modules?.commerce?.aal
                when (state.value.byodSelectedOption) {
                    ByodActivatingOption.SAME_DEVICE -> {
                        // SAME_DEVICE, DEVICE_WITH_ME and DEVICE_NOT_WITH_ME fall back to
                        // "imei_screen" when their config or deeplink is null.
                        navigationManager.handleUrl(
                            aalConfig?.samedevice?.deeplink ?: "imei_screen"
                        )
                    }

                    ByodActivatingOption.PURCHASE_DEVICE -> {
                        navigationManager.handleUrl(
                            aalConfig?.purchasedevice?.deeplink ?: ""
                        )
                    }

                    ByodActivatingOption.DEVICE_WITH_ME -> {
                        navigationManager.handleUrl(
                            aalConfig?.devicewithme?.deeplink ?: "imei_screen"
                        )
                    }

                    ByodActivatingOption.DEVICE_NOT_WITH_ME -> {
                        navigationManager.handleUrl(
                            aalConfig?.nodevicewithme?.deeplink ?: "imei_screen",
                        )

                    }

                }
            }

            is ByodSelectionEvent.OnBackClick -> {
                // Back click only logs an event. Any navigation for back is not done in this view
                // model.
                viewModelScope.launch {

                    val channels = mapOf(
                        "action" to "Button Click",
                        "label" to "Back",
                        "sub_category" to "Bring Your Own Device",
                        "sub_section" to "Bring Your Own Device",
                        "screen_name" to "How Do You Want To Activate",
                        "channel" to "Shop",
                        "event_version" to 2,
                    )
                    analyticManager.trackEvent("BYOD Back Click", channels)
                }

            }
        }


    }

    /**
     * Sets isLoading, fetches getPaymentMethods and reads its data as CustomerShopEligibility.
     * Only an explicit false for handsetAalEligible, or a failed call, leads to the not-eligible
     * route.
     */
    fun checkCustomerEligibility() {
        updateState {
            copy(isLoading = true)
        }
        viewModelScope.launch {
            when (val response = commerceRepository.getPaymentMethods()) {
                is NetworkResult.Success<*> -> {
                    updateState {
                        copy(
                            isLoading = false,
                        )
                    }
                    // Null data or handsetAalEligible true both leave the user on this screen with
                    // loading cleared.
                    val customerShopEligibilityResponse = (response.response as BaseResponse<*>?)?.data as CustomerShopEligibility?
                    customerShopEligibilityResponse?.let {
                        if (!it.handsetAalEligible) {
                            navigationManager.navigateToRoute("not_eligible_for_aal")
                        }
                    }
                }

                is NetworkResult.ApiError -> {
                    navigationManager.navigateToRoute("not_eligible_for_aal")
                    // The retry action reruns the whole eligibility check, including setting
                    // isLoading again.
                    showErrorSnackBar(
                        this@ByodSelectionViewModel,
                        errorSnackBarHelper.resolveMessage(response.error)
                    ) { checkCustomerEligibility() }
                }

                is NetworkResult.NetworkError -> {
                    // Each failure type picks its own message: ApiError resolves the returned
                    // error, NetworkError uses the connection message and UnknownError the default
                    // one.
                    navigationManager.navigateToRoute("not_eligible_for_aal")
                    showErrorSnackBar(
                        this@ByodSelectionViewModel,
                        errorSnackBarHelper.getConnectionErrorMessage()
                    ) { checkCustomerEligibility() }
                }

                is NetworkResult.UnknownError -> {
                    navigationManager.navigateToRoute("not_eligible_for_aal")
                    showErrorSnackBar(
                        this@ByodSelectionViewModel,
                        errorSnackBarHelper.getDefaultErrorMessage()
                    ) { checkCustomerEligibility() }
                }

                else -> {
                    // Any other result type navigates away without a snackbar, so no retry is
                    // offered.
                    navigationManager.navigateToRoute("not_eligible_for_aal")
                }
            }
        }
    }

    companion object {
        // Only shows the retry snackbar when the snackbar delegate refers to the BYOD AAL route.
        private fun showErrorSnackBar(
            model: ByodSelectionViewModel, message: String, anyFunction: () -> Unit
        ) {
            // The companion has no instance of its own, so with(model) gives access to the view
            // model's private delegate and languageService.
            with(model) {
                // Any current snackbar is dismissed first, even when the check below then shows
                // nothing.
                snackBarDelegate.dismissCurrentSnackBar()
                if (snackBarDelegate.pendingMessage?.contains("byodAAL?parameters={parameters}") == true) {
                    // The Indefinite duration keeps the message up until it is dismissed or acted
                    // on. The action is labelled with the localized retry string and runs
                    // anyFunction, the step that failed.
                    snackBarDelegate.showSnackBar(
                        message,
                        null,
                        1,
                        SnackbarDuration.Indefinite,
                        2131234565,
                        1,
                        languageService.getFormattedString(R.string.retry),
                        onActionClick = anyFunction
                    )
                }
            }
        }
    }

}
