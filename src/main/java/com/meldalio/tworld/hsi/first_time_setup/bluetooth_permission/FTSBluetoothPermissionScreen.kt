/*
 * Renders a first-time-setup step that asks for the Bluetooth scan runtime permission and reports
 * every user action upward as an FTSBluetoothPermissionEvent through a single onEvent callback.
 * The outer screen wraps the content in FTSBaseScreen with a support icon. The content lays out a
 * title, an illustration, a subtitle and two buttons. Pressing Next either reports the permission
 * as granted at once or emits an asked event and starts the system request, whose answer comes
 * back through a launcher remembered during composition. A saveable flag controls the "what's
 * Bluetooth" bottom sheet: the text button sets it, and dismissing the sheet or pressing its
 * got-it action clears it.
 */
package com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission.FTSBluetoothPermissionEvent.OnBluetoothPermissionAsked
import com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission.FTSBluetoothPermissionEvent.OnBluetoothPermissionDenied
import com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission.FTSBluetoothPermissionEvent.OnBluetoothPermissionGranted
import com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission.FTSBluetoothPermissionEvent.OnGotItClicked
import com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission.FTSBluetoothPermissionEvent.OnHelpClicked
import com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission.FTSBluetoothPermissionEvent.OnNextButtonClicked
import com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission.FTSBluetoothPermissionEvent.OnWhatsBluetoothClicked
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSWhatsBluetoothBS
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun FTSBluetoothPermissionScreen(
    onEvent: (FTSBluetoothPermissionEvent) -> Unit
) {
    // The base screen's analytics callback passes a Boolean. Only a false value is turned into
    // OnHelpClicked, and a true value sends nothing.
    FTSBaseScreen(
        shouldShowSupportIcon = true,
        onAnalyticsEvent = {
            if (!it) onEvent(OnHelpClicked)
        },
    ) {
        FTSBluetoothPermissionScreenContent(
            onEvent = onEvent
        )
    }
}

/**
 * Each text default is read through LocalLanguageService only when the caller omits that argument,
 * so the preview can pass fixed strings instead. onEvent defaults to a no-op.
 */
@Composable
fun FTSBluetoothPermissionScreenContent(
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.fts_bluetooth_permission_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.fts_bluetooth_permission_subtitle),
    nextButtonText: String = LocalLanguageService.current.getFormattedString(R.string.fts_bluetooth_permission_next_button),
    whatsBluetoothButtonText: String = LocalLanguageService.current.getFormattedString(R.string.fts_bluetooth_what_is_bluetooth_button),
    onEvent: (FTSBluetoothPermissionEvent) -> Unit = {}
) {
    val context = LocalContext.current

    // The launcher is registered during composition, before any click can happen. Calling launch
    // from the Next button later delivers the user's choice to this lambda.
    val bluetoothPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            onEvent(OnBluetoothPermissionGranted)
        } else {
            // After a denial on API 31 and above, this asks whether a rationale should be shown;
            // the cast requires the screen's context to be a ComponentActivity. Below API 31,
            // BLUETOOTH_SCAN is not a runtime permission, so the value is fixed to true, which
            // suppresses the toast.
            val shouldShowRationale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    context as ComponentActivity,
                    Manifest.permission.BLUETOOTH_SCAN
                )
            } else {
                true
            }
            // When the rationale check is false right after a denial, the system will usually not
            // show the dialog again, so only then is a toast shown. The denied event is sent in
            // both cases.
            if (!shouldShowRationale) {
                Toast.makeText(context, "Bluetooth permission is denied!", Toast.LENGTH_LONG)
                    .show()
            }

            onEvent(OnBluetoothPermissionDenied)
        }
    }

    // rememberSaveable keeps the sheet open or closed across configuration changes such as
    // rotation.
    var whatIsBluetoothBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
    val onSheetDismissed: () -> Unit = { whatIsBluetoothBottomSheetVisible = false }
    // The sheet receives the dismiss lambda as its receiver. Both that lambda and the got-it
    // action reset the same flag, so the sheet closes either way.
    onSheetDismissed.FTSWhatsBluetoothBS(
        onGotItClicked = {
            onEvent(OnGotItClicked)
            whatIsBluetoothBottomSheetVisible = false
        },
        isOpen = whatIsBluetoothBottomSheetVisible
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalTWValues.current.paddings.screenPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TWText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth(),
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.sectionSpacing))


        TWIllustration(R.drawable.ts_next_on_key)

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.sectionSpacing))

        TWText(
            text = subtitleText,
            modifier = Modifier
                .fillMaxWidth(),
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary
        )

        Spacer(modifier = Modifier.weight(1f))

        TWPrimaryButton(
            text = nextButtonText,
            modifier = Modifier
                .fillMaxWidth(),
            onClick = {
                onEvent(OnNextButtonClicked)

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_SCAN
                    ) == PackageManager.PERMISSION_GRANTED) {

                    // The already-granted path never touches the launcher, so no system dialog
                    // appears.
                    onEvent(OnBluetoothPermissionGranted)

                }
                else {
                    onEvent(OnBluetoothPermissionAsked)
                    bluetoothPermissionLauncher.launch(Manifest.permission.BLUETOOTH_SCAN)
                }
            }
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.itemSpacing))

        // The click sends its event before opening the sheet, so the event arrives even if the
        // sheet is already showing.
        TWTextButton(
            text = whatsBluetoothButtonText,
            modifier = Modifier
                .fillMaxWidth(),
            onClick = {
                onEvent(OnWhatsBluetoothClicked)
                whatIsBluetoothBottomSheetVisible = true
            }
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.itemSpacing))
    }
}

/**
 * The preview passes literal strings and a no-op handler, so it renders without a language service
 * or permission handling.
 */
@Preview
@Composable
private fun FTSBluetoothPermissionScreenPreview() {
    FTSBluetoothPermissionScreenContent(
        titleText = "Bluetooth permission",
        subtitleText = "We use Bluetooth to set up your gateway. Please allow Bluetooth when prompted and stay close until setup is complete.",
        nextButtonText = "Next",
        whatsBluetoothButtonText = "What's Bluetooth?",
        onEvent = {}
    )
}
