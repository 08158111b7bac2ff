/*
 * Drives a phone-number change screen. It prefills the number from the stored user profile, keeps
 * typed digits in state, requests an OTP on save, and then verifies the typed code with a sync-up
 * profile request. The OTP response from the save step is kept in a private field, so verify and
 * resend send a request only after a successful save; before that they show an error snackbar.
 * Analytics go through trackEvent and failures surface through showSnackBar. After a successful
 * verification, the number and country code are set on the stored profile object and navigation
 * returns to root.
 */
package com.meldalio.tworld.metab.profile.syncup

import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.connectinterface.models.syncup.GenerateOtpResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest.ExecutionRequests
import com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest.ExecutionScope
import com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest.Profile as SyncupProfile
import com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest.ProfileStatus
import com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest.ProfileSyncupOtpRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest.UserProfile as SyncupUserProfile
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.metab.R
import com.meldalio.tworld.metab.root.CountryCodeList
import com.meldalio.tworld.metab.root.CountryCodeValue
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.digitsOnly
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * UI input arrives only through onEvent, and every state change goes through updateState with copy
 * on ProfileSyncupOtpState.
 */
@HiltViewModel
class ProfileSyncupOtpViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val authServiceProvider: AuthServiceProvider,
    private val navigationManager: NavigationManager,
    private val languageService: LanguageService,
    private val connectRepository: IConnectRepository,
    private val snackBarDelegate: SnackBarDelegate
) : BaseViewModel<ProfileSyncupOtpEvent, ProfileSyncupOtpState>(mAnalyticsHelper) {

    override fun createInitialState(): ProfileSyncupOtpState = ProfileSyncupOtpState()
    /**
     * Holds the data from the last successful OTP request made on save and stays null until then;
     * verfiyOtp sends nothing while it is null. A failed save does not reset it, so any earlier
     * value stays in place.
     */
    private var otpResponse: com.meldalio.tworld.feature.connectinterface.models.syncup.GenerateOtpResponse? =
        null

    init {
        viewModelScope.launch {
            // Both savedPhoneNumber and phoneNumber get the stored number with dashes, parentheses
            // and spaces removed, so "(555) 123-4567" becomes "5551234567". A missing number
            // becomes an empty string. If no profile is stored, only loading is cleared.
            authServiceProvider.getStoredUserProfile()?.let { profileInfo ->
                val userId = profileInfo.profile?.userProfile?.userID
                val msisdn = profileInfo.profile?.userProfile?.msisdn?.replace("-", "")
                    ?.replace("(", "")?.replace(")", "")?.replace(" ", "") ?: ""
                updateState {
                    this.copy(
                        countryCode = profileInfo.profile?.userProfile?.countryCode,
                        savedPhoneNumber = msisdn,
                        phoneNumber = msisdn
                    )
                }
            } ?: updateState { this.copy(loading = false) }
        }
        // Screen-view event, logged once for each ViewModel instance.
        trackEvent("Contact Number Screen", "Screen", "Contact Number")
    }

    /**
     * Same category and fields as the three-argument overload below, plus a "Popup" description;
     * used for the verify and resend clicks inside the bottom sheet.
     */
    fun trackButtonClick(eventName: String, label: String) =
        trackEvent(
            category = "Settings",
            action = "Event Attribute",
            name = eventName,
            props = mapOf(
                "action" to "Button Click",
                "label" to label,
                "sub_section" to "Profile",
                "screen_name" to "Contact Number",
                "channel" to "Me",
                "description" to "Popup"
            )
        )

    /**
     * Wraps an event name, action and label into the Settings/Profile analytics payload. The
     * named-argument call goes to the base class overload, which does the sending.
     */
    fun trackEvent(eventName: String, action: String, label: String) =
        trackEvent(
            category = "Settings",
            action = "Event Attribute",
            name = eventName,
            props = mapOf(
                "action" to action,
                "label" to label,
                "sub_section" to "Profile",
                "screen_name" to "Contact Number",
                "channel" to "Me"
            )
        )

    override fun onEvent(event: ProfileSyncupOtpEvent) {
        when (event) {
            ProfileSyncupOtpEvent.BackButtonPressed -> {
                trackEvent("Contact Number Back Click", "Button Click", "Back")
            }

            ProfileSyncupOtpEvent.OnClosedBottomSheet -> {
                updateState { this.copy(isUserChangeNumber = false) }
            }

            is ProfileSyncupOtpEvent.OnOtpNumber -> {
                // Input longer than six characters or containing any non-digit is ignored, so
                // state keeps the last accepted value; typing "12a" leaves otpNumber unchanged.
                if (event.otpNumber.length > 6) return
                if (event.otpNumber.all { it.isDigit() })
                    updateState { this.copy(otpNumber = event.otpNumber) }
            }

            is ProfileSyncupOtpEvent.OnPhoneNumberChanged -> {
                // Same filtering for the phone number with a ten-digit limit, so "12345678901" is
                // dropped.
                if (event.phoneNumber.length > 10) return
                if (event.phoneNumber.all { it.isDigit() }) {
                    updateState { this.copy(phoneNumber = event.phoneNumber) }
                }
            }

            is ProfileSyncupOtpEvent.OnResendOtpClick -> {
                verfiyOtp(otpResponse, event.phoneNumber)
                trackButtonClick("Resend Code Click", "Verify Number Resend Code")
            }

            is ProfileSyncupOtpEvent.OnSaveButtonClick -> {
                // The verify sheet is flagged open before the OTP request is sent, so it shows
                // even when the request then fails; OnClosedBottomSheet and verfiyOtp clear the
                // flag.
                updateState { this.copy(isUserChangeNumber = true) }
                trackEvent("Contact Number Save Click", "Button Click", "Save")
                trackEvent("Verify Number Popup", "Popup", "Verify Number")
                // Strips formatting so the repository receives bare digits.
                val msisdn = event.phoneNumber.digitsOnly()
                viewModelScope.launch {
                    updateState { this.copy(loading = false) }
                    val response = connectRepository.fetchGroupMembers(msisdn)
                    when (response) {
                        is NetworkResult.ApiError -> {
                            showSnackBar(
                                languageService.getFormattedString(key = R.string.error_api),
                                true
                            )
                            ProfileSyncupOtpEvent.Error(response.error?.message ?: "Unknown error")
                        }

                        is NetworkResult.NetworkError -> {
                            showSnackBar(
                                languageService.getFormattedString(key = R.string.error_api),
                                true
                            )
                        }

                        is NetworkResult.Success -> {
                            // Unchecked cast of the success payload. Its data can itself be null,
                            // in which case verfiyOtp still refuses to send.
                            val data = response.response as BaseResponse<GenerateOtpResponse>
                            otpResponse = data.data
                        }

                        is NetworkResult.UnknownError -> {
                            showSnackBar(
                                languageService.getFormattedString(key = R.string.error_unknown),
                                true
                            )
                        }

                        else -> {}
                    }
                }
            }

            is ProfileSyncupOtpEvent.VerifyOtpClick -> {
                verfiyOtp(otpResponse, event.phoneNumber)
                trackButtonClick("Verify Number Click", "Verify Number")
            }

            is ProfileSyncupOtpEvent.OnCountryCodeUpdated -> {
                // Maps the picker index to a dialling code. Any index other than the two listed,
                // such as -1, falls back to the US/Canada code.
                val countryCode = when (event.countryCodeSelectedIndex) {
                    CountryCodeList.USCANADA.ordinal -> CountryCodeValue.USCANADA.code
                    CountryCodeList.MEXICO.ordinal -> CountryCodeValue.MEXICO.code
                    else -> CountryCodeValue.USCANADA.code
                }
                updateState { this.copy(countryCode = countryCode) }
            }

            is ProfileSyncupOtpEvent.Error -> {
                // An Error event only sets wrongOtp; it shows no snackbar.
                updateState { this.copy(wrongOtp = true) }
            }
        }
    }

    /**
     * Error messages get the exclamation icon and snackbar type 3, other messages get the success
     * icon and type 0. All use a short duration and a localized close label.
     */
    private fun showSnackBar(message: String, isError: Boolean) {
        snackBarDelegate.showSnackBar(
            message = message,
            duration = SnackbarDuration.Short,
            leftIconRes = if (isError) R.drawable.exclamation_icon else R.drawable.success_icon,
            snackBarType = if (isError) 3 else 0,
            actionLabel = languageService.getFormattedString(R.string.action_close)
        )
    }

    /**
     * Called by both the verify and resend events with the current OTP response. It builds a
     * sync-up request from the digits of phoneNumber and the current otpNumber, sends it, and
     * reacts to each result type.
     */
    fun verfiyOtp(
        generateOtpResponse: com.meldalio.tworld.feature.connectinterface.models.syncup.GenerateOtpResponse?,
        phoneNumber: String,
    ) {
        if (generateOtpResponse != null) {
            updateState { this.copy(loading = true) }
            // The request reads otpNumber here, so clearing it at the end of this method does not
            // change what is sent.
            val request = ProfileSyncupOtpRequest(
                executionRequests = ExecutionRequests(
                    executionScope = listOf(
                        ExecutionScope(
                            product = "SYNCUP",
                            subProduct = "UserProfile"
                        )
                    ),
                    profileStatus = ProfileStatus(
                        syncUp = true
                    )
                ),
                profile = SyncupProfile(
                    userProfile = SyncupUserProfile(
                        communicationMsisdn = phoneNumber.digitsOnly()

                    )
                ),
                msisdnOtp = state.value.otpNumber
            )
            // The result is handled inside the coroutine. The code after launch does not wait for
            // it.
            viewModelScope.launch {
                val verifyOtpResponse = connectRepository.verifyProfileOtp(request)
                when (verifyOtpResponse) {
                    is NetworkResult.ApiError -> {
                        trackEvent("Verify Number Error", "Error", "Something Went Wrong")
                        updateState { this.copy(loading = false) }
                        showSnackBar(
                            languageService.getFormattedString(key = R.string.error_api),
                            true
                        )
                    }

                    is NetworkResult.NetworkError -> {
                        trackEvent("Verify Number Error", "Error", "Something Went Wrong")
                        showSnackBar(
                            languageService.getFormattedString(key = R.string.error_api),
                            true
                        )
                        updateState { this.copy(loading = false) }
                    }

                    is NetworkResult.Success -> {
                        trackEvent("Mobile Number Saved Message", "Message", "Mobile Number Saved")
                        showSnackBar(
                            languageService.getFormattedString(key = R.string.error_unknown),
                            false
                        )
                        // On success, the country code from state and the digits of the entered
                        // number are written onto the profile object returned by
                        // getStoredUserProfile. Navigation to root follows.
                        val data = authServiceProvider.getStoredUserProfile()
                        data?.profile?.userProfile?.apply { countryCode = state.value.countryCode }
                        data?.profile?.userProfile?.msisdn = phoneNumber.digitsOnly()
                        navigationManager.navigateToRoot()
                        updateState { this.copy(loading = false) }
                    }

                    is NetworkResult.UnknownError -> {
                        trackEvent("Verify Number Error", "Error", "Something Went Wrong")
                        updateState { this.copy(loading = false) }
                        showSnackBar(
                            languageService.getFormattedString(key = R.string.error_api),
                            true
                        )
                    }

                    else -> {
                        // Any other result type is tracked and reported the same way as an error.
                        trackEvent("Verify Number Error", "Error", "Something Went Wrong")
                        showSnackBar(
                            languageService.getFormattedString(key = R.string.error_api),
                            true
                        )
                    }
                }

            }
            // Runs right after launch returns, not after the response arrives, so the sheet flag
            // and the typed code are cleared while the request may still be pending.
            updateState { this.copy(isUserChangeNumber = false, otpNumber = "") }
        } else {
            // With no OTP response yet, no request is sent and loading is left unchanged.
            showSnackBar(
                languageService.getFormattedString(key = R.string.error_api),
                true
            )
        }
    }

}
