/*
 * Drives the address and profile confirmation step of prospect sign-up, for both individual and
 * business variants, which are told apart only by screen-name strings carried in events and calls.
 * Screen content loading starts once at construction. The state holds the title, content, address
 * data and a loading flag, and changes only through updateState with update objects. onEvent
 * routes UI events into analytics tracking and, for the forward action, into setting the loading
 * flag and running IndividualAddressProfileSubmitInformation. Most tracking runs in separate
 * coroutines on Dispatchers.IO, but a few calls run on the caller's thread.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassTrialUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase
import com.valsaro.prospectexperience.domain.utils.extensions.isComplete
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dependencies are public vals, and the submit helper is handed this instance, so they stay
 * reachable from outside the class. npAnalyticsManager and analyticsManager share a type, but only
 * npAnalyticsManager is used here.
 */
@HiltViewModel
class IndividualAddressProfileViewModel @Inject constructor(
    val contentUseCase: GetNetworkPassContentUseCase,
    val trialUseCase: GetNetworkPassTrialUseCase,
    val clientFactUseCase: GetClientFactUseCase,
    val languageService: LanguageService,
    val npAnalyticsManager: NPAnalyticsManager,
    val analyticsManager: NPAnalyticsManager,
    analyticsHelper: IAnalyticsHelper
) : NetworkPassBaseViewModel<AddressProfileDetailsEvent, AddressProfileDetailsState>(analyticsHelper) {


    init {
        // Runs once per view model instance; being in viewModelScope, the load is cancelled if the
        // view model is cleared first.
        viewModelScope.launch {
            getAddressDetailsScreenContent()
        }
    }

    /**
     * Screen identity comes in as plain strings that must match exactly; a value that matches no
     * branch skips that analytics without any error.
     */
    override fun onEvent(event: AddressProfileDetailsEvent) {
        when (event) {
            is AddressProfileDetailsEvent.OnNavigateBusiness -> Unit
            is AddressProfileDetailsEvent.OnNavigateNext -> {
                // Only the analytics choice depends on event.value; an unmatched value still falls
                // through to the loading flag and the submit below.
                if (event.value == "IndividualAddressProfileDetailsScreen") {
                    viewModelScope.launch(Dispatchers.IO) {
                        setUp5GNetworkPassBtnClickEvent()
                    }
                } else if (event.value == "BusinessAddressProfileDetailsScreen") {
                    viewModelScope.launch(Dispatchers.IO) {
                        trackBusiness5GNetworkPassDetails()
                    }
                }
                // Set synchronously before the submit coroutine starts, so the UI can show
                // progress at once; nothing in this view model sets it back to false.
                updateState(OnLoadingUpdate(true))
                // Uses viewModelScope's default dispatcher rather than IO, and runs independently
                // of the tracking coroutines above, so their order relative to the submit is not
                // fixed. The error and next-navigation callbacks pass straight through to the
                // helper.
                viewModelScope.launch() {
                    IndividualAddressProfileSubmitInformation(
                        this@IndividualAddressProfileViewModel, event.onError, event.navigateNext
                    ).submit()
                }
            }

            is AddressProfileDetailsEvent.EditAddressButtonClick -> {
                // Individual branch: the attribute event is tracked on the caller's thread and
                // only the impression goes to IO. Business branch: both calls run as separate IO
                // coroutines, so their order is not guaranteed.
                when (event.address) {
                    "IndividualAddressDetailsBottomSheetScreen" -> {
                        npAnalyticsManager.trackEventAttribute(
                            "Edit Address Details",
                            "Edit Address",
                            "Are Your Details Correct?"
                        )
                        viewModelScope.launch(Dispatchers.IO) {
                            individualAddressDetailsBottomSheetImpression()
                        }
                    }

                    "BusinessAddressDetailsBottomSheetScreen" -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            npAnalyticsManager.trackEventAttribute(
                                "Edit Address Details",
                                "Edit Address",
                                "Are Your Business Details Correct?"
                            )
                        }
                        viewModelScope.launch(Dispatchers.IO) {
                            npAnalyticsManager.trackAttributes(
                                eventName = "Edit Business Address Details",
                                npAnalyticsData = linkedMapOf<String, Any?>().apply {
                                    this["action"] =
                                        "Popup"
                                    this["label"] =
                                        "Edit Business Address Details"
                                    this["channel"] =
                                        "Network Pass"
                                    this["screen_name"] =
                                        "Are Your Business Details Correct?"
                                    this["sub_category"] =
                                        "Sign Up"
                                    this["sub_section"] =
                                        "Sign Up"
                                    // event_version is an Int 2 while modal_load is the string
                                    // "1"; keep these types as they are.
                                    this["event_version"] = 2
                                    this["modal_name"] =
                                        "Edit Business Address"
                                    this["modal_load"] = "1"
                                }
                            )
                        }
                    }

                    else -> {}
                }
            }

            is AddressProfileDetailsEvent.EditProfileButtonClick -> {
                // The click event and the impression start as two independent IO coroutines, so
                // either may be recorded first.
                when (event.profile) {
                    "IndividualProfileDetailsBottomSheetScreen" -> {

                        viewModelScope.launch(Dispatchers.IO) {
                            individualEditProfileBtnClickEvent()
                        }
                        viewModelScope.launch(Dispatchers.IO) {
                            individualProfileDetailsBottomSheetImpression()
                        }
                    }

                    "BusinessProfileDetailsBottomSheetScreen" -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            npAnalyticsManager.trackEventAttribute(
                                "Edit Profile and Business Details",
                                "Edit Profile and Business Details",
                                "Are Your Business Details Correct?"
                            )
                        }
                        viewModelScope.launch(Dispatchers.IO) {
                            npAnalyticsManager.trackAttributes(
                                eventName = "Edit Business Profile Details",
                                npAnalyticsData = linkedMapOf<String, Any?>().apply {
                                    this["action"] =
                                        "Popup"
                                    this["label"] =
                                        "Edit Business Profile Details"
                                    this["channel"] =
                                        "Network Pass"
                                    this["screen_name"] =
                                        "Are Your Business Details Correct?"
                                    this["sub_category"] =
                                        "Sign Up"
                                    this["sub_section"] =
                                        "Sign Up"
                                    this["event_version"] = 2
                                    this["modal_name"] =
                                        "Edit Business Profile Details"
                                    this["modal_load"] = "1"
                                }
                            )
                        }
                    }

                    else -> {}
                }
            }

            is AddressProfileDetailsEvent.PrivacyNoticeButtonClick -> {
                // Both branches track on the caller's thread, unlike most other handlers here.
                when (event.privacyNotice) {
                    "IndividualAddressProfileDetailsScreen" -> {
                        npAnalyticsManager.trackEventAttribute(
                            "Privacy Notice Details",
                            "Privacy Notice",
                            "Are Your Details Correct?"
                        )
                    }

                    "BusinessAddressProfileDetailsScreen" -> {
                        npAnalyticsManager.trackEventAttribute(
                            "Business Privacy Notice",
                            "Privacy Notice",
                            "Are Your Business Details Correct?"
                        )
                    }

                    else -> {}

                }
            }
        }

    }


    /**
     * title and aemContent start as null and profileAddressData as an empty
     * NetworkPassAddressData; onLoading starts false, so no spinner shows before a submit.
     */
    override fun createInitialState(): AddressProfileDetailsState {
        return AddressProfileDetailsState(
            title = null,
            aemContent = null,
            profileAddressData = NetworkPassAddressData(),
            onLoading = false
        )
    }

    /**
     * The first data set whose main address is complete wins: after storing a complete address, a
     * later call with different data is dropped because the guard now fails.
     */
    fun saveUserProfileData(networkPassAddressData: NetworkPassAddressData) {
        // Only take over the given data while the main address is still incomplete
        if (!state.value.profileAddressData.mainAddress.isComplete()) {
            updateState(SaveUserProfileDataUpdate(networkPassAddressData))
        }
    }


    /**
     * A null or unrecognised screenName does nothing. The individual impression goes through a
     * separate function, while the business attributes are built inline with page_view "1".
     */
    fun trackScreenImpression(screenName: String?) {
        when (screenName) {
            "IndividualAddressProfileDetailsScreen" -> {
                viewModelScope.launch(Dispatchers.IO) {
                    individualAddressProfileDetailsScreenImpression()

                }
            }

            "BusinessAddressProfileDetailsScreen" -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Attributes mirror the business popup events in onEvent, but action is
                    // "Screen" and page_view replaces modal_name and modal_load.
                    npAnalyticsManager.trackAttributes(
                        eventName = "Network Pass Check Business Details",
                        npAnalyticsData = linkedMapOf<String, Any?>().apply {
                            this["action"] =
                                "Screen"
                            this["label"] =
                                "Are Your Details Correct?"
                            this["channel"] =
                                "Network Pass"
                            this["screen_name"] =
                                "Are Your Business Details Correct?"
                            this["sub_category"] =
                                "Sign Up"
                            this["sub_section"] =
                                "Sign Up"
                            this["event_version"] = 2
                            this["page_view"] = "1"
                        }
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Argument names do not match the state fields: billingAddress becomes addressVerified and the
     * nullable deliveryAddress becomes e911AddressVerified.
     */
    fun updateAddressInfo(
        mainAddress: AddressDetail,
        e911Address: AddressDetail,
        billingAddress: Boolean,
        deliveryAddress: Boolean?
    ) {
        // Replaces both addresses and both flags in a single update, so callers must pass the
        // current values of any they do not mean to change.
        updateState(
            IndividualAddressProfileUpdateAddressInfo(
                mainAddress = mainAddress,
                e911Address = e911Address,
                addressVerified = billingAddress,
                e911AddressVerified = deliveryAddress
            )
        )
    }

    /**
     * Every field is a nullable String, so the values are passed through without any checks.
     */
    fun updateUserInfo(
        firstName: String?,
        middleName: String?,
        lastName: String?,
        email: String?,
        phoneNumber: String?,
        businessName: String?,
        businessEmail: String?,
        businessPhone: String?,
        businessSize: String?,
        businessType: String?
    ) {
        // Arguments are passed by position, so their order must match
        // IndividualAddressProfileUpdateUserInfo's parameters. Because every field is a nullable
        // String, a swapped pair such as email and phoneNumber would still compile and silently
        // store the wrong values.
        updateState(
            IndividualAddressProfileUpdateUserInfo(
                firstName, middleName, lastName, email, phoneNumber,
                businessName, businessEmail, businessPhone, businessSize, businessType
            )
        )
    }


}
