/*
 * Builds the phone-location onboarding permissions screen: a full-size scaffold with a top bar and
 * the Content body, plus permission requests and dialogs driven by boolean flags in uiState. The
 * screen holds no state of its own, so a request or dialog is composed only while its flag is true
 * and stays for as long as that flag stays set. Every button press, dismissal and permission
 * result goes back out through handleEvent. The flags are checked one after another, so more than
 * one request or dialog can be composed at once if several are true.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

import com.meldalio.tworld.reusables.scaffold.TWScaffold
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import android.Manifest
import android.os.Build

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.permission.requestPermission

/**
 * viewModel may be null; it is only passed through to Content and never used here.
 */
@Composable
fun PhoneLocationOnboardingPermissionsScreen(
    viewModel: PhoneLocationOnboardingPermissionsViewModel?,
    uiState: PhoneLocationOnboardingPermissionsState,
    handleEvent: (event: PhoneLocationOnboardingPermissionsEvent) -> Unit
) {

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TopAppBar() }
    ) {
        // The body gets the same state and event sink as the dialogs below, so all of its events
        // go through the one handleEvent.
        Content(viewModel, uiState, handleEvent)
    }

    // The request is composed only while this flag is true. Its result is reported as allowed or
    // denied.
    if (uiState.preciseLocationPermissionAsked) {
        // A new handler is built on each recomposition that runs this branch. It wraps
        // handleEvent, so the result goes to the same place as every other event on this screen.
        val resultCallback = LocationPermissionResultHandler(handleEvent)
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, resultCallback)
    }

    // Background location and activity recognition are runtime permissions only from Android 10 (Q) on
    if (uiState.bgLocationPermissionAsked
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    ) {
        // Uses the same handler type as the precise request, so background location results go
        // through the same location result handling.
        val callbackFun = LocationPermissionResultHandler(handleEvent)
        requestPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION, callbackFun)
    }

    // Same Android 10 check as above. On older versions this flag does nothing here, so no
    // physical activity result is sent from this screen.
    if (uiState.physicalActivityPermissionAsked
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Activity recognition has its own handler type, separate from the two location requests.
        val callbackFun = PhysicalActivityPermissionResultHandler(handleEvent)
        requestPermission(Manifest.permission.ACTIVITY_RECOGNITION, callbackFun)
    }

    // The right button asks to change to always allow and the left keeps while-using-the-app.
    // Dismissing sends its own event, so the handler can tell a dismissal from a button press.
    if (uiState.showBGLocationInfoDialog) {
        // Read inside the branch, so the language service is looked up only while this dialog is
        // shown.
        val languageService = LocalLanguageService.current
        TWPrimaryDialog(
            titleText = languageService.getFormattedString(R.string.phone_location_dialog_title),
            subTitleText = languageService.getFormattedString(R.string.phone_location_dialog_description),
            rightButtonText = languageService.getFormattedString(R.string.phone_location_dialog_primary),
            leftButtonText = languageService.getFormattedString(R.string.phone_location_dialog_cancel),
            onRightButtonClick = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnChangeToAlwaysAllowDialogButton) },
            onLeftButtonClick = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnWhileUsingTheAppDialogButton) },
            onDismissRequest = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnDismissBGLocationInfoDialog) }
        )
    }

    // The right button sends the event for opening settings, and the left one cancels. Dismissing
    // sends a separate event from either button.
    if (uiState.showLocationPermanentlyDeniedDialog) {
        val languageService = LocalLanguageService.current
        TWPrimaryDialog(
            titleText = languageService.getFormattedString(R.string.phone_location_permanently_denied_dialog_title),
            subTitleText = languageService.getFormattedString(R.string.phone_location_permanently_denied_dialog_description),
            rightButtonText = languageService.getFormattedString(R.string.phone_location_permanently_denied_dialog_primary),
            leftButtonText = languageService.getFormattedString(R.string.phone_location_permanently_denied_dialog_cancel),
            onRightButtonClick = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnClickSettingLocationPermanentlyDeniedDialog) },
            onLeftButtonClick = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnCancelLocationPermanentlyDeniedDialog) },
            onDismissRequest = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnDismissLocationPermanentlyDeniedDialog) }
        )
    }

    // Uses the same three-event pattern as the location dialog, but with its own strings and
    // events for physical activity.
    if (uiState.showPhysicalActivityPermanentlyDeniedDialog) {
        val languageService = LocalLanguageService.current
        TWPrimaryDialog(
            titleText = languageService.getFormattedString(R.string.phone_location_physical_activity_permanently_denied_dialog_title),
            subTitleText = languageService.getFormattedString(R.string.phone_location_physical_activity_permanently_denied_dialog_description),
            rightButtonText = languageService.getFormattedString(R.string.phone_location_physical_activity_permanently_denied_dialog_primary),
            leftButtonText = languageService.getFormattedString(R.string.phone_location_physical_activity_permanently_denied_dialog_cancel),
            onRightButtonClick = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnClickSettingPhysicalActivityPermanentlyDeniedDialog) },
            onLeftButtonClick = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnCancelPhysicalActivityPermanentlyDeniedDialog) },
            onDismissRequest = { handleEvent(PhoneLocationOnboardingPermissionsEvent.OnDismissPhysicalActivityPermanentlyDeniedDialog) }
        )
    }
}
