/*
 * Every action the onboarding permissions screen can report, as one sealed hierarchy so an
 * exhaustive when must handle each case. Button-click events, allowed and denied results for
 * location and physical activity, and events that cancel, dismiss or open settings from the
 * permanently-denied and location dialogs are kept apart by name.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

import androidx.appcompat.app.AppCompatActivity

sealed class PhoneLocationOnboardingPermissionsEvent {
    /**
     * The only event that carries data; it holds an AppCompatActivity, so keeping an instance past
     * that activity's life keeps the activity in memory.
     */
    class OnClickButtonTurnOffBatteryOptimization(val activity: AppCompatActivity) : PhoneLocationOnboardingPermissionsEvent()
    object OnLocationPermissionAllowed : PhoneLocationOnboardingPermissionsEvent()
    object OnLocationPermissionDenied : PhoneLocationOnboardingPermissionsEvent()
    object OnPhysicalActivityPermissionAllowed : PhoneLocationOnboardingPermissionsEvent()
    object OnPhysicalActivityPermissionDenied : PhoneLocationOnboardingPermissionsEvent()

    // Permission permanently-denied dialogs
    object OnCancelPhysicalActivityPermanentlyDeniedDialog : PhoneLocationOnboardingPermissionsEvent()
    object OnDismissPhysicalActivityPermanentlyDeniedDialog : PhoneLocationOnboardingPermissionsEvent()
    object OnClickSettingPhysicalActivityPermanentlyDeniedDialog : PhoneLocationOnboardingPermissionsEvent()

    object OnClickButtonTurnOnLocation : PhoneLocationOnboardingPermissionsEvent()
    object OnClickButtonTurnOnPhysicalActivity : PhoneLocationOnboardingPermissionsEvent()

    // Location permission dialogs
    object OnWhileUsingTheAppDialogButton : PhoneLocationOnboardingPermissionsEvent()
    object OnChangeToAlwaysAllowDialogButton : PhoneLocationOnboardingPermissionsEvent()
    object OnCancelLocationPermanentlyDeniedDialog : PhoneLocationOnboardingPermissionsEvent()
    object OnDismissLocationPermanentlyDeniedDialog : PhoneLocationOnboardingPermissionsEvent()
    object OnClickSettingLocationPermanentlyDeniedDialog : PhoneLocationOnboardingPermissionsEvent()
    object OnDismissBGLocationInfoDialog: PhoneLocationOnboardingPermissionsEvent()
}
