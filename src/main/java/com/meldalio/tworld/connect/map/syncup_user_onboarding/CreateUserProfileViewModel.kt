package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope

import apptentive.com.android.util.b

import app.callbacks.ProfileNavigationTask

import com.meldalio.tworld.connect.kids_watch.profile.ProfileSettingInteractor
import com.meldalio.tworld.connect.navigation.ConnectInternalNavRoutes
import com.meldalio.tworld.connect.pairing.PairingInteractor
import com.meldalio.tworld.connect.utils.BitmapUtils
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.Locale
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.SyncUpCreateUserProfileRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.SyncUpUpdateUserProfileRequest
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.PrivacyProfileDetail
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Drives the SyncUp kids-watch user profile flow: mobile number entry and OTP, terms consent,
 * profile image, and the create or update profile request. UI input arrives through onEvent, and
 * screen state changes only through updateState.
 */
@HiltViewModel
class CreateUserProfileViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    val mNavigationManager: NavigationManager,
    private val languageService: LanguageService,
    private val pairingInteractor: PairingInteractor,
    private val authServiceProvider: AuthServiceProvider,
    private val snackBarDelegate: SnackBarDelegate,
    private val iCorePreference: ICorePreference,
    private val profileSettingInteractor: ProfileSettingInteractor,
    private val syncUpPreference: ISyncUpPreference,
    private val connectivityUtils: ConnectivityUtils
) : BaseViewModel<CreateUserProfileEvent, CreateUserProfileUIState>(mAnalyticsHelper) {


    var firstName: String? = null
    private var lastName: String? = null
    private var msisdn: String? = null
    private var privacyProfileDetail: PrivacyProfileDetail? = null
    private var first: MutableList<Any> = arrayListOf()
    private var second: MutableList<Any> = arrayListOf()
    private var appProfiles: MutableList<Any> = mutableListOf()
    private var executionScopes: MutableList<Any> = mutableListOf()
    private var userProfileData: UserProfileData? = null
    private var imagePath: String? = ""

    /**
     * Runs once per ViewModel. msisdn, firstName and lastName are set here from one read of the
     * stored profile, so later changes to the stored profile do not reach them.
     */
    init {
        userProfileData = authServiceProvider.getUserProfile()
        // Prefer the communication number, fall back to the MSISDN; strips a leading '+' and all non-digits
        msisdn = userProfileData?.profile?.userProfile?.communicationMsisdn?.takeIf { it.isNotEmpty() }?.replace(
            "^(\\+)|\\D+".toRegex(), ""
        )?.trim()
            ?: run {
                // Used only when communicationMsisdn is null or empty. A non-empty value that
                // strips down to "" (for example "+") is kept as "" and does not fall through to
                // this branch. Example: "+1 (555) 010-0000" becomes "15550100000".
                userProfileData?.profile?.userProfile?.msisdn?.takeIf { it.isNotEmpty() }?.replace(
                    "^(\\+)|\\D+".toRegex(), ""
                )?.trim()
            }
            ?: run {
                ""
            }

        updateState { it.userProfileUpdate() }
        firstName = userProfileData?.profile?.userProfile?.firstName
        lastName = userProfileData?.profile?.userProfile?.lastName
        userProfileData?.profile?.userProfile?.userID
    }

    override fun createInitialState(): CreateUserProfileUIState {
        return CreateUserProfileUIState()
    }

    /**
     * Every event sent from here uses subsection "Kids", subcategory "Watch Pairing" and no extra
     * context.
     */
    private fun sendAnalytics(
        eventName: String?, action: String?, label: String?,
        screenName: String?, clickToAction: String?, pageView: String?
    ) {

        sendTrackingEvent(
            eventName,
            action,
            label,
            screenName,
            clickToAction,
            pageView,
            "Kids",
            "Watch Pairing",
            hashMapOf()
        )


    }

    fun checkPermissions(
        activity: Activity

    ) {
        // The branches are checked in order and exactly one ProfileNavigationTask runs, on the UI
        // thread. Task 0 runs when notification permission is missing on API 33+ and terms are not
        // accepted. Task 1 runs when either location permission is missing and the user is not
        // logged in. Task 2 runs otherwise. Before API 33 the first branch is always skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED && !iCorePreference.isTermsAccepted
        ) {
            activity.runOnUiThread { ProfileNavigationTask(this, 0).apply { run() } }
        } else if ((ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) && !iCorePreference.isLoggedIn
        ) {
            activity.runOnUiThread { ProfileNavigationTask(this, 1).apply { run() } }
        } else {
            activity.runOnUiThread { ProfileNavigationTask(this, 2).apply { run() } }
        }

    }

    fun submitUserProfile(
        mobileNumber: String?,
        countryCode: String?,
        activity: Activity,
        termsVersion: Int?,
        consentVersion: Int?,
        profileImage: String?

    ) {
        // Eligibility decides the request type. A profile with no eligible SYNCUP_KIDSWATCH entry
        // gets a create request, and an eligible one gets an update request.
        val onProfileEvent = if (!hasSyncUpEligibility()) {
            ON_PROFILE_CREATE
        } else {
            ON_PROFILE_UPDATE
        }

        // If either mobileNumber or countryCode is null, nothing is sent and the state is left as
        // it is.
        mobileNumber?.let {
            countryCode?.let {

                // This is a fresh read that shadows the field of the same name. Both branches
                // below build their requests from it, not from the value read in init.
                val userProfileData = authServiceProvider.getUserProfile()


                when (onProfileEvent) {
                    ON_PROFILE_CREATE -> {
                        updateState { it.createUserProfileState() }
                        val profile = SyncUpCreateUserProfileRequest.ProfileList.ServiceProfile(null)

                        // Four policy entries are built. The two TLIFEKIDS* policies carry
                        // termsVersion as lastUpdatedDate, and TERMS and ICN carry consentVersion.
                        // The update branch builds the same list.
                        val privacyProfile =
                            listOf(
                                SyncUpCreateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    lastUpdatedDate = termsVersion,
                                    policyId = "TLIFEKIDSTERMS",
                                    policyType = "TNC",
                                    policyVersion = "ACCEPTED",
                                    value = false
                                ),
                                SyncUpCreateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    lastUpdatedDate = termsVersion,
                                    policyId = "TLIFEKIDSICN",
                                    policyType = "CONSENT",
                                    policyVersion = "ACCEPTED",
                                    value = false
                                ),
                                SyncUpCreateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    lastUpdatedDate = consentVersion,
                                    policyId = "TERMS",
                                    policyType = "TNC",
                                    policyVersion = "ACCEPTED",
                                    value = false
                                ),
                                SyncUpCreateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    lastUpdatedDate = consentVersion,
                                    policyId = "ICN",
                                    policyType = "CONSENT",
                                    policyVersion = "ACCEPTED",
                                    value = false
                                )
                            )


                        val listMaybe = listOf(
                            SyncUpCreateUserProfileRequest.ProfileList.PrivacyProfile(
                                privacyProfile, "SERVICE_ID", "SYNCUP_KIDSWATCH"
                            )

                        )


                        // If no profile is stored, userProfile is null and the create request is
                        // sent without one. The entered mobileNumber fills communicationMsisdn,
                        // msisdn and preferredMsisdn.
                        val userProfile = userProfileData?.let { profile ->
                            val userProfile = profile.profile.userProfile
                            SyncUpCreateUserProfileRequest.ProfileList.UserProfile(
                                userID = userProfile?.userID,
                                participantKey = userProfile?.participantKey,
                                communicationMsisdn = mobileNumber,
                                accessType = userProfile?.accessType,
                                firstName = userProfile?.firstName,
                                lastName = userProfile?.lastName,
                                mob = userProfile?.mob,
                                dob = userProfile?.dob,
                                email = userProfile?.email,
                                msisdn = mobileNumber,
                                countryCode = countryCode,
                                avatarUrl = userProfile?.avatarUrl,
                                locale = Locale(
                                    "en", "US", "US", "America/Los_Angeles"
                                ),
                                lastLogin = Date(),
                                updatedOn = userProfile?.modifiedDateTime,
                                preferredMsisdn = mobileNumber,
                                unionToken = userProfile?.unionToken,
                            )
                        }

                        val applicationProfile =
                            SyncUpCreateUserProfileRequest.ProfileList.ApplicationProfile(
                                serviceId = "SERVICE_ID",
                                serviceType = "SYNCUP_KIDSWATCH",
                                preferences = SyncUpCreateUserProfileRequest.ProfileList.Preferences(
                                    tncVersion = null,
                                    locale = null,
                                    serviceApns = null,
                                    notificationPreferences = SyncUpCreateUserProfileRequest.ProfileList.NotificationPrefrences()
                                )


                            )
                        appProfiles.add(applicationProfile)


                        val profileList = SyncUpCreateUserProfileRequest.ProfileList(
                            privacyProfile = listMaybe,
                            userProfile = userProfile,
                            applicationProfile = appProfiles,
                            serviceProfile = profile
                        )


                        val status = SyncUpCreateUserProfileRequest.ExecutionResults.ProfileStatus(
                            tuesdays = SyncUpCreateUserProfileRequest.ExecutionResults.ExecutionRequests.tuesdays,
                            fileReader = false,
                            IAM = SyncUpCreateUserProfileRequest.ExecutionResults.ExecutionRequests.IAM
                        )


                        val execution =
                            SyncUpCreateUserProfileRequest.ExecutionResults.ExecutionRequests(

                                profileStatus = status
                            )

                        val carrierofVessel = SyncUpCreateUserProfileRequest(
                            profileList = profileList, profileBase64 = profileImage,
                            executionResults = execution
                        )

                        // Request and Response
                        viewModelScope.launch {

                            // Both requests run in viewModelScope, so they are cancelled if the
                            // ViewModel is cleared before they finish.
                            this.createUserProfileRequest(carrierofVessel, this@CreateUserProfileViewModel, activity)
                        }
                    }

                    ON_PROFILE_UPDATE, ON_TERMS_ACCEPT -> {

                        updateState { it.updateUserProfileState() }
                        // Create Privacy profile


                        val privacyProfile =
                            listOf(
                                SyncUpUpdateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    lastUpdatedDate = termsVersion,
                                    policyId = "TLIFEKIDSTERMS",
                                    policyType = "TNC",
                                    policyVersion = "ACCEPTED",
                                    value = false
                                ),
                                SyncUpUpdateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    lastUpdatedDate = termsVersion,
                                    policyId = "TLIFEKIDSICN",
                                    policyType = "CONSENT",
                                    policyVersion = "ACCEPTED",
                                    value = false
                                ),
                                SyncUpUpdateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    lastUpdatedDate = consentVersion,
                                    policyId = "TERMS",
                                    policyType = "TNC",
                                    policyVersion = "ACCEPTED",
                                    value = false
                                ),
                                SyncUpUpdateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    lastUpdatedDate = consentVersion,
                                    policyId = "ICN",
                                    policyType = "CONSENT",
                                    policyVersion = "ACCEPTED",
                                    value = false
                                )
                            )

                        // Create Profile list
                        val listMaybe = listOf(
                            SyncUpUpdateUserProfileRequest.ProfileList.PrivacyProfile(
                                privacyProfile, "SERVICE_ID", "SYNCUP_KIDSWATCH"
                            )

                        )

                        // Update user profile
                        val userUpdate =
                            if (!profileImage.isNullOrEmpty() && userProfileData != null) {
                                // User fields are sent only together with a new image. Without an
                                // image this stays null and the update carries only privacy data.
                                // communicationMsisdn comes from the msisdn field (set in init or
                                // by UpdateMobileNumber), not from the mobileNumber argument.
                                SyncUpUpdateUserProfileRequest.ProfileList.UserProfile(
                                    communicationMsisdn = msisdn,
                                    countryCode = countryCode,
                                    avatarUrl = userProfileData.profile.userProfile?.avatarUrl,
                                    msisdn = mobileNumber,
                                    preferredMsisdn = mobileNumber
                                )
                            } else {
                                null
                            }


                        // Profile List
                        val listsOnly = SyncUpUpdateUserProfileRequest.ProfileList(
                            privacyProfile = listMaybe,
                            userProfile = userUpdate
                        )


                        // Profile image
                        val base64Enc = if (profileImage.isNullOrEmpty()) {
                            // An empty image string is sent as null, never as "".
                            null
                        } else {
                            profileImage
                        }

                        val eligibilityProfileExecutionScope =
                            SyncUpUpdateUserProfileRequest.ExecutionResults.ExecutionScope(
                                serviceType = "SYNCUP_KIDSWATCH",
                                executionScope = "PrivacyProfile"
                            )

                        executionScopes.add(eligibilityProfileExecutionScope)
                        val profileStatus =
                            SyncUpUpdateUserProfileRequest.ExecutionResults.ProfileStatus(
                                tuesdays = SyncUpUpdateUserProfileRequest.ExecutionResults.ExecutionRequests.tuesdays,
                                fileReader = true,
                                IAM = SyncUpUpdateUserProfileRequest.ExecutionResults.ExecutionRequests.IAM
                            )

                        // The PrivacyProfile execution scope is attached only when no image is
                        // sent. With an image, scope is null.
                        val executionRequests =
                            SyncUpUpdateUserProfileRequest.ExecutionResults.ExecutionRequests(
                                profileStatus = profileStatus,
                                scope = if (profileImage.isNullOrEmpty()) executionScopes else null
                            )

                        val request = SyncUpUpdateUserProfileRequest(
                            profileList = listsOnly,
                            profileBase64 = base64Enc,
                            executionResults = executionRequests
                        )

                        // Request and Response
                        viewModelScope.launch {

                            this@CreateUserProfileViewModel.updateUserProfileRequest(request,this@CreateUserProfileViewModel, activity)
                        }

                    }

                    else -> {}
                }
            }
        }
    }


    /**
     * Returns true only when the stored profile has at least one SYNCUP_KIDSWATCH eligibility
     * entry with eligible == true. A missing profile, service profile or list counts as 0, which
     * means not eligible. The profile is read again on every call.
     */
    private fun hasSyncUpEligibility(): Boolean {

        val profile =
            authServiceProvider.getUserProfile()

        val eligibilityProfile =
            profile?.profile?.serviceProfile?.eligibilityProfile?.filter {
                it.serviceType == "SYNCUP_KIDSWATCH" && it.eligible == true
            }?.size ?: 0

        return eligibilityProfile > 0
    }

    private fun sendTrackingEvent(
        eventName: String?,
        action: String?,
        label: String?,
        screenName: String?,
        clickToAction: String?,
        pageView: String?,
        subsection: String?,
        subcategory: String?,
        context: HashMap<String, String>
    ) {


        // action, label, screen_name and sub_section are put even when null. click_to_action,
        // page_view and sub_category are added only when non-empty.
        val attributes: HashMap<String, Any?> = hashMapOf(
            "action" to action,
            "label" to label,
            "channel" to "Connect",
            "screen_name" to screenName,
            "sub_section" to subsection,
            "event_version" to 2
        )



        clickToAction?.let {

            if (clickToAction.isNotEmpty()) {
                attributes["click_to_action"] = clickToAction
            }
        }

        pageView?.let {
            if (pageView.isNotEmpty()) {
                attributes["page_view"] = pageView
            }
        }



        subcategory?.let {
            if (subcategory.isNotEmpty()) {
                attributes["sub_category"] = subcategory
            }
        }
        // context is applied last, so any of its keys override attributes of the same name set
        // above.
        attributes.putAll(context)

        trackEvent(
            "Watch Pairing",
            eventCategory = "Event Attribute",
            eventName = eventName,
            attributes = attributes
        )
    }


    /**
     * errorType is appended as the ERROR_TYPE query value. For example, errorType "X" gives
     * "<route>?ERROR_TYPE=X".
     */
    fun navigateToErrorScreen(errorType: String) {
        val command = NavigationBase.popUpToCurrentWithNavigate(
            route = ConnectInternalNavRoutes.GUARDIAN_INVITE_ACCEPT_ERROR_SCREEN.route + "?ERROR_TYPE=$errorType"
        )
        mNavigationManager.dispatchCommand(command)
    }

    fun navigateToNextScreen() {

        val destination =
            NavigationBase.createUserProfile.route
        mNavigationManager.navigateToRoute(destination)

    }

    override fun onEvent(event: CreateUserProfileEvent) {


        when (event) {

            is CreateUserProfileEvent.OnNextButtonClicked -> {

                var shouldUpdate = true
                // The format check runs only when b(...) returns true. The input must then be 10
                // to 30 characters, all digits. For example, "0123456789" passes, while a 9-digit
                // number or one containing '+' fails. The check reads
                // state.value.mobileNumberInput, but the value acted on below is event.mobile.
                if (b(state.value.mobileNumberInput)) {

                    val regex = "^[0-9]*$".toRegex()
                    if (state.value.mobileNumberInput.length in 10..30
                        && regex.matches(state.value.mobileNumberInput)
                    ) {
                        updateState {
                            it.validMobileNumberUpdate()
                        }

                    } else {
                        updateState {
                            it.showErrorForInvalidMobileNumber()
                        }
                        shouldUpdate = false
                    }

                }

                if (shouldUpdate) {
                    val mobileNumber = event.mobile
                    val countryCode = event.countryCode
                    val termsVersion = event.termsVersion
                    val consentVersion = event.version
                    val profileImage = event.profileImage
                    val activity = event.activity
                    if (mobileNumber.isNotBlank()) {
                        // An unchanged number on an eligible profile is submitted directly. Any
                        // other number first gets an OTP, and the screen moves to OTP
                        // verification.
                        if ((mobileNumber == event.phoneNumber) && hasSyncUpEligibility()) {
                            submitUserProfile(

                                mobileNumber,
                                countryCode,
                                activity,
                                termsVersion,
                                consentVersion,
                                profileImage,
                            )
                        } else {
                            viewModelScope.launch {
                                this@CreateUserProfileViewModel.sendOtpToMobile(this@CreateUserProfileViewModel, mobileNumber)
                            }
                            updateState { it.verifyMobileOTPUpdate() }
                        }

                    } else {
                        // A blank number shows an error snackbar instead of submitting or sending
                        // an OTP.
                        showErrorSnackBar(
                            snackBarDelegate
                        )
                    }


                    // This is tracked whenever validation did not fail, including when the number
                    // was blank.
                    sendAnalytics(
                        "User Profile Details Confirmed", "Button Click", "Next",
                        "User Profile", "1", null
                    )
                }
            }


            is CreateUserProfileEvent.UpdateMobileNumber -> {
                // This value is later sent as communicationMsisdn in the update request.
                msisdn = event.number
                updateState { it.mobileNumberUpdate(event) }

            }

            is CreateUserProfileEvent.UpdateCountryCode -> {
                val sampleCountryCode = languageService.getFormattedString(R.string.varjagScripture)
                updateState { it.countryCodeUpdate(sampleCountryCode?:"") }
            }

            is CreateUserProfileEvent.OnTermsAlreadyAccepted -> {
                // Permissions are checked only when the flow was not launched from a dynamic link.
                if (!syncUpPreference.getSyncUpInfo().isLaunchedFromDynamicLink()){
                    checkPermissions(
                    event.activity
                )
                }
            }

            is CreateUserProfileEvent.OnAcceptedConsent -> {
                sendAnalytics(
                    "Accepted Watch Terms Service Click",
                    "Button Click",
                    "Accept", "Kids Watch Terms of Service", "1",
                    "1"
                )
                updateState {
                    it.acceptedConsentUpdate(event)
                }

                // A profile is submitted here only when b(event.mobileNumber) is true, the profile
                // is eligible, and the flow was not launched from a dynamic link. Every other case
                // goes to the next screen without a request.
                if (b(event.mobileNumber) && hasSyncUpEligibility()) {
                    if (syncUpPreference.getSyncUpInfo().isLaunchedFromDynamicLink()) {
                        navigateToNextScreen()
                    }
                    else{
                        submitUserProfile(
                            event.mobileNumber,
                            event.countryCode,
                            event.activity,
                            event.termsVersion,
                            event.version,
                            event.profileImage
                        )
                    }

                }
                else{
                    navigateToNextScreen()
                }
            }

            is CreateUserProfileEvent.UpdateFirstName -> {
                firstName = null
                updateState { it.firstNameUpdate() }

            }

            is CreateUserProfileEvent.UpdateLastName -> {
                lastName = null
                updateState { it.lastNameUpdate() }

            }

            is CreateUserProfileEvent.OnDismissBottomSheet -> {


                updateState { it.dismissBottomSheetUpdate() }
                sendTrackingEvent(
                    "Kids Verify Number Close Click",
                    "Button Click",
                    "Close",
                    "User Profile",
                    "1",
                    null,
                    "All",
                    null, hashMapOf("modal_name" to "Verify Your Number")
                )

            }

            is CreateUserProfileEvent.OnLoadBottomSheet -> {
                sendTrackingEvent(
                    "Kids Verify Mobile Number Popup",
                    "Popup",
                    "Verify Your Number",
                    "User Profile", null,
                    null,
                    "All",
                    "Watch Pairing",
                    hashMapOf("modal_load" to "1", "modal_name" to "Verify Your Number")
                )
            }


            is CreateUserProfileEvent.OnVerifyButtonClicked -> {
                // Codes shorter than 6 characters are rejected, and any longer code is accepted.
                if (event.otp.length < 6) {
                    updateState {
                        it.verifyCodeTooShortError()
                    }
                } else {
                    updateState {
                        it.verifyCodeValid()
                    }

                    submitUserProfile(
                        event.mobileNumber,
                        event.countryCode,
                        event.activity,
                        event.termsVersion,
                        event.version,
                        event.otp
                    )

                }


                // The verify click is tracked whether or not the code was long enough.
                sendTrackingEvent(
                    "Kids Verify Number Click",
                    "Button Click",
                    "Verify Number",
                    "User Profile",
                    "1",
                    null,
                    "All",
                    null, hashMapOf("modal_name" to "Verify Your Number")
                )

            }


            is CreateUserProfileEvent.UpdateConfirmationCode -> {
                updateState { it.confirmationCodeUpdate(event) }

            }

            is CreateUserProfileEvent.OnResendOTPButtonClicked -> {
                viewModelScope.launch {
                    this@CreateUserProfileViewModel.sendOtpToMobile(this@CreateUserProfileViewModel, event.mobileNumber)
                }
                sendTrackingEvent(
                    "Kids Resend Code Click",
                    "Button Click",
                    "Resend Code",
                    "User Profile",
                    "1",
                    null,
                    "All",
                    null, hashMapOf("modal_load" to "1", "modal_name" to "Verify Your Number")
                )
            }

            is CreateUserProfileEvent.OnTermsAccepted -> {
                navigateToNextScreen()
            }

            is CreateUserProfileEvent.OnBackClicked -> {
                sendAnalytics(
                    "User Profile Details Back", "Button Click", "Back",
                    "User Profile", "1", null
                )
            }


            is CreateUserProfileEvent.OnCreateProfileScreenLaunchAnalyticsEvent -> {

                sendAnalytics("User Profile View", "Screen", "User Profile",
                    "User Profile", null, "1")
            }

            is CreateUserProfileEvent.OnWatchScreenLaunchAnalyticsEvent -> {
                sendAnalytics(

                    "Kids Watch Terms Service Screen", "Screen",
                    "Kids Watch Terms of Service", "Kids Watch Terms of Service", null,
                    "1"
                )
            }

            is CreateUserProfileEvent.OnEditChildImage -> {
                updateState { it.editChildImageUpdate(event) }
            }
            is CreateUserProfileEvent.OnImageSelected -> {
                updateState {
                    it.imageSelectedUpdate(event)
                }
                // The bitmap is copied before it is saved. With no bitmap, null is passed to
                // saveBitmap. The file name is always userProfileImage.png in filesDir, and
                // imagePath takes whatever saveBitmap returns.
                val bitmap = event.bitmap?.asAndroidBitmap()?.let {
                    BitmapUtils.copyBitmap(it)
                }
                imagePath = BitmapUtils.saveBitmap(event.filesDir, bitmap, "userProfileImage.png")
            }


            is CreateUserProfileEvent.RemoveMobileNumberErrorText -> {
                updateState { it.removeMobileNumberErrorUpdate() }
            }

            is CreateUserProfileEvent.RemoveConfirmationCodeErrorText -> {
                updateState { it.removeConfirmationCodeErrorUpdate() }
            }

            is CreateUserProfileEvent.RemoveErrorTextOfName -> {
                updateState { it.removeNameErrorUpdate() }
            }

        }
    }


    private fun showErrorSnackBar(
        snackBarDelegate: SnackBarDelegate
    ) {
        snackBarDelegate.showSnackBar(
            message = languageService.getFormattedString(R.string.FEATURE_MATERIALnotintroduced),
            bottomPadding = TWValues.dimens.snackBar.bottomMargin,
            showTimed = 1,
            actionDrawableId = R.drawable.ic_delete_no,
            actionDelegate = 2,
            actionText = languageService.getFormattedString(R.string.SINGAPORE_LANGUAGESubmenu)
        )
    }


    companion object {

        private const val ON_PROFILE_CREATE = "ON_PROFILE_CREATE"
        private const val ON_PROFILE_UPDATE = "ON_PROFILE_UPDATE"
        private const val ON_TERMS_ACCEPT = "ON_TERMS_ACCEPT"

    }


}
