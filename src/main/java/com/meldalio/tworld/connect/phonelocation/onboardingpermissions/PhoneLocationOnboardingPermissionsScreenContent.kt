package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

import android.Manifest
import android.os.Build

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.permission.requestPermission

/**
 * Composes the permission content, then permission requests and dialogs, each driven by its own
 * uiState flag. The blocks are independent, so several can be active at once. Results and clicks
 * return only through handleEvent.
 */
@Composable
fun PhoneLocationOnboardingPermissionsScreen(
    viewModel: PhoneLocationOnboardingPermissionsViewModel?,
    uiState: PhoneLocationOnboardingPermissionsState,
    handleEvent: (event: PhoneLocationOnboardingPermissionsEvent) -> Unit
) {

    Content(viewModel, uiState, handleEvent)

    // The request is composed only while this flag is true. Its result map is forwarded unchanged
    // as OnLocationPermissionResult.
    if (uiState.locationPermissionAsked) {
        val resultCallback: (Map<String, Boolean>) -> Unit = { result ->
            handleEvent(PhoneLocationOnboardingPermissionsEvent.OnLocationPermissionResult(result))
        }
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, resultCallback)
    }

    // Background location and activity recognition are runtime permissions only from Android 10 (Q) on
    if (uiState.bgLocationPermissionAsked
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    ) {
        val callbackFun: (Map<String, Boolean>) -> Unit = { result ->
            handleEvent(PhoneLocationOnboardingPermissionsEvent.OnBackgroundLocationPermissionResult(result))
        }
        requestPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION, callbackFun)
    }

    // Same Android 10 check as above. On older versions this flag does nothing here, so
    // OnPhysicalActivityPermissionResult is never sent from this screen.
    if (uiState.physicalActivityPermissionAsked
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val callbackFun: (Map<String, Boolean>) -> Unit = { result ->
            handleEvent(PhoneLocationOnboardingPermissionsEvent.OnPhysicalActivityPermissionResult(result))
        }
        requestPermission(Manifest.permission.ACTIVITY_RECOGNITION, callbackFun)
    }

    // Confirm, cancel and close are reported as three separate events. The dialog stays shown
    // until the state clears this flag.
    if (uiState.showBGLocationInfoDialog) {
        // The language service is read inside the branch, so it is only looked up while this
        // dialog is composed.
        val languageService = LocalLanguageService.current
        TWPrimaryDialog(
            title = languageService.getFormattedString(R.string.phone_location_dialog_title),
            description = languageService.getFormattedString(R.string.phone_location_dialog_description),
            primaryTxt = languageService.getFormattedString(R.string.phone_location_dialog_primary),
            cancelTxt = languageService.getFormattedString(R.string.phone_location_dialog_cancel),
            primaryBtnClick = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnBgLocationInfoDialogConfirm) },
            cancelBtnClick = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnBgLocationInfoDialogCancel) },
            closeIconClick = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnBgLocationInfoDialogClose) }
        )
    }

    if (uiState.showLocationPermanentlyDeniedDialog) {
        val languageService = LocalLanguageService.current
        TWPrimaryDialog(
            title = languageService.getFormattedString(R.string.phone_location_permanently_denied_dialog_title),
            description = languageService.getFormattedString(R.string.phone_location_permanently_denied_dialog_description),
            primaryTxt = languageService.getFormattedString(R.string.phone_location_permanently_denied_dialog_primary),
            cancelTxt = languageService.getFormattedString(R.string.phone_location_permanently_denied_dialog_cancel),
            primaryBtnClick = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnLocationDeniedDialogConfirm) },
            cancelBtnClick = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnLocationDeniedDialogCancel) },
            closeIconClick = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnLocationDeniedDialogClose) }
        )
    }

    if (uiState.showPhysicalActivityPermanentlyDeniedDialog) {
        val languageService = LocalLanguageService.current
        TWPrimaryDialog(
            title = languageService.getFormattedString(R.string.phone_location_physical_activity_permanently_denied_dialog_title),
            description = languageService.getFormattedString(R.string.phone_location_physical_activity_permanently_denied_dialog_description),
            primaryTxt = languageService.getFormattedString(R.string.phone_location_physical_activity_permanently_denied_dialog_primary),
            cancelTxt = languageService.getFormattedString(R.string.phone_location_physical_activity_permanently_denied_dialog_cancel),
            primaryBtnClick = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnActivityDeniedDialogConfirm) },
            cancelBtnClick = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnActivityDeniedDialogCancel) },
            closeIconClick = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnActivityDeniedDialogClose) }
        )
    }
}
