package com.meldalio.tworld.connect.map.syncup_user_onboarding

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.ui.graphics.ImageBitmap

/**
 * State of the SyncUp user profile flow: the profile fields, the mobile number and its OTP
 * sheet, the terms versions and the profile image. Sheets start hidden and nothing is loading.
 */
@OptIn(ExperimentalMaterial3Api::class)
data class CreateUserProfileUIState(
    val isLoading: Boolean = false,
    val firstName: String? = null,
    val lastName: String? = null,
    val userId: String? = null,
    val accountId: String? = null,
    val deviceId: Int? = null,
    val deviceName: Int? = null,
    val relationship: String = "",
    val msisdn: String? = null,
    val password: String? = null,
    val email: String? = null,
    val dateOfBirth: String? = null,
    val mobileNumber: String? = null,
    val initialMobileNumber: String? = null,
    val mobileNumberInput: String = "",
    val phoneNumber: String? = null,
    val countryCode: String? = null,
    val isMobileNumberEmpty: Boolean = false,
    val isMobileNumberInvalid: Boolean = false,
    val showErrorMessage: Boolean = false,
    val showError: Boolean = false,
    val confirmationCode: String = "",
    val otp: String = "",
    val otpCode: String? = null,
    val verifyStep: Int? = null,
    val attempt: Int? = null,
    val sheetState: SheetValue = SheetValue.Hidden,
    val sheetValue: SheetValue = SheetValue.Hidden,
    val verifyMobileNumberSheetValue: SheetValue = SheetValue.Hidden,
    val showBottomSheet: Boolean = false,
    val showConfirmationSheet: Boolean = false,
    val showFlagView: Boolean = false,
    val url: String? = null,
    val termsUrl: String? = null,
    val termsVersion: Int? = null,
    val termsDocumentVersion: Int? = null,
    val kidsTermsUrl: String? = null,
    val kidsTermsVersion: Int? = null,
    val isTermsDocumentsListAvailable: Boolean = false,
    val isTermsAlreadyAccepted: Boolean = false,
    val generalTermsAccepted: Boolean = false,
    val profileCreated: Boolean = false,
    val userImageURL: String? = null,
    val profileImageUrl: String? = null,
    val watchModelType: Boolean? = null,
    val selectedImage: ImageBitmap? = null,
    val childImage: ImageBitmap? = null,
    val childEditImage: Boolean? = null,
    val isImagePickerVisible: Boolean = false,
    val isImageEditDisabled: Boolean? = null
)
