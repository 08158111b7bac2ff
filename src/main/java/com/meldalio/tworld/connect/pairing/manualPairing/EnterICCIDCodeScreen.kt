/*
 * Renders the manual pairing step where the user enters a six-character code, drawn entirely from
 * the KidsWatchPairingUIState it receives and reporting every action through the single onEvent
 * callback. Besides a remembered focus requester, the screen keeps no state. The typed code, error
 * flag, pairing type and hardware version all come from uiState, and the character input itself is
 * delegated to codeView. Each button first sends an analytics event, and the Next and Scan buttons
 * then send the event that moves the flow on. isValidIccidPrefix decides both which illustration
 * is shown and whether a fixed extra cell follows the code cells.
 */
package com.meldalio.tworld.connect.pairing.manualPairing

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingUIState
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Stateless with respect to the code: it only reads uiState and emits events, so the caller must
 * feed back an updated uiState (for example a new iccid) for the cells, error row and Next button
 * to change.
 */
@Composable
fun EnterICCIDCodeScreen(
    onEvent: (KidsWatchPairingEvent) -> Unit, uiState: KidsWatchPairingUIState
) {
    // Not used directly here; it is handed to codeView together with the requester so focus can be
    // moved within the input cells.
    val focusManager = LocalFocusManager.current

    // remember keeps one FocusRequester across recompositions. A fresh instance on each pass would
    // no longer be the one attached to codeView, so the requestFocus call in the effect below
    // could target an unattached requester.
    val focusRequester = remember { FocusRequester() }

    val context = LocalContext.current
    // Checked during composition and re-evaluated on every recomposition, so the value captured by
    // the Scan button lambda reflects the latest pass. The permission is only read here, never
    // requested; the result travels with OnScanQrCode so the event handler can decide what to do.
    val hasCameraPermission = ContextCompat.checkSelfPermission(
        context, Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED
    // With a Unit key this runs once when the screen enters composition, not on later
    // recompositions. The screen-view analytics therefore fire once per visit. Focus is requested
    // at the next frame, once the scaffold has laid out its content and attached the requester
    // handed to codeView.
    LaunchedEffect(Unit) {
        withFrameNanos { }
        focusRequester.requestFocus()
        onEvent(
            KidsWatchPairingEvent.OnAnalyticsEvent(
                eventAction = "Kids Enter Last ICCID Code",
                action = "Screen",
                label = "ICCID",
                screenName = "Enter Last ICCID Code",
                subCategory = "Watch Pairing",
                attribute = hashMapOf<String, Any?>(
                    "1" to "1"
                )
            )
        )
    }
    // The back action lambda only sends an analytics event and emits no pairing event of its own.
    // kids_device_id and watch_firmware_ver are sent as empty strings in this and the other click
    // events.
    TWScaffold(
        modifier = Modifier.fillMaxSize(), topBar = {
            TWBackTitleAppBar(
                title = "",
                action = {
                    onEvent(
                        KidsWatchPairingEvent.OnAnalyticsEvent(
                            eventAction = "Kids ICCID Code Enter Back",
                            action = "Button Click",
                            label = "Back",
                            screenName = "Enter Last ICCID Code",
                            subCategory = "Watch Pairing",
                            attribute = hashMapOf<String, Any?>(
                                "click_to_action" to "1",
                                "pairing_method" to uiState.pairingType,
                                "kids_device_id" to "",
                                "watch_hardware_ver" to uiState.watchHardwareVersion,
                                "watch_firmware_ver" to ""

                            )
                        )
                    )
                }
            )
        }, backgroundColor = LocalTWTheme.current.currentColours().backgrounds.screen
    ) {
        // Read once per recomposition of the scaffold content and reused for both paddings of the
        // outer column.
        val verticalPadding = LocalTWValues.current.literals.verticalPadding
        val horizontalPadding = LocalTWValues.current.literals.horizontalPadding
        // Splits the screen into an upper content group and a lower button group, using
        // SpaceBetween so that any spare height sits between them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start) {

                // The illustration switches on the prefix check of uiState.imei. When it starts
                // with the required prefix, the large brand logo is shown; otherwise the
                // explanatory image is shown, and that case also adds the F cell further down.
                Image(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    painter = painterResource(
                        if (isValidIccidPrefix(uiState.imei)) R.drawable.brand_logo_magenta_large_1 else R.drawable.iccid_explain_img_1
                    ),
                    contentDescription = LocalLanguageService.current.getFormattedString(
                        R.string.pairingwatch_component_text_49
                    ),
                )

                Spacer(
                    modifier = Modifier.height(LocalTWValues.current.literals.subtitleSpacing),
                )
                TWText(
                    text = LocalLanguageService.current.getFormattedString(
                        R.string.pairingwatch_component_text_49,
                    ), style = getSubtitleTextStyle()
                )
                Spacer(
                    modifier = Modifier.height(LocalTWValues.current.literals.overlineSpacing),
                )
                TWText(
                    text = LocalLanguageService.current.getFormattedString(
                        R.string.pairingwatch_component_text_48
                    ), style = getOverlineTextStyle()
                )
                Spacer(
                    modifier = Modifier.height(LocalTWValues.current.literals.horizontalPadding),
                )
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                    , horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // The count of 6 must agree with the length test on the Next button. Changing
                    // only one of them leaves a button that either never enables or enables before
                    // all cells are filled.
                    codeView(
                        uiState = uiState,
                        onEvent = onEvent,
                        count = 6,
                        focusManager = focusManager,
                        focusRequester = focusRequester
                    )
                    // This fixed F cell is rendered after the code cells only when the prefix
                    // check fails. It reuses the theme's border width, corner radius and box
                    // padding, and its width is the horizontal padding value. It shows plain text
                    // and takes no input.
                    if (!isValidIccidPrefix(uiState.imei)) {
                        Text(
                            modifier = Modifier
                                .width(LocalTWValues.current.literals.horizontalPadding)
                                .border(
                                    LocalTWValues.current.literals.borderWidth,
                                    LocalTWTheme.current.currentColours().foreground.border,
                                    RoundedCornerShape(LocalTWValues.current.literals.cornerRadius)
                                )
                                .padding(LocalTWValues.current.literals.boxPadding),
                            text = "F",
                            color = LocalTWTheme.current.currentColours().foreground.primary,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // The error row appears only while uiState.isErrorTextFieldForICCID is true.
                // Clearing that flag is left to whoever produces uiState.
                if (uiState.isErrorTextFieldForICCID) {
                    Row(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.spacedBy(LocalTWValues.current.literals.smallSpacing),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The hazard icon is decorative (null contentDescription) because the text
                        // beside it carries the message. The SrcIn tint paints the error colour
                        // only where the drawable is opaque, so the icon keeps its shape.
                        Image(
                            modifier = Modifier
                                .size(LocalTWValues.current.literals.verticalPadding)
                                .padding(top = LocalTWValues.current.literals.smallSpacing),
                            painter = painterResource(id = R.drawable.triangle_hazard_icon),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(
                                LocalTWTheme.current.currentColours().foreground.error,
                                BlendMode.SrcIn
                            )
                        )

                        TWText(
                            text = LocalLanguageService.current.getFormattedString(
                                R.string.pairingwatch_componet_component_text,
                            ),
                            style = getSmallTextStyle(),
                            color = LocalTWTheme.current.currentColours().foreground.error
                        )

                    }
                }

            }
            Column(
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {

                // Next is enabled only for a non-blank iccid of exactly six characters. For
                // example, "12345" gives false, "123456" gives true, and six spaces are blank and
                // give false. isNullOrBlank smart-casts iccid to non-null, which is why length can
                // be read without a safe call. On click, the analytics event is sent before
                // OnNextFromICCIDCodeScreen, so it is recorded even if the handler navigates away.
                TWPrimaryButton(
                    text = LocalLanguageService.current.getFormattedString(
                        R.string.pairingwatch_component_text_30
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    enabled = !uiState.iccid.isNullOrBlank() && uiState.iccid.length == 6,
                    onClick = {
                        onEvent(
                            KidsWatchPairingEvent.OnAnalyticsEvent(
                                eventAction = "Kids ICCID Code Enter Proceed",
                                action = "Button Click",
                                label = "Next",
                                screenName = "Enter Last ICCID Code",
                                subCategory = "Watch Pairing",
                                attribute = hashMapOf<String, Any?>(
                                    "1" to "1",
                                    "pairing_method" to uiState.pairingType,
                                    "kids_device_id" to "",
                                    "watch_hardware_ver" to uiState.watchHardwareVersion,
                                    "watch_firmware_ver" to ""

                                )
                            )
                        )
                        onEvent(KidsWatchPairingEvent.OnNextFromICCIDCodeScreen)
                    },
                )
                // Sends its analytics event and then OnScanQrCode carrying the permission result
                // read at composition time. This event is tagged with the screen name "Enter IMEI
                // Code" rather than the name used by the other events on this screen.
                TWTextButton(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = LocalLanguageService.current.getFormattedString(
                        R.string.pairingwatch_component_text_52
                    ),
                    onClick = {
                        onEvent(
                            KidsWatchPairingEvent.OnAnalyticsEvent(
                                eventAction = "Kids No IMEI Scan QR Code",
                                action = "Button Click",
                                label = "Scan QR Code",
                                screenName = "Enter IMEI Code",
                                subCategory = "Watch Pairing",
                                attribute = hashMapOf<String, Any?>(
                                    "click_to_action" to "1",
                                    "pairing_method" to uiState.pairingType,
                                    "kids_device_id" to "",
                                    "watch_hardware_ver" to uiState.watchHardwareVersion,
                                    "watch_firmware_ver" to ""

                                )
                            )
                        )
                        onEvent(KidsWatchPairingEvent.OnScanQrCode(hasCameraPermission))
                    }
                )
            }
        }
    }
}

/**
 * Returns false for null, empty or whitespace-only input. Otherwise it does a case-sensitive
 * startsWith with no trimming, so " 01572500…" with a leading space returns false, while any
 * string beginning exactly with 01572500 returns true regardless of length or what follows.
 */
fun isValidIccidPrefix(iccid: String?): Boolean {
    return !iccid.isNullOrBlank() && iccid.startsWith("01572500")
}
