/*
 * Shows the manual watch-pairing screen: an animation and hint above a button that asks for camera
 * permission to scan a code, and a text button for typing the code in. Every user action and the
 * permission outcome leave this composable only through onEvent, as KidsWatchPairingEvent values,
 * so the caller decides what happens next. An analytics event is sent when the screen enters
 * composition, and each button tap sends its analytics event before the request or event it
 * triggers. The camera permission result is split into granted, denied and permanently denied by
 * asking the activity whether a rationale should be shown.
 */
package com.meldalio.tworld.connect.pairing.manualPairing

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ManualPairingScreen(onEvent: (KidsWatchPairingEvent) -> Unit){
    // Keyed on Unit, so the screen-start analytics event fires once each time this screen enters
    // composition and not on later recompositions.
    LaunchedEffect(key1 = Unit) {
        val customAttributes = hashMapOf<String, Any?>("page_view" to "1")
        onEvent(
            KidsWatchPairingEvent.OnAnalyticsEvent(
                eventAction = "Kids Watch Pairing Manually Started",
                action = "Screen",
                label = "Pair Watch Manually",
                screenName = "Ready To Pair Watch Manually",
                subCategory = "Watch Pairing Manually",
                attribute = customAttributes,
            )
        )
    }
    val context = LocalContext.current
    // Read during composition, so it reflects the permission state at the last recomposition. It
    // is also true before the permission has ever been requested, because checkSelfPermission
    // reports denied in that case too.
    val isCameraPermissionDenied = ContextCompat.checkSelfPermission(
        context, Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_DENIED

    // The launcher must be registered during composition and is remembered across recompositions,
    // which is why it is created here and only launched from the click handler. Its callback runs
    // after the system dialog closes.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                onEvent(KidsWatchPairingEvent.OnCameraPermissionGranted)
            } else {
                // After a refusal this returns true if the user may still be asked again, and
                // false once they chose not to be asked again, which selects between the two
                // denial events. The cast needs this screen to be hosted directly in a
                // ComponentActivity; otherwise it throws ClassCastException.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        context as ComponentActivity,
                        Manifest.permission.CAMERA
                    )
                ) {
                    onEvent(KidsWatchPairingEvent.OnCameraPermissionDenied)
                } else {
                    onEvent(KidsWatchPairingEvent.OnCameraPermissionPermanentlyDenied)
                }
            }
        }
    )
    // Paddings, the animation size and the spacer height all come from the values provided through
    // LocalTWValues.
    val values = LocalTWValues.current
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = backTitleAppBarLambda,
        backgroundColor = LocalTWTheme.current.currentColours().backgroundColours.screenBackground,
    ) {
        // Holds two groups, the illustration with its hint and the buttons, placed with
        // SpaceBetween.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = values.literals.horizontalScreenPadding,
                    vertical = values.literals.verticalScreenPadding
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                // Centred on its own, which overrides the column's Start alignment; the hint text
                // below stays start-aligned.
                TWLottieAnimation(
                    modifier = Modifier
                        .size(values.literals.lottieWidth, values.literals.lottieHeight)
                        .align(Alignment.CenterHorizontally),
                    lottieFile = R.raw.kids_code,
                )
                Spacer(modifier = Modifier.height(values.literals.spacerHeight))
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.twc_manual_pairing_hint),
                    textStyle = getOverlineTextStyle()
                )
            }

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                TWPrimaryButton(
                    text = LocalLanguageService.current.getFormattedString(R.string.twc_btn_scan_barcode),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    true,
                    onClick = {
                        val customAttributes = hashMapOf<String, Any?>("click_to_action" to "1")
                        onEvent(
                            KidsWatchPairingEvent.OnAnalyticsEvent(
                                eventAction = "Kids Watch Pairing Manually Scan Code",
                                action = "Button Click",
                                label = "Scan QR Code",
                                screenName = "Ready To Pair Watch Manually",
                                subCategory = "Watch Pairing Manually",
                                attribute = customAttributes,
                            )
                        )
                        launcher.launch(Manifest.permission.CAMERA)
                        if (isCameraPermissionDenied) {
                            // This runs as soon as launch returns, which does not wait for the
                            // dialog. The condition therefore uses the value from composition, not
                            // the result of this request. For example, on a first tap with the
                            // permission never granted it is true, and the popup analytics event
                            // is logged while the system dialog is showing.
                            val customAttributes = hashMapOf<String, Any?>(
                                "modal_load" to "1",
                                "modal_name" to "SyncUp Kids To Access The Camera"
                            )
                            onEvent(
                                KidsWatchPairingEvent.OnAnalyticsEvent(
                                    eventAction = "Kids Camera Permissions Pending",
                                    action = "Popup",
                                    label = "SyncUp Kids To Access The Camera",
                                    screenName = "Kids Camera Permissions",
                                    subCategory = "Watch Pairing",
                                    attribute = customAttributes,
                                )
                            )
                        }
                    }
                )

                // The code-entry path needs no permission: it logs its analytics event, then emits
                // OnEnterCodeManually, leaving what happens next to the onEvent handler.
                TWTextButton(
                    text = LocalLanguageService.current.getFormattedString(R.string.twc_btn_enter_barcode_manually),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    onClick = {
                        val customAttributes = hashMapOf<String, Any?>("click_to_action" to "1")
                        onEvent(
                            KidsWatchPairingEvent.OnAnalyticsEvent(
                                eventAction = "Kids Watch Pairing Manually Enter Code",
                                action = "Button Click",
                                label = "Enter Code Manually",
                                screenName = "Ready To Pair Watch Manually",
                                subCategory = "Watch Pairing Manually",
                                attribute = customAttributes,
                            )
                        )
                        onEvent(KidsWatchPairingEvent.OnEnterCodeManually)
                    }
                )
            }
        }
    }

}
