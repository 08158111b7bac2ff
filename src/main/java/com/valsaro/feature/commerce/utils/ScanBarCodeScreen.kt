/*
 * Shows a barcode-scanning screen whose layout depends on one flag, showQRCodeScannerLayout, read
 * from the state of DeviceDetailsViewModel. When the flag is true it shows the scanner, and the
 * first value from a scan is sent to the view model as an UpdateEidNumber event. When the flag is
 * false it asks for camera permission once, shows a permission message, and offers to open the
 * app's settings or to enter the code by hand. Every permission result, back press and button tap
 * becomes a DeviceDetailsEvent, so only the view model changes the state that decides which layout
 * is shown.
 */
package com.valsaro.feature.commerce.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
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
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.core.app.ActivityCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.reusables.TWBarCodeScanView
import com.valsaro.feature.commerce.ui.deviceDetails.DeviceDetailsEvent
import com.valsaro.feature.commerce.ui.deviceDetails.DeviceDetailsViewModel

/**
 * The view model defaults to hiltViewModel(), so it comes from the nearest ViewModelStoreOwner
 * rather than being created fresh for each composition.
 */
@Composable
internal fun ScanBarCodeScreen(
    viewModel: DeviceDetailsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Reading uiState.value below subscribes this composable, so it recomposes whenever the view
    // model emits new state.
    val uiState = viewModel.state.collectAsState()
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Permission granted
            viewModel.onEvent(DeviceDetailsEvent.OnCameraPermissionGranted)
        } else {
            // Permission denied by user
            // Determine if the user denied permanently ("Don't ask again")
            val activity = context as ComponentActivity
            // After an ordinary denial this returns true, and after a denial marked "Don't ask
            // again" it returns false. The cast on the line above needs the composition's context
            // to be a ComponentActivity itself; any other context type makes the cast throw.
            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.CAMERA
            )
            // A false result means the system will not show the dialog again, so the denial is
            // reported as permanent and the user can only change it in settings.
            if (!shouldShowRationale) {
                // User denied permanently
                viewModel.onEvent(DeviceDetailsEvent.OnCameraPermissionPermanentlyDenied)
            } else {
                viewModel.onEvent(DeviceDetailsEvent.OnCameraPermissionDenied)
            }
        }
    }
    // While this screen is composed, the system back press is always intercepted and sent through
    // OnBackClick, the same event as the app bar's back action, so the view model handles both in
    // one place.
    BackHandler(enabled = true) {
        viewModel.onEvent(event = DeviceDetailsEvent.OnBackClick)
    }
    // The settings screen gives back no useful result code, so the callback checks the permission
    // again itself. If the permission is still missing, no event is sent and the permission layout
    // stays on screen.
    val appSettingLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (context.checkSelfPermission(
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.onEvent(DeviceDetailsEvent.OnSettingsUpdated(context))
        }
    }
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = "",
                action = {
                    viewModel.onEvent(DeviceDetailsEvent.OnBackClick)
                }
            )
        },
        backgroundColor = LocalTWTheme.current.colours().background.card
    ) {
        // SpaceBetween spreads the children of whichever branch is shown over the available
        // height, with the first child at the top and the last one at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalTWValues.current.dimensions.spacingLarge,
                    vertical = LocalTWValues.current.dimensions.spacingMedium
                ),
            verticalArrangement = Arrangement.SpaceBetween,

            ) {
            // This branch and the one at the end of the Column test the same flag, so the scanner
            // and its instructions always appear or disappear together.
            if (uiState.value.showQRCodeScannerLayout) {
                TWBarCodeScanView(
                    modifier = Modifier
                        .height(height = LocalTWValues.current.dimensions.height580)
                        .width(width = LocalTWValues.current.dimensions.width366)
                        .align(alignment = Alignment.CenterHorizontally),
                    isFlashOn = true,
                    onQRCodeScanningSuccess = { barcodeValue ->
                        if (barcodeValue.isNotEmpty()) {
                            // Only the first entry of the scan result is forwarded; any other
                            // entries from the same scan are dropped. An empty result sends
                            // nothing.
                            barcodeValue.firstOrNull()?.let {
                                viewModel.onEvent(
                                    DeviceDetailsEvent.UpdateEidNumber(it)
                                )
                            }
                        }
                    })


            } else {
                // Request camera permission once each time the scanner layout is hidden
                LaunchedEffect(Unit) {
                    // LaunchedEffect(Unit) runs when this branch enters composition and not on
                    // later recompositions. It runs again only if the flag turns true and then
                    // false again. After a permanent denial, launch returns "denied" without
                    // showing a dialog, which leads to the permanently-denied event again.
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
                // Not allowed state
                Column(
                    verticalArrangement = Arrangement.SpaceEvenly
                ) {
                    // A null contentDescription marks the image as decorative, so accessibility
                    // services skip it.
                    Image(
                        painter = painterResource(id = com.valsaro.feature.commerce.R.drawable.camera_image),
                        contentDescription = null
                    )
                    Spacer(
                        modifier = Modifier.height(height = LocalTWValues.current.dimensions.spacingSmall)
                    )
                    // The same helper is used for the scanner instructions further down, so both
                    // messages get the same style and padding.
                    instructionForScanQRCode(
                        instruction = LocalLanguageService.current.getFormattedString(
                            R.string.device_elig_step_error_camera_permission
                        )
                    )
                }
                // Bottom action items
                Column(
                    verticalArrangement = Arrangement.SpaceEvenly
                ) {

                    // Opens this app's system settings page through appSettingLauncher, so the
                    // permission is checked again when the user comes back.
                    TWPrimaryButton(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth(),
                        text = LocalLanguageService.current.getFormattedString(R.string.device_elig_cta_allow_now),
                        onClick = {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                // ACTION_APPLICATION_DETAILS_SETTINGS picks the target app from a
                                // "package:" URI built from this app's own package name.
                                data = Uri.fromParts("package", context.packageName, null)
                            }
                            appSettingLauncher.launch(intent)
                        }
                    )
                    // Manual entry is offered in both layouts; here it lets a user who will not
                    // grant camera access still go on.
                    TWTextButton(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally),
                        text = LocalLanguageService.current.getFormattedString(R.string.device_elig_text_cta_qr_key_in),
                        onClick = {
                            viewModel.onEvent(
                                DeviceDetailsEvent.OnEnterCodeManually
                            )
                        }
                    )
                }
            }
            // The instructions and manual-entry button sit in the outer Column, after the scanner,
            // so SpaceBetween places them below the scan view.
            if (uiState.value.showQRCodeScannerLayout) {
                instructionForScanQRCode(
                    instruction = LocalLanguageService.current.getFormattedString(R.string.device_elig_step_qr_search_instructions)
                )
                Spacer(
                    modifier = Modifier.height(height = LocalTWValues.current.dimensions.spacingSmall)
                )
                TWTextButton(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    text = LocalLanguageService.current.getFormattedString(R.string.device_elig_text_cta_qr_key_in),
                    onClick = {
                        viewModel.onEvent(
                            DeviceDetailsEvent.OnEnterCodeManually
                        )
                    }
                )
            }
        }
    }
}

/**
 * The padding here comes on top of the spacingLarge horizontal padding of the enclosing Column, so
 * the text is inset by spacingLarge twice on each side.
 */
@Composable
fun instructionForScanQRCode(instruction: String) {
    TWText(
        modifier = Modifier
            .padding(
                horizontal = LocalTWValues.current.dimensions.spacingLarge
            ),
        text = instruction,
        style = getLabelTextStyle(),
    )
}
