/*
 * Fills a lazy list with an image item followed by three permission rows: location, physical
 * activity and battery optimization, in that order. Each row reads its title and description from
 * the current LocalLanguageService. It takes its button title and state from uiState and sends one
 * event to handleEvent when clicked. uiState is fixed at construction, so showing new state needs
 * a new instance.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class PhoneLocationOnboardingPermissionsLazyColumnContent(
    private val uiState: PhoneLocationOnboardingPermissionsState,
    private val handleEvent: (PhoneLocationOnboardingPermissionsEvent) -> Unit,
    private val activity: AppCompatActivity,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Added first, so the image sits above all three permission rows.
        lazyColumn.item(content = batteryRestrictionImageItem)

        lazyColumn.item {
            // Read inside the item lambda because a CompositionLocal such as LocalLanguageService
            // can only be read during composition.
            val languageService = LocalLanguageService.current
            val item = PermissionItem(
                permissionTitle = languageService.getFormattedString(2132020657),
                permissionDescription = languageService.getFormattedString(2132020658),
                buttonTitle = uiState.locationPermissionButtonTitle,
                buttonState = uiState.locationPermissionButtonState,
                buttonClick = remember(handleEvent) {
                    {
                        // Keyed on handleEvent, remember keeps the same click lambda across
                        // recompositions until handleEvent changes, so the row gets a stable
                        // callback.
                        handleEvent(PhoneLocationOnboardingPermissionsEvent.OnClickButtonTurnOnLocation)
                    }
                },
            )

            PermissionItem(item)
        }

        lazyColumn.item {
            val languageService = LocalLanguageService.current
            val item = PermissionItem(
                permissionTitle = languageService.getFormattedString(2132020679),
                permissionDescription = languageService.getFormattedString(2132020680),
                buttonTitle = uiState.physicalActivityPermissionButtonTitle,
                buttonState = uiState.physicalActivityPermissionButtonState,
                buttonClick = remember(handleEvent) {
                    {
                        // Uses the same remember keying as the location row, with the
                        // physical-activity event.
                        handleEvent(PhoneLocationOnboardingPermissionsEvent.OnClickButtonTurnOnPhysicalActivity)
                    }
                },
            )

            PermissionItem(item)
        }

        lazyColumn.item {
            val languageService = LocalLanguageService.current
            // The click event for this row carries the activity given at construction, so the
            // handler receives the host activity with the event.
            val item = PermissionItem(
                permissionTitle = languageService.getFormattedString(2132020659),
                permissionDescription = languageService.getFormattedString(2132020660),
                buttonTitle = uiState.batteryOptimizationButtonTitle,
                buttonState = uiState.batteryOptimizationButtonState,
                buttonClick = {
                    handleEvent(PhoneLocationOnboardingPermissionsEvent.OnClickButtonTurnOffBatteryOptimization(activity))
                },
            )

            PermissionItem(item)
        }
    }
}
