/*
 * Drives the QR-code step of manual watch pairing, which shows either a live scanner or a
 * camera-denied fallback depending on uiState.isCameraAccessGranted. All user actions and
 * analytics go out through the single onEvent callback, and the caller owns navigation and state.
 * Each back route, whether the system back or the app-bar action, sends an analytics event first
 * and then OnBackPressed. The settings launcher re-checks the camera permission when the user
 * returns, so access granted outside the app reaches the caller as OnSettingsUpdated. A scanned
 * code of at least 15 characters is stored before the ICCID step is requested.
 */
package com.meldalio.tworld.connect.pairing.manualPairing

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent.OnAnalyticsEvent
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent.OnBackPressed
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent.OnEnterCodeManually
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent.OnEnterICCIDCodeScreen
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent.OnIncompletImei
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent.OnSettingsUpdated
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent.UpdateIMEICode
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingUIState
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.qrcode.TWQRCodeScanView
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ScanQRCodeScreen(
    onEvent: (KidsWatchPairingEvent) -> Unit,
    uiState: KidsWatchPairingUIState
) {
    val context = LocalContext.current
    // Read and set only inside the onScanResult lambda, so that the scanner callback in this
    // composition acts on one result and ignores any later results it delivers.
    var isScanningQRCompleted = false

    // Always enabled, so this screen takes over the system back press. The analytics payload
    // follows the current permission state, and OnBackPressed is sent after it in both branches.
    BackHandler(enabled = true) {
        if(!uiState.isCameraAccessGranted) {
            onEvent(
                OnAnalyticsEvent(
                    eventAction = "Kids No Camera Access Back",
                    action = "Button Click",
                    label = "Back",
                    screenName = "Kids No Camera Access",
                    subCategory = "Watch Pairing",
                    attribute = hashMapOf<String, Any?>("click_to_action" to "1")
                )
            )
        } else {
            onEvent(
                OnAnalyticsEvent(
                    eventAction = "Kids Watch Scanning Back",
                    action = "Button Click",
                    label = "Back",
                    screenName = "Scanning Qr Code",
                    subCategory = "Watch Pairing Manually"
                )
            )
        }
        // Sent after the analytics event so the event is recorded before the caller handles
        // leaving the screen.
        onEvent(OnBackPressed)
    }

    // Its callback runs whenever the settings activity returns, whatever the result code, because
    // the outcome is judged by querying the permission again rather than by the returned result.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // If the permission is still denied, nothing is sent and the denied layout stays on
        // screen.
        if (context.checkSelfPermission(
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED) {
            onEvent(OnSettingsUpdated(context))
        }
    }

    // Keyed on Unit, so it runs once when the screen enters composition. Later changes to
    // isCameraAccessGranted do not send a second page-view event.
    LaunchedEffect(Unit) {
        if(!uiState.isCameraAccessGranted) {
            onEvent(
                OnAnalyticsEvent(
                    eventAction = "Kids No Camera Access",
                    action = "Screen",
                    label = "Kids No Camera Access",
                    screenName = "Kids No Camera Access",
                    subCategory = "Watch Pairing Manually",
                    attribute = hashMapOf<String, Any?>("page_view" to "1")
                )
            )
        } else {
            onEvent(
                OnAnalyticsEvent(
                    eventAction = "Kids Camera Scanning Started",
                    action = "Screen",
                    label = "Scanning Started",
                    screenName = "Scanning Qr Code",
                    subCategory = "Watch Pairing Manually"
                )
            )
        }
    }

    // Both the top-bar action and the BackHandler above choose analytics by permission state
    // before sending OnBackPressed. Their screenName and subCategory values differ, so a change to
    // one path does not carry over to the other.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                "",
                action = {
                    if(!uiState.isCameraAccessGranted) {
                        onEvent(
                            OnAnalyticsEvent(
                                eventAction = "Kids No Camera Access",
                                action = "Button Click",
                                label = "Back",
                                screenName = "No Camera Access",
                                subCategory = "Watch Pairing Manually"
                            )
                        )
                    } else {
                        onEvent(
                            OnAnalyticsEvent(
                                eventAction = "Kids Watch Scanning Back",
                                action = "Button Click",
                                label = "Back",
                                screenName = "Scanning Qr Code",
                                subCategory = "Watch Pairing Manually"
                            )
                        )
                    }
                    onEvent(OnBackPressed)
                }
            )
        },
        backgroundColor = LocalTWTheme.current.currentColours.backgroundColours.screen,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalTWValues.current.literals.horizontalPadding,
                        vertical = LocalTWValues.current.literals.verticalPadding
                    ),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The granted branch here shows only the scanner, and the instruction text and
                // manual-entry button are added by the second granted check further down. Both
                // checks read the same uiState value, so they always agree within one composition.
                if(uiState.isCameraAccessGranted) {
                    TWQRCodeScanView(
                        modifier = Modifier
                            .height(LocalTWValues.current.literals.scanViewHeight)
                            .width(LocalTWValues.current.literals.scanViewWidth)
                            .align(Alignment.CenterHorizontally),
                        enableScanning = true,
                        onScanResult = { code ->
                            // Only the first scanned code is handled
                            if (code.isNotEmpty() && !isScanningQRCompleted) {
                                // The length of the first entry decides the outcome. For example,
                                // a 14-character value sends OnIncompletImei, while a 15-character
                                // value is stored and the flow moves on.
                                if (code[0]?.length!! < 15) {
                                    onEvent(OnIncompletImei)
                                } else {
                                    // The IMEI is sent before the navigation event so the caller
                                    // already holds the code when the ICCID screen is requested
                                    // with source "Scan".
                                    onEvent(UpdateIMEICode(code[0].toString()))
                                    onEvent(OnEnterICCIDCodeScreen("Scan"))
                                }
                                // Set on both outcomes, so an incomplete code also blocks later
                                // scans from this callback.
                                isScanningQRCompleted = true
                            }
                        }
                    )
                } else {
                    // Denied state, upper block: an illustration and the message explaining that
                    // camera access is missing. Under the outer SpaceBetween arrangement it sits
                    // at the top and the button block below sits at the bottom.
                    Column(
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.tw_reusables_img_empty_state_camera),
                            contentDescription = null,
                        )
                        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacerHeight))
                        instructionForScanQRCode(
                            LocalLanguageService.current.getFormattedString(R.string.str_camera_access_not_granted)
                        )
                    }

                    // Denied state, lower block: the button that opens the system settings and the
                    // route to enter the code manually, so pairing can go on without the camera.
                    Column(
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Opens this app's own details page in the system settings, built from a
                        // package URI of context.packageName. It is started through the launcher
                        // so the permission check above runs when the user comes back.
                        TWPrimaryButton(
                            text = LocalLanguageService.current.getFormattedString(R.string.str_update_settings),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth(),
                            onClick = {
                                onEvent(
                                    OnAnalyticsEvent(
                                        eventAction = "Kids Camera Update Setting",
                                        action = "Button Click",
                                        label = "Update Settings",
                                        screenName = "Kids No Camera Access",
                                        subCategory = "Watch Pairing",
                                        attribute = hashMapOf<String, Any?>("click_to_action" to "1")
                                    )
                                )
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri: Uri = Uri.fromParts("package", context.packageName, null)
                                intent.data = uri
                                launcher.launch(intent)
                            }
                        )
                        // Sends the same OnEnterCodeManually event as the granted-state button
                        // below, but its analytics carry the no-camera screen name and a
                        // modal_load attribute.
                        TWTextButton(
                            text = LocalLanguageService.current.getFormattedString(R.string.str_enter_code_manually),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            onClick = {
                                onEvent(
                                    OnAnalyticsEvent(
                                        eventAction = "Kids No Camera Access Manually Enter Code",
                                        action = "Button Click",
                                        label = "Enter Code Manually",
                                        screenName = "Kids No Camera Access",
                                        subCategory = "Watch Pairing",
                                        attribute = hashMapOf<String, Any?>("modal_load" to "1")
                                    )
                                )
                                onEvent(OnEnterCodeManually)
                            }
                        )
                    }
                }

                // The second check on the same flag adds the instruction text and the manual-entry
                // button below the scanner in the granted state.
                if(uiState.isCameraAccessGranted) {
                    instructionForScanQRCode(
                        LocalLanguageService.current.getFormattedString(R.string.str_scan_qr_info)
                    )
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacerHeight))

                    // Lets the user skip scanning even when the camera is usable. It sends the
                    // same OnEnterCodeManually event as the denied-state button.
                    TWTextButton(
                        text = LocalLanguageService.current.getFormattedString(R.string.str_enter_code_manually),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        onClick = {
                            onEvent(
                                OnAnalyticsEvent(
                                    eventAction = "Kids Watch Scanning Enter Code Manually",
                                    action = "Button Click",
                                    label = "Enter Code Manually",
                                    screenName = "Scan Qr Code",
                                    subCategory = "Watch Pairing",
                                    attribute = hashMapOf<String, Any?>("1" to "1")
                                )
                            )
                            onEvent(OnEnterCodeManually)
                        }
                    )
                }
            }
        }
    )
}

/**
 * Shows a line of instruction text in the overline style with the theme's horizontal padding. Both
 * layouts of ScanQRCodeScreen use it, so the denied message and the scan hint look the same.
 */
@Composable
fun instructionForScanQRCode(instruction: String) {
    TWText(
        text = instruction,
        modifier = Modifier.padding(
            horizontal = LocalTWValues.current.literals.horizontalPadding
        ),
        style = getOverlineTextStyle()
    )
}
