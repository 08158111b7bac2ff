/*
 * Renders a bottom sheet that lists the permissions and device settings still needing attention,
 * and starts runtime permission prompts based on flags in the UI state. While the sheet is
 * composed, a lifecycle observer asks the view model to re-read permission states on every start
 * or resume. When the sheet leaves composition, it cancels the view model's refresh timer and
 * removes the observer. A card appears in the lazy list only while its state flag reports that
 * setting as unresolved. Each card's button sends an event through onEvent, except the location
 * card, which opens the app settings screen directly.
 */
package com.meldalio.tworld.connect.map

import android.Manifest
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.meldalio.tworld.connect.phonelocation.onboardingpermissions.PermissionItem
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.permission.PermissionResult
import com.meldalio.tworld.twcore.permission.requestPermission

/**
 * The UI state controls two things: which system prompts are launched and which cards are listed.
 * The view model is used only for the lifecycle refresh and for cancelling its timer when the
 * sheet is disposed.
 */
@Composable
fun ConnectBottomSheetPLPermissions(
    uiState: ConnectMapUIState,
    viewModel: ConnectMapViewModel,
    onEvent: (ConnectMapEvents) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // This context is captured by the observer below and passed to refreshPermissionStates, so the
    // refresh reads permissions through the sheet's current context.
    val context = LocalContext.current

    // The effect is keyed on lifecycleOwner. If a different owner is supplied, the old observer is
    // removed in onDispose before a new one is attached to the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        // Re-check the permission states whenever the screen comes back to the foreground
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // A return from the background delivers ON_START followed by ON_RESUME, so
                // refreshPermissionStates runs twice in a row. This is how the cards update after
                // the user changes a setting outside the app.
                Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> viewModel.refreshPermissionStates(context)
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // refreshTimer is nullable, and the safe call skips cancellation when no timer exists.
            // Cancelling here stops timer work from outliving the sheet.
            viewModel.refreshTimer?.cancel()
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older devices the
    // ask flag is ignored and no prompt is launched. Allowed and Blocked both send
    // ResetPermissionAskState, while Rationale sends nothing, so this code leaves the ask flag
    // unchanged in that case.
    if (uiState.askNotificationPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        requestPermission(
            Manifest.permission.POST_NOTIFICATIONS,
        ) { permissionResult ->
            when (permissionResult) {
                is PermissionResult.Allowed -> onEvent(ConnectMapEvents.ResetPermissionAskState)
                is PermissionResult.Blocked -> onEvent(
                    ConnectMapEvents.ResetPermissionAskState
                )
                is PermissionResult.Rationale -> Unit
            }
        }
    }

    // ACTIVITY_RECOGNITION is a runtime permission only from API 29 (Q), so the flag is ignored
    // below that level. The results are handled the same way as for notifications: Allowed or
    // Blocked sends ResetPermissionAskState, and Rationale sends nothing.
    if (uiState.askPhysicalActivityPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        requestPermission(
            Manifest.permission.ACTIVITY_RECOGNITION,
        ) { permissionResult ->
            when (permissionResult) {
                is PermissionResult.Allowed -> onEvent(ConnectMapEvents.ResetPermissionAskState)
                is PermissionResult.Blocked -> onEvent(
                    ConnectMapEvents.ResetPermissionAskState
                )
                is PermissionResult.Rationale -> Unit
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Text(
            text = LocalLanguageService.current.getFormattedString(R.string.connect_phone_location_permissions_description),
            modifier = Modifier.padding(
                horizontal = LocalTWValues.current.paddings.horizontal
            ),
            style = getFootnoteAltTextStyle()
        )

        // The spacer's height reuses the horizontal padding value, so the vertical gap always
        // matches the side padding.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.horizontal))

        LazyColumn {
            // One card covers all three location flags. For example, if location and precise
            // location are granted but background location is not, the expression is true and the
            // card still shows. The card hides only when all three flags are true.
            if (!uiState.locationPermissionGranted || !uiState.isPreciseLocationPermissionGranted || !uiState.isBackgroundLocationPermissionGranted) {
                item {
                    LocationPermissionItem()
                }
            }
            // Each card below is added with its own item call. The list order is fixed by this
            // sequence: location, notifications, physical activity, Wi-Fi, battery optimization,
            // battery saver, airplane mode.
            if (!uiState.isNotificationPermissionGranted) {
                item {
                    PermissionItem(
                        PermissionItem(
                            permissionTitle = LocalLanguageService.current.getFormattedString(R.string.connect_tour_notification_permission_title),
                            permissionDescription = LocalLanguageService.current.getFormattedString(R.string.connect_tour_notification_permission_description),
                            buttonTitle = LocalLanguageService.current.getFormattedString(R.string.connect_cell_turn_on),
                            buttonClick = { onEvent(ConnectMapEvents.OnClickTurnOnNotifications) }
                        )
                    )
                }
            }

            if (!uiState.isPhysicalActivityPermissionGranted) {
                item {
                    PermissionItem(
                        PermissionItem(
                            permissionTitle = LocalLanguageService.current.getFormattedString(R.string.connect_tour_physical_activity_permission_title),
                            permissionDescription = LocalLanguageService.current.getFormattedString(R.string.connect_tour_notification_permission_description),
                            buttonTitle = LocalLanguageService.current.getFormattedString(R.string.connect_cell_turn_on),
                            buttonClick = { onEvent(ConnectMapEvents.OnClickTurnOnPhysicalActivity) }
                        )
                    )
                }
            }

            // Wi-Fi is a device setting, not a runtime permission. The card sends
            // OnClickTurnOnWifi and leaves the handling to whoever receives onEvent.
            if (!uiState.isWifiOn) {
                item {
                    PermissionItem(
                        PermissionItem(
                            permissionTitle = LocalLanguageService.current.getFormattedString(R.string.connect_tour_turn_wifi_on_title),
                            permissionDescription = LocalLanguageService.current.getFormattedString(R.string.connect_tour_turn_wifi_on_description),
                            buttonTitle = LocalLanguageService.current.getFormattedString(R.string.connect_cell_turn_on),
                            buttonClick = { onEvent(ConnectMapEvents.OnClickTurnOnWifi) }
                        )
                    )
                }
            }
            // The last three cards describe settings the user must switch off. That is why they
            // use the turn-off button label instead of turn-on.
            if (!uiState.isBatteryOptimizationDisabled) {
                item {
                    PermissionItem(
                        PermissionItem(
                            permissionTitle = LocalLanguageService.current.getFormattedString(R.string.connect_tour_battery_optimization_title),
                            permissionDescription = LocalLanguageService.current.getFormattedString(R.string.connect_tour_battery_optimization_description),
                            buttonTitle = LocalLanguageService.current.getFormattedString(R.string.connect_cell_turn_off),
                            buttonClick = { onEvent(ConnectMapEvents.OnClickTurnOffBatteryOptimization) }
                        )
                    )
                }
            }
            if (!uiState.isBatterySaverDisabled) {
                item {
                    PermissionItem(
                        PermissionItem(
                            permissionTitle = LocalLanguageService.current.getFormattedString(R.string.connect_tour_battery_saver_title),
                            permissionDescription = LocalLanguageService.current.getFormattedString(R.string.connect_tour_battery_saver_description),
                            buttonTitle = LocalLanguageService.current.getFormattedString(R.string.connect_cell_turn_off),
                            buttonClick = { onEvent(ConnectMapEvents.OnClickTurnOffBatterySaver) }
                        )
                    )
                }
            }
            // The card shows while isAirplaneModeDisabled is false, meaning airplane mode is
            // reported as on.
            if (!uiState.isAirplaneModeDisabled) {
                item {
                    PermissionItem(
                        PermissionItem(
                            permissionTitle = LocalLanguageService.current.getFormattedString(R.string.connect_tour_airplane_mode_title),
                            permissionDescription = LocalLanguageService.current.getFormattedString(R.string.connect_tour_airplane_mode_description),
                            buttonTitle = LocalLanguageService.current.getFormattedString(R.string.connect_cell_turn_off),
                            buttonClick = { onEvent(ConnectMapEvents.OnClickTurnOffAirplaneMode) }
                        )
                    )
                }
            }
        }
    }
}

/**
 * Draws one icon-and-text line. The info string serves both as the visible text and as the image's
 * content description, so screen readers announce the same words.
 */
@Composable
private fun InfoItem(icon: Int, info: String) {
    Row(
        modifier = Modifier.padding(top = LocalTWValues.current.paddings.top),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = info
        )
        Text(
            text = info,
            modifier = Modifier.padding(start = LocalTWValues.current.paddings.medium)
        )
    }
}

/**
 * Unlike the other cards, this one emits no event. Its button calls AppUtils.openAppSettings
 * directly, so the UI state learns about any change only through the lifecycle refresh when the
 * screen returns to the foreground.
 */
@Composable
private fun LocationPermissionItem() {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalTWValues.current.paddings.horizontal),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight with fill set to true makes the text column take all width left over after the
        // button. The button keeps its natural size, and long titles or descriptions wrap instead
        // of pushing it off screen.
        Column(modifier = Modifier
            .weight(1f, true)
            .padding(end = LocalTWValues.current.paddings.medium)) {
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.connect_tour_location_permission_title),
                style = getButtonTextStyle()
            )
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.connect_tour_location_permission_description),
                modifier = Modifier.padding(top = LocalTWValues.current.paddings.medium),
                style = getLabelTextStyle()
            )
            // The three info lines are static. They appear for every location state in which the
            // card is visible, no matter which of the three flags is false.
            InfoItem(
                icon = R.drawable.ic_battery,
                info = LocalLanguageService.current.getFormattedString(R.string.connect_tour_location_info_battery)
            )
            InfoItem(
                icon = R.drawable.ic_foot,
                info = LocalLanguageService.current.getFormattedString(R.string.connect_tour_location_info_foot)
            )
            InfoItem(
                icon = R.drawable.battery_dead,
                info = LocalLanguageService.current.getFormattedString(R.string.connect_tour_location_info_dead)
            )
        }
        TWOutlinedButton(
            text = LocalLanguageService.current.getFormattedString(R.string.connect_phone_location_turn_off_description_button),
            onClick = {
                AppUtils.openAppSettings(context, true)
            }
        )
    }
}
