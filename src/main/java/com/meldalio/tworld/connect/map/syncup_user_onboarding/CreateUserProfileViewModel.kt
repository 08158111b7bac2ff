/*
 * Builds and submits the user's watch-service profile during pairing, from the signed-in profile
 * that AuthServiceProvider returns at construction. onEvent turns each UI event into state
 * updates, analytics, navigation, one-time-code sends or a profile submission. submitUserProfile
 * chooses between a create request and an update request by checking whether the stored profile
 * already has an eligible SYNCUP_KIDSWATCH service entry, then sends it in viewModelScope through
 * createUserProfileFlow or updateUserProfileBlock. Mutable fields such as msisdn, firstName and
 * imagePath are shared with the state mappers that are built from this view model. A usual path is
 * OnNextButtonClicked, then a code send, then OnVerifyButtonClicked, which submits the profile.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.terms.TermsDocument
import kotlin.jvm.internal.Ref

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
 * Hilt supplies every constructor argument. BaseViewModel is typed with this screen's event and UI
 * state classes and receives the analytics helper, and createInitialState gives it its starting
 * state.
 */
@HiltViewModel
class CreateUserProfileViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    val mNavigationManager: NavigationManager,
    internal val languageService: LanguageService,
    internal val pairingInteractor: PairingInteractor,
    internal val authServiceProvider: AuthServiceProvider,
    internal val snackBarDelegate: SnackBarDelegate,
    private val iCorePreference: ICorePreference,
    internal val profileSettingInteractor: ProfileSettingInteractor,
    internal val syncUpPreference: ISyncUpPreference,
    internal val connectivityUtils: ConnectivityUtils
) : BaseViewModel<CreateUserProfileEvent, CreateUserProfileUIState>(mAnalyticsHelper) {


    /**
     * The name fields and userId are copied from the stored profile in init. UpdateFirstName and
     * UpdateLastName reset the matching field to null.
     */
    var firstName: String? = null
    internal var lastName: String? = null
    /**
     * Holds a digits-only number after init, but UpdateMobileNumber later stores the typed value
     * as is. OnAcceptedConsent checks this field to decide whether to submit. Update requests send
     * it as communicationMsisdn.
     */
    internal var msisdn: String? = null
    internal var userId: String? = null
    internal var tlifeKidsTermsDetail: PrivacyProfileDetail? = null
    internal var kidsTermsDocuments: MutableList<TermsDocument> = arrayListOf()
    internal var termsDocuments: MutableList<TermsDocument> = arrayListOf()
    /**
     * Replaced with a new one-element list on each create request, so entries never pile up across
     * submissions.
     */
    private var appProfiles = arrayListOf<SyncUpCreateUserProfileRequest.ProfileList.ApplicationProfile>()
    /**
     * Replaced on each update request. It is attached to the request only when no profile image
     * string was passed.
     */
    private var executionScopes = arrayListOf<SyncUpUpdateUserProfileRequest.ExecutionResults.ExecutionScope>()
    internal var userProfileData: UserProfileData? = null
    /**
     * Starts as an empty string. OnImageSelected sets it to whatever BitmapUtils.saveBitmap
     * returns.
     */
    internal var imagePath: String? = ""

    /**
     * The profile is read before msisdn is resolved, and msisdn is resolved before the state
     * mapper is built from this view model. The name and user id fields are filled only after that
     * mapper call.
     */
    init {
        userProfileData = authServiceProvider.getUserProfile()
        // Prefer the communication number, fall back to the MSISDN; strips a leading '+' and all non-digits
        msisdn = userProfileData?.profile?.userProfile?.communicationMsisdn?.takeIf { it.isNotEmpty() }?.replace(
            "^(\\+)|\\D+".toRegex(), ""
        )?.trim()
            ?: run {
                // The fallback runs only when the communication number is null or empty. For
                // example, a stored msisdn of "+49 123-45" becomes "4912345". If both numbers are
                // null or empty, msisdn ends as "".
                userProfileData?.profile?.userProfile?.msisdn?.takeIf { it.isNotEmpty() }?.replace(
                    "^(\\+)|\\D+".toRegex(), ""
                )?.trim()
            }
            ?: run {
                ""
            }

        updateState(UserProfileUIStateMapper(this))
        firstName = userProfileData?.profile?.userProfile?.firstName
        lastName = userProfileData?.profile?.userProfile?.lastName
        userId = userProfileData?.profile?.userProfile?.userID
    }

    /**
     * A default-constructed state is the starting point before init applies the profile mapper.
     */
    override fun createInitialState(): CreateUserProfileUIState {
        return CreateUserProfileUIState()
    }

    /**
     * Wraps sendTrackingEvent with subsection "Kids", subcategory "Watch Pairing" and an empty
     * context map, so callers pass only the six per-event values.
     */
    internal fun sendAnalytics(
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

    /**
     * Picks one of three ProfileNavigationTask modes, checked in order, and runs the task on the
     * UI thread. Mode 0 applies on Android 13 or later when notification permission is missing and
     * terms are not accepted. Mode 1 applies when either location permission is missing and the
     * user is not logged in. Mode 2 covers everything else. For example, a device below API 33
     * with both location permissions granted gets mode 2.
     */
    fun checkPermissions(
        activity: Activity

    ) {
        // The SDK check comes first and short-circuits, so POST_NOTIFICATIONS is queried only on
        // API 33 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED && !iCorePreference.isTermsAccepted()
        ) {
            activity.runOnUiThread { ProfileNavigationTask(this, 0).apply { run() } }
        } else if ((ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) && !iCorePreference.isLoggedIn()
        ) {
            activity.runOnUiThread { ProfileNavigationTask(this, 1).apply { run() } }
        } else {
            activity.runOnUiThread { ProfileNavigationTask(this, 2).apply { run() } }
        }

    }

    /**
     * Nothing is sent when mobileNumber or countryCode is null. At each call site in this class,
     * profileImage receives the event's confirmationCode, so that string is what ends up in
     * msisdnOtp.
     */
    fun submitUserProfile(
        mobileNumber: String?,
        countryCode: String?,
        activity: Activity,
        termsVersion: Int?,
        consentVersion: Int?,
        profileImage: String?

    ) {
        // The create path is taken when no eligible SYNCUP_KIDSWATCH entry exists. Otherwise the
        // update path is used.
        val onProfileEvent = if (!hasSyncUpEligibility()) {
            ON_PROFILE_CREATE
        } else {
            ON_PROFILE_UPDATE
        }

        mobileNumber?.let {
            countryCode?.let {

                // This local re-reads the profile and shadows the field of the same name. The
                // update branch's null check and avatarUrl also use this fresh copy.
                val userProfileData = authServiceProvider.getUserProfile()


                when (onProfileEvent) {
                    ON_PROFILE_CREATE -> {
                        // The started state is set synchronously, before the network call is
                        // launched.
                        updateState(CreateUserProfileStarted)
                        val profile = SyncUpCreateUserProfileRequest.ProfileList.ServiceProfile(null)

                        // Lists four accepted, non-mandatory privacy entries. The two TLIFEKIDS
                        // entries carry termsVersion and TERMS/ICN carry consentVersion. For
                        // example, termsVersion 3 and consentVersion 5 give versions 3, 3, 5, 5.
                        val privacyProfile =
                            listOf(
                                SyncUpCreateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    category = "TLIFEKIDSTERMS",
                                    type = "TNC",
                                    version = termsVersion,
                                    status = "ACCEPTED",
                                    mandatory = false
                                ),
                                SyncUpCreateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    category = "TLIFEKIDSICN",
                                    type = "CONSENT",
                                    version = termsVersion,
                                    status = "ACCEPTED",
                                    mandatory = false
                                ),
                                SyncUpCreateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    category = "TERMS",
                                    type = "TNC",
                                    version = consentVersion,
                                    status = "ACCEPTED",
                                    mandatory = false
                                ),
                                SyncUpCreateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    category = "ICN",
                                    type = "CONSENT",
                                    version = consentVersion,
                                    status = "ACCEPTED",
                                    mandatory = false
                                )
                            )


                        // All four entries are grouped under a single PrivacyProfile scoped by
                        // SERVICE_ID to SYNCUP_KIDSWATCH.
                        val listMaybe = listOf(
                            SyncUpCreateUserProfileRequest.ProfileList.PrivacyProfile(
                                privacyProfile, "SERVICE_ID", "SYNCUP_KIDSWATCH"
                            )

                        )


                        // Stays null when no stored profile exists. Otherwise the stored fields
                        // are copied, and the passed mobileNumber goes into communicationMsisdn,
                        // msisdn and registeredMSISDN. Locale is fixed to en/US with the Los
                        // Angeles time zone, and createdDateTime is the current time.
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
                                createdDateTime = Date(),
                                modifiedDateTime = userProfile?.modifiedDateTime,
                                registeredMSISDN = mobileNumber,
                                unionToken = userProfile?.unionToken,
                            )
                        }

                        // The application profile carries default notification preferences under
                        // the same service scope as the privacy profile.
                        val applicationProfile =
                            SyncUpCreateUserProfileRequest.ProfileList.ApplicationProfile(
                                preferencesScope = "SERVICE_ID",
                                preferenceType = "SYNCUP_KIDSWATCH",
                                preferences = SyncUpCreateUserProfileRequest.ProfileList.Preferences(
                                    notificationPrefrences = SyncUpCreateUserProfileRequest.ProfileList.NotificationPrefrences()
                                )


                            )
                        appProfiles = arrayListOf(applicationProfile)


                        val profileList = SyncUpCreateUserProfileRequest.ProfileList(
                            privacyProfile = listMaybe,
                            userProfile = userProfile,
                            applicationProfile = appProfiles,
                            serviceProfile = profile
                        )


                        // The create path sends syncUP = false, while the update path sends true.
                        // tuesdays and iAM come from ExecutionRequests constants.
                        val status = SyncUpCreateUserProfileRequest.ExecutionResults.ProfileStatus(
                            tuesdays = SyncUpCreateUserProfileRequest.ExecutionResults.ExecutionRequests.tuesdays,
                            syncUP = false,
                            iAM = SyncUpCreateUserProfileRequest.ExecutionResults.ExecutionRequests.iAM
                        )


                        val execution =
                            SyncUpCreateUserProfileRequest.ExecutionResults.ExecutionRequests(

                                profileStatus = status
                            )

                        // msisdnOtp receives profileImage, or "" when it is null, so the create
                        // request never carries null there.
                        val carrierofVessel = SyncUpCreateUserProfileRequest(
                            profile = profileList, msisdnOtp = profileImage.orEmpty(),
                            executionRequests = execution
                        )

                        // Request and Response
                        viewModelScope.launch {

                            // The request runs on viewModelScope and is cancelled if the view
                            // model is cleared before it finishes.
                            createUserProfileFlow(carrierofVessel, activity)
                        }
                    }

                    // Sends the same four privacy entries in update form. Whether user details and
                    // an execution scope go with them depends on whether profileImage is empty.
                    ON_PROFILE_UPDATE, ON_TERMS_ACCEPT -> {

                        updateState(UpdateUserProfileStarted)
                        // Create Privacy profile


                        val privacyProfile =
                            listOf(
                                SyncUpUpdateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    category = "TLIFEKIDSTERMS",
                                    type = "TNC",
                                    version = termsVersion,
                                    status = "ACCEPTED",
                                    mandatory = false
                                ),
                                SyncUpUpdateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    category = "TLIFEKIDSICN",
                                    type = "CONSENT",
                                    version = termsVersion,
                                    status = "ACCEPTED",
                                    mandatory = false
                                ),
                                SyncUpUpdateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    category = "TERMS",
                                    type = "TNC",
                                    version = consentVersion,
                                    status = "ACCEPTED",
                                    mandatory = false
                                ),
                                SyncUpUpdateUserProfileRequest.ProfileList.PrivacyProfile.PrivacyProfileDetail(
                                    category = "ICN",
                                    type = "CONSENT",
                                    version = consentVersion,
                                    status = "ACCEPTED",
                                    mandatory = false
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
                                // Built only when profileImage is non-empty and a stored profile
                                // exists. communicationMsisdn comes from the msisdn field, while
                                // msisdn and registeredMSISDN use the mobileNumber argument.
                                SyncUpUpdateUserProfileRequest.ProfileList.UserProfile(
                                    communicationMsisdn = msisdn,
                                    countryCode = countryCode,
                                    avatarUrl = userProfileData.profile.userProfile?.avatarUrl,
                                    msisdn = mobileNumber,
                                    registeredMSISDN = mobileNumber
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
                            // An empty or null profileImage becomes null here, whereas the create
                            // path sends "" in that case.
                            null
                        } else {
                            profileImage
                        }

                        // This scope limits the update to the privacy profile. It is used only
                        // when no profileImage is given.
                        val eligibilityProfileExecutionScope =
                            SyncUpUpdateUserProfileRequest.ExecutionResults.ExecutionScope(
                                product = "SYNCUP_KIDSWATCH",
                                subProduct = "PrivacyProfile"
                            )

                        executionScopes = arrayListOf(eligibilityProfileExecutionScope)
                        val profileStatus =
                            SyncUpUpdateUserProfileRequest.ExecutionResults.ProfileStatus(
                                tuesdays = SyncUpUpdateUserProfileRequest.ExecutionResults.ExecutionRequests.tuesdays,
                                syncUP = true,
                                iAM = SyncUpUpdateUserProfileRequest.ExecutionResults.ExecutionRequests.iAM
                            )

                        // For example, OnAcceptedConsent with an empty confirmationCode gives
                        // userProfile = null, msisdnOtp = null and an execution scope of
                        // PrivacyProfile. A six-digit code gives user details, that code and no
                        // scope.
                        val executionRequests =
                            SyncUpUpdateUserProfileRequest.ExecutionResults.ExecutionRequests(
                                profileStatus = profileStatus,
                                executionScope = if (profileImage.isNullOrEmpty()) executionScopes else null
                            )

                        val request = SyncUpUpdateUserProfileRequest(
                            profile = listsOnly,
                            msisdnOtp = base64Enc,
                            executionRequests = executionRequests
                        )

                        // Request and Response
                        viewModelScope.launch {

                            // The started state was already set above, so the UI shows progress
                            // while this coroutine runs.
                            updateUserProfileBlock(request, activity)
                        }

                    }

                    else -> {}
                }
            }
        }
    }


    /**
     * Re-reads the profile on each call, so the result follows the provider's current data. An
     * entry counts only if serviceType matches exactly and eligible is true, so a null eligible is
     * excluded. A missing profile or list yields 0, which means false.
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

    /**
     * Builds the analytics map and sends it via trackEvent under category "Event Attribute" and
     * action "Watch Pairing".
     */
    internal fun sendTrackingEvent(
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


        // These keys are always present, even when their value is null. event_version is stored as
        // the integer 2, not a string.
        val attributes: HashMap<String, Any?> = hashMapOf(
            "action" to action,
            "label" to label,
            "channel" to "Connect",
            "screen_name" to screenName,
            "sub_section" to subsection,
            "event_version" to 2
        )



        // Optional keys are added only when the value is non-null and non-empty. For example,
        // clickToAction "1" adds click_to_action, while "" adds nothing.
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
        // The context map is merged last, so any context key with the same name replaces an
        // attribute set above.
        attributes.putAll(context)

        trackEvent(
            category = "Event Attribute",
            action = "Watch Pairing",
            name = eventName.orEmpty(),
            props = attributes
        )
    }


    /**
     * Adds the error type as a query parameter. For example, errorType "X" gives the error screen
     * route followed by "?ERROR_TYPE=X". The command pops up to the current destination before
     * navigating.
     */
    fun navigateToErrorScreen(errorType: String) {
        val command = NavigationBase.popUpToCurrentWithNavigate(
            route = ConnectInternalNavRoutes.GUARDIAN_INVITE_ACCEPT_ERROR_SCREEN.route + "?ERROR_TYPE=$errorType"
        )
        mNavigationManager.dispatchCommand(command)
    }

    /**
     * Navigates by route through the navigation manager, with no pop-up behaviour.
     */
    fun navigateToNextScreen() {

        val destination =
            NavigationBase.createUserProfile.route
        mNavigationManager.navigateToRoute(destination)

    }

    /**
     * Dispatches each event type. Several branches change state first and then send analytics, so
     * the tracking call happens even when the action itself is skipped.
     */
    override fun onEvent(event: CreateUserProfileEvent) {


        when (event) {

            is CreateUserProfileEvent.OnNextButtonClicked -> {

                // Becomes false only when a typed number fails the format check. That stops both
                // the submission and the analytics below.
                var shouldUpdate = true
                // The format check runs only when a number was typed. The input must then be 10
                // to 30 characters, all digits. For example, "0123456789" passes, while a 9-digit
                // number or one containing '+' fails. The check reads
                // state.value.mobileNumberInput, but the value acted on below is event.mobileNumber.
                if (state.value.mobileNumberInput.isNotEmpty()) {

                    val regex = "^[0-9]*$".toRegex()
                    if (state.value.mobileNumberInput.length in 10..30
                        && regex.matches(state.value.mobileNumberInput)
                    ) {
                        updateState(ClearInvalidMobileNumberError)

                    } else {
                        updateState(ShowInvalidMobileNumberError)
                        shouldUpdate = false
                    }

                }

                if (shouldUpdate) {
                    // A null number becomes "", which the blank check below sends to the error
                    // snackbar.
                    val mobileNumber = event.mobileNumber.orEmpty()
                    val countryCode = state.value.countryCode
                    val termsVersion = event.firstId
                    val consentVersion = event.secondId
                    val profileImage = event.confirmationCode
                    val activity = event.activity
                    if (mobileNumber.isNotBlank()) {
                        // The one-time-code step is skipped only when the number is unchanged from
                        // initialMobileNumber and the profile is already eligible. Any other
                        // non-blank number sends a code first.
                        if ((mobileNumber == state.value.initialMobileNumber) && hasSyncUpEligibility()) {
                            submitUserProfile(

                                mobileNumber,
                                countryCode,
                                activity,
                                termsVersion,
                                consentVersion,
                                profileImage,
                            )
                        } else {
                            // The code send runs in the background, and the verify state is set
                            // right away without waiting for it.
                            viewModelScope.launch {
                                sendOTPToMobile(mobileNumber)
                            }
                            updateState(CreateUserProfileViewModelVerifyMobileOtp)
                        }

                    } else {
                        showErrorSnackBar(
                            snackBarDelegate
                        )
                    }


                    // Sent for any number that passed the format check, including blank ones that
                    // only show the snackbar.
                    sendAnalytics(
                        "User Profile Details Confirmed", "Button Click", "Next",
                        "User Profile", "1", null
                    )
                }
            }


            is CreateUserProfileEvent.UpdateMobileNumber -> {
                // The raw event value is stored without the digit stripping that init applies.
                msisdn = event.mobileNumber
                updateState(UpdateMobileNumberUIState(event))

            }

            is CreateUserProfileEvent.UpdateCountryCode -> {
                // The event's own payload is not read. The country code comes from a localized
                // string resource, wrapped in a Ref.ObjectRef for CountryCodeUIState.
                val sampleCountryCode = languageService.getFormattedString(R.string.varjagScripture)
                updateState(CountryCodeUIState(Ref.ObjectRef<String?>().apply { element = sampleCountryCode }))
            }

            is CreateUserProfileEvent.OnTermsAlreadyAccepted -> {
                // Permissions are checked only when the flow was not started from a dynamic link
                // and the event carries a non-null activity.
                if (!syncUpPreference.getDynamicLinkData().isLaunchedFromDynamicLink){
                    event.activity?.let { checkPermissions(it) }
                }
            }

            is CreateUserProfileEvent.OnAcceptedConsent -> {
                sendAnalytics(
                    "Accepted Watch Terms Service Click",
                    "Button Click",
                    "Accept", "Kids Watch Terms of Service", "1",
                    "1"
                )
                // The consent state is applied before the submit-or-navigate decision below.
                updateState(AcceptedConsentUIState(event))

                // A profile is submitted here only when the stored number is not empty, the profile
                // is eligible, and the flow was not launched from a dynamic link. Every other case
                // goes to the next screen without a request.
                if (!msisdn.isNullOrEmpty() && hasSyncUpEligibility()) {
                    if (syncUpPreference.getDynamicLinkData().isLaunchedFromDynamicLink) {
                        navigateToNextScreen()
                    }
                    else{
                        submitUserProfile(
                            msisdn,
                            state.value.countryCode,
                            event.activity,
                            event.firstId,
                            event.secondId,
                            event.confirmationCode
                        )
                    }

                }
                else{
                    navigateToNextScreen()
                }
            }

            is CreateUserProfileEvent.UpdateFirstName -> {
                firstName = null
                updateState(FirstNameUIState(this))

            }

            is CreateUserProfileEvent.UpdateLastName -> {
                lastName = null
                updateState(LastNameUIState(this))

            }

            is CreateUserProfileEvent.OnDismissBottomSheet, CreateUserProfileEvent.OnVerifyMobileNumberBottomSheetDismissed -> {


                // Both dismissal events hide the sheet and report the same close click.
                updateState(OnEventDismissSheet)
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
                // Codes shorter than six characters only set the error flag and do not submit. For
                // example, "12345" shows the error, while "123456" hides the sheet and submits.
                // The tracking call below runs in both cases.
                if (event.confirmationCode.length < 6) {
                    updateState {
                        it.copy(showError = true)
                    }
                } else {
                    updateState(OnEventHideSheet)

                    // Submits with state.value.mobileNumber rather than the msisdn field.
                    submitUserProfile(
                        state.value.mobileNumber,
                        state.value.countryCode,
                        event.activity,
                        event.firstId,
                        event.secondId,
                        event.confirmationCode
                    )

                }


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
                updateState(OnEventUpdateConfirmationCode(event))

            }

            is CreateUserProfileEvent.OnResendOTPButtonClicked -> {
                // Resending uses the number carried by the event, not the stored msisdn.
                viewModelScope.launch {
                    sendOTPToMobile(event.mobileNumber)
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
                // Moves on without sending any request.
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
                updateState(OnReceivedEditChildImage(event))
            }
            is CreateUserProfileEvent.OnImageSelected -> {
                updateState(OnReceivedImageSelected(event))
                // The image is copied before saving. When the event has no image, bitmap is null
                // and is still passed to saveBitmap.
                val bitmap = event.image?.asAndroidBitmap()?.let {
                    BitmapUtils.copyBitmap(it)
                }
                imagePath = BitmapUtils.saveBitmap(event.activity, bitmap, "userProfileImage.png")
            }


            is CreateUserProfileEvent.RemoveMobileNumberErrorText -> {
                updateState(ClearInvalidMobileNumberError)
            }

            is CreateUserProfileEvent.RemoveConfirmationCodeErrorText -> {
                // Only the confirmation code error flag is cleared. Other state fields are kept
                // through copy.
                updateState { it.copy(showError = false) }
            }

            is CreateUserProfileEvent.RemoveErrorTextOfName -> {
                // Applies the same state update as clearing the mobile number error.
                updateState(ClearInvalidMobileNumberError)
            }

            is CreateUserProfileEvent.OnConfirmButtonClick, is CreateUserProfileEvent.OnUpdateButtonClick -> {}

        }
    }


    /**
     * The message and action label come from localized resources. The snackbar type and tint
     * values are passed as plain integers.
     */
    internal fun showErrorSnackBar(
        snackBarDelegate: SnackBarDelegate
    ) {
        snackBarDelegate.showSnackBar(
            message = languageService.getFormattedString(R.string.FEATURE_MATERIALnotintroduced),
            additionalBottomPadding = TWValues.dimens.snackBar,
            snackBarType = 1,
            leftIconRes = R.drawable.ic_delete_no,
            leftIconTintType = 2,
            actionLabel = languageService.getFormattedString(R.string.SINGAPORE_LANGUAGESubmenu)
        )
    }


    /**
     * These string keys select the branch in submitUserProfile's when expression.
     */
    companion object {

        private const val ON_PROFILE_CREATE = "ON_PROFILE_CREATE"
        private const val ON_PROFILE_UPDATE = "ON_PROFILE_UPDATE"
        private const val ON_TERMS_ACCEPT = "ON_TERMS_ACCEPT"

    }


}
