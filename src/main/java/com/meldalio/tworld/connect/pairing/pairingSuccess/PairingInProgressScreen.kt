/*
 * Shows the screen for a kids watch pairing that is still running. It reports a screen-view
 * analytics event when it first appears, then draws an image, a title and a description, and
 * offers a cancel button until the grant call starts. Every effect goes out through onEvent, and
 * the screen only reads uiState and keeps no state of its own.
 */
package com.meldalio.tworld.connect.pairing.pairingSuccess

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingUIState
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun PairingInProgressScreen(
    onEvent: (KidsWatchPairingEvent) -> Unit,
    uiState: KidsWatchPairingUIState
) {
    // Back navigation is blocked while pairing runs
    BackHandler(true) {}
    // The key is the constant true, so this block runs once when the screen enters composition and
    // not on recomposition. The attributes therefore use the pairingType and watchHardwareVersion
    // held in uiState at that first composition.
    LaunchedEffect(true) {
        // The map is typed String to Any? because pairingType and watchHardwareVersion come
        // straight from uiState and are not converted to strings.
        val attributes = hashMapOf<String, Any?>(
            Pair(
                "1","1"
            ),
            Pair(
                "pairing_method",
                uiState.pairingType
            ),
            Pair(
                "kids_device_id",
                ""
            ),
            Pair(
                "watch_hardware_ver",
                uiState.watchHardwareVersion
            ),
            Pair(
                "watch_firmware_ver",
                ""
            )
        )
        // The fields are positional, and the second one, "Screen", is what separates this view
        // event from the "Button Click" event sent on cancel.
        onEvent(
            KidsWatchPairingEvent.OnAnalyticsEvent(
                "Kids Pairing Watch In Progress",
                "Screen",
                "Pairing In Progress",
                "Pairing In Progress",
                "Watch Pairing",
                attributes
            )
        )
    }

    // The top bar is empty, so the screen has no app bar and no back arrow.
    TWScaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {},
        backgroundColor = LocalTWTheme.current.currentColours().backgroundColours.primary
    ) {
        // SpaceBetween keeps the content block at the top and the cancel button at the bottom.
        // Once the button is removed, only the content block is left.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = LocalTWValues.current.literals.horizontalScreenPadding,
                    vertical = LocalTWValues.current.literals.verticalScreenPadding
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the image is centred; the two texts below it follow the column's start
                // alignment.
                Image(
                    painter = painterResource(id = R.drawable.ic_once_save_info),
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.kids_pairing_in_progress_image_description),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                // The same textSpacing value from LocalTWValues spaces the image, the title and
                // the description.
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacing))
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.kids_pairing_error_to_find_title),
                    style = getSubtitleTextStyle()
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacing))
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.kids_pairing_error_to_find_description),
                    style = getOverlineTextStyle()
                )
            }
            // When isGrantCallInitiated becomes true, recomposition removes the button. Together
            // with the blocked back handler, the screen then offers no way to leave it.
            if (!uiState.isGrantCallInitiated) {
                // The click sends the analytics event first and OnCancelClicked second, so the
                // cancel is recorded before the handler acts on it. This lambda is rebuilt on each
                // recomposition, so its attributes use the uiState current at click time.
                TWTextButton(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = LocalLanguageService.current.getFormattedString(R.string.kids_caregiver_pairing_cancel_cta),
                    onClick = {
                        val attributes = hashMapOf<String, Any?>(
                            Pair(
                                "1","1"
                            ),
                            Pair(
                                "pairing_method",
                                uiState.pairingType
                            ),
                            Pair(
                                "kids_device_id",
                                ""
                            ),
                            Pair(
                                "watch_hardware_ver",
                                uiState.watchHardwareVersion
                            ),
                            Pair(
                                "watch_firmware_ver",
                                ""
                            )
                        )
                        onEvent(
                            KidsWatchPairingEvent.OnAnalyticsEvent(
                                "Kids Pairing Watch In Progress Cancel",
                                "Button Click",
                                "Cancel",
                                "Pairing In Progress",
                                "Watch Pairing",
                                attributes
                            )
                        )
                        onEvent(KidsWatchPairingEvent.OnCancelClicked)
                    }
                )
            }
        }
    }

}
