/*
 * Defines the closed set of events for the user-profile onboarding flow: name and phone entry,
 * code verification and resend, terms and consent, image choice, analytics screen launches and
 * back navigation. Being sealed, all its subtypes are declared here, so a `when` over it can be
 * exhaustive without an else branch.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.app.Activity
import androidx.compose.ui.graphics.ImageBitmap
import androidx.navigation.NavHostController

sealed class CreateUserProfileEvent {
    /**
     * Apart from activity and confirmationCode, every field is nullable, so receivers must cope
     * with missing names, ids or number.
     */
    class OnNextButtonClicked(
        val firstName: String?,
        val activity: Activity,
        val lastName: String?,
        val firstId: Int?,
        val secondId: Int?,
        val confirmationCode: String,
        val mobileNumber: String?
    ): CreateUserProfileEvent()

    class OnVerifyButtonClicked(
        val activity: Activity,
        val firstId: Int?,
        val secondId: Int?,
        val firstName: String?,
        val lastName: String?,
        val confirmationCode: String
    ) : CreateUserProfileEvent()

    class OnResendOTPButtonClicked(
        activity: Activity,
        val mobileNumber: String?
    ): CreateUserProfileEvent()

    /**
     * A fieldless class, not an object: each construction makes a new instance and, with no equals
     * override, instances never compare equal, so match it with `is`.
     */
    class OnUpdateButtonClick : CreateUserProfileEvent()
    /**
     * activity is nullable here, unlike every other event that carries one.
     */
    class OnTermsAlreadyAccepted(
        navHostController: NavHostController,
        val activity: Activity?,
    ) : CreateUserProfileEvent()
    class OnTermsAccepted : CreateUserProfileEvent()
    class OnAcceptedConsent(
        navHostController: NavHostController,
        val activity: Activity,
        val firstId: Int?,
        val secondId: Int?,
        val firstName: String?,
        val lastName: String?,
        val confirmationCode: String
    ) : CreateUserProfileEvent()
    /**
     * Objects are single shared instances, so a `when` can match them directly without `is`.
     */
    object OnDismissBottomSheet : CreateUserProfileEvent()
    object OnVerifyMobileNumberBottomSheetDismissed : CreateUserProfileEvent()
    class UpdateConfirmationCode(val confirmationCode: String) : CreateUserProfileEvent()
    object RemoveConfirmationCodeErrorText : CreateUserProfileEvent()
    object RemoveMobileNumberErrorText : CreateUserProfileEvent()
    object OnLoadBottomSheet : CreateUserProfileEvent()
    class OnEditChildImage(val value: Boolean) : CreateUserProfileEvent()
    class OnConfirmButtonClick : CreateUserProfileEvent()
    class UpdateFirstName : CreateUserProfileEvent()
    class UpdateLastName : CreateUserProfileEvent()
    class UpdateCountryCode : CreateUserProfileEvent()
    class UpdateMobileNumber(val mobileNumber: String) : CreateUserProfileEvent()
    class RemoveErrorTextOfName : CreateUserProfileEvent()
    class OnImageSelected(val image: ImageBitmap?, val activity: Activity) : CreateUserProfileEvent()
    object OnCreateProfileScreenLaunchAnalyticsEvent : CreateUserProfileEvent()
    object OnWatchScreenLaunchAnalyticsEvent: CreateUserProfileEvent()
    object OnBackClicked : CreateUserProfileEvent()
}
