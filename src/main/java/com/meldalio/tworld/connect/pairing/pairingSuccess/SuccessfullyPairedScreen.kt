/*
 * Shows the confirmation screen after a watch is paired and lets the user save a contact on the
 * phone or skip. All work beyond layout goes out through onEvent. It sends an analytics event when
 * the screen first appears and another when the add button is tapped. The tap then launches a
 * contact-insert request through an activity-result launcher, whose successful result is reported
 * back as OnAddedPhoneNumber. Back presses are swallowed, so the add flow and OnSkip are the only
 * ways forward from this screen.
 */
package com.meldalio.tworld.connect.pairing.pairingSuccess

import android.app.Activity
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.connect.utils.PhoneUtil
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Holds no state of its own apart from the remembered launcher. uiState supplies the analytics
 * fields and the contact name and number, and onEvent receives every user and lifecycle action.
 */
@Composable
fun SuccessfullyPairedScreen(
    onEvent: (PairingSuccessEvent) -> Unit,
    uiState: PairingSuccessUiState
) {

    val context = LocalContext.current
    // Registered during composition with rememberLauncherForActivityResult, so the same launcher
    // survives recomposition. Only RESULT_OK raises OnAddedPhoneNumber. A cancelled or failed
    // insert produces no event and leaves the user on this screen to retry or skip.
    val addContactLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult(),
            onResult = { activityResult ->
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    onEvent(PairingSuccessEvent.OnAddedPhoneNumber(context))
                }
            })

    // Back navigation is blocked on this screen
    BackHandler(enabled = true) {

    }
    // The constant key makes the page-view event fire once when the screen enters composition, not
    // on each recomposition. uiState values are read at that moment, so fields that arrive later
    // are not resent. Any null field is sent as an empty string rather than dropped from the map.
    LaunchedEffect(key1 = true) {
        onEvent(
            PairingSuccessEvent.OnAnalyticsEvent(
                eventAction = "Kids Watch Successfully Paired",
                action = "Screen",
                label = "Pairing Successful",
                screenName = "Kids Watch Successfully Paired",
                attribute = hashMapOf(
                    "page_view" to "1",
                    "pairing_method" to uiState.pairingType.orEmpty(),
                    "kids_device_id" to uiState.kidDeviceID.orEmpty(),
                    "watch_hardware_ver" to uiState.watchHardwareVersion.orEmpty(),
                    "watch_firmware_ver" to uiState.watchFirmwareVersion.orEmpty()
                )
            )
        )
    }

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { ComposableSingletonsSuccessfullyPairedScreen.successfullyPairedAppBarContent() },
        containerColor = LocalTWTheme.current.currentColours().backgrounds.screen,
    )
    {
        // Stacks the message block above the button block, padded with the screen padding from the
        // shared theme values.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalTWValues.current.literals.screenHorizontalPadding,
                    vertical = LocalTWValues.current.literals.screenVerticalPadding
                ),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                // The icon's content description reuses the heading string, so a screen reader
                // announces the same text as the overline below it.
                Image(
                    painter = painterResource(id = R.drawable.ic_check_circle),
                    contentDescription = LocalLanguageService.current.getFormattedString(key = R.string.label_successfully_paired),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.itemSpacing))
                TWText(
                    text = LocalLanguageService.current.getFormattedString(key = R.string.label_successfully_paired),
                    style = getOverlineTextStyle()
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.itemSpacing))
                TWText(
                    text = LocalLanguageService.current.getFormattedString(key = R.string.txt_successfully_paired_message),
                    style = getSubtitleTextStyle()
                )
            }


            Column (
                modifier = Modifier,
                verticalArrangement = Arrangement.SpaceEvenly
            ) {

                TWPrimaryButton(
                    text = LocalLanguageService.current.getFormattedString(key = R.string.txt_add_person_in_telefon),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    enabled = true,
                ) {
                    // The click is logged before the launch, so it is recorded even if the contact
                    // screen is then cancelled.
                    onEvent(
                        PairingSuccessEvent.OnAnalyticsEvent(
                            eventAction = "Kids Watch Add Phone Number",
                            action = "Button Click",
                            label = "Add Phone Number",
                            screenName = "Watch Successfully Paired",
                            attribute = hashMapOf(
                                "click_to_action" to "1"
                            )
                        )
                    )
                    // The request built by PhoneUtil must be an IntentSenderRequest to fit the
                    // StartIntentSenderForResult contract. Its result comes back in the launcher
                    // callback above.
                    addContactLauncher.launch(
                        PhoneUtil.createInsertContactRequest(context, uiState.name, uiState.phoneNumber)
                    )
                }

                // Skip only emits OnSkip; where the app goes next is decided by whatever handles
                // the event.
                TWTextButton(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = LocalLanguageService.current.getFormattedString(key = R.string.label_skip),
                    onClick = { onEvent(PairingSuccessEvent.OnSkip) }
                )
            }
        }

    }
}
