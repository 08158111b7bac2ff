/*
 * Tracks whether the app holds coarse, precise and background location, physical activity
 * permission and an exemption from battery optimization, and turns those facts into button states,
 * button titles, dialog flags and the done-button switch in the screen state. determinePermissions
 * reads the live grants from the system into five private booleans and derives all button states
 * from them. It runs once from init and again after each "allowed" event. Button clicks only raise
 * "asked" flags in state, and result events clear them. Any change to a button state has to be
 * followed by renderButtonTitles, because titles are computed from the current state rather than
 * stored with it.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.content.Context
import android.content.Context.POWER_SERVICE
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS

import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.garnolia.backgroundengine.utils.PermissionUtil

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * Gets its collaborators from Hilt. The application is kept as the context for permission checks
 * and for opening app settings, so no activity reference is held for those.
 */
@HiltViewModel
class PhoneLocationOnboardingPermissionsViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    navigationManager: NavigationManager,
    private val languageService: LanguageService,
    private val application: Application
) :
    BaseViewModel<PhoneLocationOnboardingPermissionsEvent, PhoneLocationOnboardingPermissionsState>(
        analyticsHelper = analyticsHelper
    ) {

    /**
     * These flags keep the result of the last determinePermissions call. Denial events do not
     * update them, so they can differ from the button states shown until the next refresh.
     */
    private var coarseLocationGranted = false
    private var preciseLocationGranted = false
    private var backgroundLocationGranted = false
    private var physicalActivityGranted = false

    /**
     * Starts true, but init overwrites it before any event can read it.
     */
    private var batteryOptimizationGranted = true

    /**
     * Runs the check right away so that the first emitted state already shows the real grants
     * instead of the defaults.
     */
    init {
        determinePermissions(application)
    }

    /**
     * Reads every grant again on each call, so it is safe to call repeatedly. It also resets all
     * three button states, which overwrites any Update that a denial event set earlier.
     */
    fun determinePermissions(context: Context) {
        preciseLocationGranted =
            PermissionUtil.isPermissionGranted(context, ACCESS_FINE_LOCATION)
        coarseLocationGranted =
            PermissionUtil.isPermissionGranted(context, ACCESS_COARSE_LOCATION)

        // Background location has no separate permission before Android 10
        backgroundLocationGranted =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and later, "always allow" location is a separate grant, so the
                // button can only reach Done once this returns true.
                PermissionUtil.isPermissionGranted(context, ACCESS_BACKGROUND_LOCATION)
            } else {
                // Treating background location as granted here means that on older devices, coarse
                // plus precise is enough to make the location button Done.
                true
            }
        physicalActivityGranted =
            PermissionUtil.hasPhysicalActivityPermission(context)

        // isIgnoringBatteryOptimizations returns true when the app is already exempt, and that
        // exempt case counts as granted here.
        val pm = context.getSystemService(POWER_SERVICE) as PowerManager
        batteryOptimizationGranted = pm.isIgnoringBatteryOptimizations(context.packageName)

        // Worked cases: coarse false gives TurnOn whatever precise is; coarse true with precise
        // false gives Update; coarse and precise true without background gives Update; all three
        // true give Done.
        if (coarseLocationGranted) {
            if (preciseLocationGranted) {
                if (backgroundLocationGranted) {
                    updateState {
                        it.copy(
                            locationPermissionButtonState = PermissionButtonState.Done
                        )
                    }
                } else {
                    updateState {
                        it.copy(
                            locationPermissionButtonState = PermissionButtonState.Update
                        )
                    }
                }
            } else {
                updateState {
                    it.copy(
                        locationPermissionButtonState = PermissionButtonState.Update
                    )
                }
            }
        } else {
            updateState {
                it.copy(
                    locationPermissionButtonState = PermissionButtonState.TurnOn
                )
            }
        }

        // The done button needs all five checks at once. For example, if everything is granted
        // except the battery exemption, the button stays disabled.
        updateState {
            it.copy(
                isDoneButtonEnabled = coarseLocationGranted && preciseLocationGranted && backgroundLocationGranted && physicalActivityGranted && batteryOptimizationGranted
            )
        }

        updateState {
            it.copy(
                physicalActivityPermissionButtonState = if (physicalActivityGranted) PermissionButtonState.Done else PermissionButtonState.TurnOn
            )
        }

        updateState {
            it.copy(
                batteryOptimizationButtonState = if (batteryOptimizationGranted) PermissionButtonState.Done else PermissionButtonState.TurnOn
            )
        }

        // Called last because it reads the button states that the updates above just wrote.
        renderButtonTitles()
    }

    /**
     * Dispatches UI events. Handlers that change a button state call renderButtonTitles or
     * determinePermissions (which calls it), so titles never lag behind states.
     */
    override fun onEvent(event: PhoneLocationOnboardingPermissionsEvent) {
        when (event) {
            is PhoneLocationOnboardingPermissionsEvent.OnLocationPermissionAllowed -> {
                // Refreshes first, so the check below uses the grants the system now reports
                // rather than older cached values.
                determinePermissions(application)
                // When foreground location is held but background is not, the info dialog is shown
                // so the user can choose whether to ask for "always allow". The asked flags are
                // cleared on both paths, so a later click can raise them again.
                if (coarseLocationGranted && preciseLocationGranted && !backgroundLocationGranted) {
                    updateState {
                        it.copy(
                            showBGLocationInfoDialog = true,
                            preciseLocationPermissionAsked = false,
                            bgLocationPermissionAsked = false
                        )
                    }
                } else {

                    updateState {
                        it.copy(
                            preciseLocationPermissionAsked = false,
                            bgLocationPermissionAsked = false
                        )
                    }
                }


            }

            is PhoneLocationOnboardingPermissionsEvent.OnLocationPermissionDenied -> {
                // This path does not re-check the system. It forces Update on the location button
                // even if coarse location was partly granted, then shows the permanently-denied
                // dialog.
                updateState {
                    it.copy(
                        locationPermissionButtonState = PermissionButtonState.Update,
                        preciseLocationPermissionAsked = false,
                        bgLocationPermissionAsked = false
                    )
                }
                // Needed because the button state was just changed by hand, outside
                // determinePermissions.
                renderButtonTitles()
                updateState {
                    it.copy(
                        showLocationPermanentlyDeniedDialog = true
                    )
                }
            }

            is PhoneLocationOnboardingPermissionsEvent.OnPhysicalActivityPermissionAllowed -> {
                // The refresh also recomputes the done button, so granting the last missing
                // permission can enable it here.
                determinePermissions(application)
                updateState {
                    it.copy(
                        physicalActivityPermissionAsked = false
                    )
                }
            }

            is PhoneLocationOnboardingPermissionsEvent.OnPhysicalActivityPermissionDenied -> {
                // Mirrors the location denial path: the button state is forced to Update, its
                // title is re-rendered, and then the dialog flag is raised.
                updateState {
                    it.copy(
                        physicalActivityPermissionButtonState = PermissionButtonState.Update,
                        physicalActivityPermissionAsked = false
                    )
                }
                renderButtonTitles()
                updateState {
                    it.copy(
                        showPhysicalActivityPermanentlyDeniedDialog = true
                    )
                }
            }

            is PhoneLocationOnboardingPermissionsEvent.OnClickButtonTurnOnLocation -> {
                // The class does not request the permission itself; it only raises this flag in
                // state. The result comes back later as an Allowed or Denied event.
                updateState {
                    it.copy(
                        preciseLocationPermissionAsked = true
                    )
                }
            }

            is PhoneLocationOnboardingPermissionsEvent.OnClickButtonTurnOnPhysicalActivity -> {
                // Same flag-only pattern as the location click. The request happens elsewhere, and
                // the result arrives as another event.
                updateState {
                    it.copy(
                        physicalActivityPermissionAsked = true
                    )
                }
            }

            is PhoneLocationOnboardingPermissionsEvent.OnClickButtonTurnOffBatteryOptimization -> {
                // Uses the activity carried by the event to start the system dialog. The result is
                // not observed here, so batteryOptimizationGranted only changes the next time
                // determinePermissions runs.
                val activity = event.activity
                val intent = Intent(ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                // The request intent targets this app through a package URI built from the
                // activity's package name.
                intent.data = Uri.parse("package:" + activity.packageName)
                activity.startActivity(intent)
            }

            is PhoneLocationOnboardingPermissionsEvent.OnChangeToAlwaysAllowDialogButton -> {
                // Closes the info dialog before raising the background-location asked flag.
                updateState { it.copy(showBGLocationInfoDialog = false) }
                updateState { it.copy(bgLocationPermissionAsked = true) }

            }

            is PhoneLocationOnboardingPermissionsEvent.OnWhileUsingTheAppDialogButton -> {

                // Background location stays denied on this path, so the location button remains
                // Update until the next refresh.
                updateState { it.copy(showBGLocationInfoDialog = false) }


            }

            is PhoneLocationOnboardingPermissionsEvent.OnDismissBGLocationInfoDialog -> {
                updateState { it.copy(showBGLocationInfoDialog = false) }

            }

            is PhoneLocationOnboardingPermissionsEvent.OnDismissLocationPermanentlyDeniedDialog -> {
                // Dismiss, cancel and settings all close the same dialog; only the settings path
                // does anything more.
                updateState {
                    it.copy(
                        showLocationPermanentlyDeniedDialog = false
                    )
                }
            }

            is PhoneLocationOnboardingPermissionsEvent.OnCancelLocationPermanentlyDeniedDialog -> {
                updateState {
                    it.copy(
                        showLocationPermanentlyDeniedDialog = false
                    )
                }
            }

            is PhoneLocationOnboardingPermissionsEvent.OnClickSettingLocationPermanentlyDeniedDialog -> {
                updateState {
                    it.copy(
                        showLocationPermanentlyDeniedDialog = false
                    )
                }
                // Opens the system settings screen for the app with the application context, since
                // the event carries no activity.
                AppUtils.openAppSettings(application, true)
            }

            is PhoneLocationOnboardingPermissionsEvent.OnDismissPhysicalActivityPermanentlyDeniedDialog -> {
                // Same close-only handling as the location permanently-denied dialog.
                updateState {
                    it.copy(
                        showPhysicalActivityPermanentlyDeniedDialog = false
                    )
                }
            }

            is PhoneLocationOnboardingPermissionsEvent.OnCancelPhysicalActivityPermanentlyDeniedDialog -> {
                updateState {
                    it.copy(
                        showPhysicalActivityPermanentlyDeniedDialog = false
                    )
                }
            }

            is PhoneLocationOnboardingPermissionsEvent.OnClickSettingPhysicalActivityPermanentlyDeniedDialog -> {
                updateState {
                    it.copy(
                        showPhysicalActivityPermanentlyDeniedDialog = false
                    )
                }
                // Mirrors the location settings path, but for the physical activity dialog.
                AppUtils.openAppSettings(application, true)
            }
        }
    }

    /**
     * Returns the default state. Real values are written by determinePermissions from init.
     */
    override fun createInitialState(): PhoneLocationOnboardingPermissionsState {
        return PhoneLocationOnboardingPermissionsState()
    }


    /**
     * Maps each of the three button states to one of four translated titles. All three buttons use
     * the same four string resources, so the same state gives the same label on every button.
     */
    private fun renderButtonTitles() {
        when (state.value.locationPermissionButtonState) {
            PermissionButtonState.Done -> {
                updateState {
                    it.copy(
                        locationPermissionButtonTitle = languageService.getTranslationWithArgs(
                            R.string.app_connect_location_page_done_button
                        ).toString()
                    )
                }
            }

            PermissionButtonState.TurnOff -> {
                updateState {
                    it.copy(
                        locationPermissionButtonTitle = languageService.getTranslationWithArgs(
                            R.string.app_connect_location_page_turn_off_button
                        ).toString()
                    )
                }
            }

            PermissionButtonState.TurnOn -> {
                updateState {
                    it.copy(
                        locationPermissionButtonTitle = languageService.getTranslationWithArgs(
                            R.string.app_connect_location_page_turn_on_button
                        ).toString()
                    )
                }
            }

            PermissionButtonState.Update -> {
                updateState {
                    it.copy(
                        locationPermissionButtonTitle = languageService.getTranslationWithArgs(
                            R.string.app_connect_location_page_update_button
                        ).toString()
                    )
                }
            }
        }

        // Same mapping as above, applied to the physical activity button.
        when (state.value.physicalActivityPermissionButtonState) {
            PermissionButtonState.Done -> {
                updateState {
                    it.copy(
                        physicalActivityPermissionButtonTitle = languageService.getTranslationWithArgs(
                            R.string.app_connect_location_page_done_button
                        ).toString()
                    )
                }
            }

            PermissionButtonState.TurnOff -> {
                updateState {
                    it.copy(
                        physicalActivityPermissionButtonTitle = languageService.getTranslationWithArgs(
                            R.string.app_connect_location_page_turn_off_button
                        ).toString()
                    )
                }
            }

            PermissionButtonState.TurnOn -> {
                updateState {
                    it.copy(
                        physicalActivityPermissionButtonTitle = languageService.getTranslationWithArgs(
                            R.string.app_connect_location_page_turn_on_button
                        ).toString()
                    )
                }
            }

            PermissionButtonState.Update -> {
                updateState {
                    it.copy(
                        physicalActivityPermissionButtonTitle = languageService.getTranslationWithArgs(
                            R.string.app_connect_location_page_update_button
                        ).toString()
                    )
                }
            }
        }

        // Same mapping again, applied to the battery optimization button.
        when (state.value.batteryOptimizationButtonState) {
            PermissionButtonState.Done -> {
                updateState {
                    it.copy(
                        batteryOptimizationButtonTitle = languageService.getTranslationWithArgs(
                            R.string.app_connect_location_page_done_button
                        ).toString()
                    )
                }
            }

            PermissionButtonState.TurnOff -> {
                updateState {
                    it.copy(
                        batteryOptimizationButtonTitle = languageService.getTranslationWithArgs(
                            R.string.app_connect_location_page_turn_off_button
                        ).toString()
                    )
                }
            }

            PermissionButtonState.TurnOn -> {
                updateState {
                    it.copy(
                        batteryOptimizationButtonTitle = languageService.getTranslationWithArgs(
                            R.string.app_connect_location_page_turn_on_button
                        ).toString()
                    )
                }
            }

            PermissionButtonState.Update -> {
                updateState {
                    it.copy(
                        batteryOptimizationButtonTitle = languageService.getTranslationWithArgs(
                            R.string.app_connect_location_page_update_button
                        ).toString()
                    )
                }
            }
        }
    }
}
