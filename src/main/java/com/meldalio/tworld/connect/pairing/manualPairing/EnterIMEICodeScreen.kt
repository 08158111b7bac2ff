/*
 * Lays out the manual IMEI entry step of watch pairing as a stateless screen. All input lives in
 * KidsWatchPairingUIState, and every user action goes out through onEvent. EnterIMEICodeScreen
 * places codeView with 15 positions, which wraps a BasicTextField whose decoration draws one
 * CharView box per position, reading characters from the state string. Typed text goes out as
 * UpdateIMEICode (or UpdateICCIDCode for six positions), comes back through uiState, and
 * recomposition redraws the boxes. When the code is short, the keyboard Done action raises an
 * error flag, shown as red empty boxes and an error line, and the flag is cleared when the field
 * regains focus.
 */
package com.meldalio.tworld.connect.pairing.manualPairing

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingUIState
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.delay

/**
 * Reads imei, pairingType, watchHardwareVersion and isErrorTextFieldForIMEI from uiState and never
 * changes it. The caller must turn the emitted events into a new uiState for typing, errors or
 * navigation to take effect.
 */
@Composable
fun EnterIMEICodeScreen(
    onEvent: (KidsWatchPairingEvent) -> Unit,
    uiState: KidsWatchPairingUIState,

) {

    // focusManager is passed down so the Done action can clear focus, and the remembered
    // FocusRequester keeps the same instance across recompositions for the text field's
    // focusRequester modifier.
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    // Enabled unconditionally, so system back is always intercepted and sent as OnBackPressed, the
    // same event the app bar's back action sends; the caller decides where to go.
    BackHandler(true) {
        onEvent(KidsWatchPairingEvent.OnBackPressed)
    }

    val context = LocalContext.current
    // Checked on every recomposition rather than remembered, so a permission granted while the
    // screen is open is seen on the next recomposition. The screen only forwards the result with
    // OnScanQrCode and never requests the permission itself.
    val isCameraPermissionGranted = ContextCompat.checkSelfPermission(
        context, Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED

    // Keyed on Unit, so the page-view analytics event fires once when the screen enters
    // composition, not on each recomposition. pairingType and watchHardwareVersion are taken from
    // uiState as it is at that moment.
    LaunchedEffect(Unit){
        onEvent(
            KidsWatchPairingEvent.OnAnalyticsEvent(eventAction = "Kids Watch Enter IMEI Code", action = "Screen", label = "Enter IMEI Code",screenName ="Enter IMEI Code", subCategory = "Watch Pairing",
                attribute = hashMapOf<String, Any?>("page_view" to "1", "pairing_method" to uiState.pairingType, "kids_device_id" to "",
                    "watch_hardware_ver" to uiState.watchHardwareVersion, "watch_firmware_ver" to ""))
        )
    }

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(title = "", action = {
                onEvent(KidsWatchPairingEvent.OnBackPressed)
            })
        },
        backgroundColor = LocalTWTheme.current.currentColours().backgrounds.screen,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalTWValues.current.paddings.extraLarge,
                        vertical = LocalTWValues.current.paddings.large
                    ),
                verticalArrangement = Arrangement.SpaceBetween
            ) {

                Column (
                    verticalArrangement = Arrangement.SpaceEvenly
                ){
                    Image(
                        painter = painterResource(id = R.drawable.ic_imei_scren1),
                        contentDescription = LocalLanguageService.current.getFormattedString(R.string.conn_child_pairing_screen_title),
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
                    TMText(
                        text = LocalLanguageService.current.getFormattedString(R.string.conn_child_pairing_screen_title),
                        style = getHeadlineTextStyle()
                    )
                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
                    TMText(
                        text = LocalLanguageService.current.getFormattedString(R.string.conn_child_pairing_screen_description),
                        style = getBodyTextStyle()
                    )

                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.extraLarge))

                    Row (
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    ){

                        // A count of 15 puts codeView in IMEI mode: it reads uiState.imei, accepts
                        // at most 15 characters, and emits UpdateIMEICode and
                        // ShowErrorOnIMEIIndex.
                        codeView(
                            uiState,
                            onEvent,
                            15,
                            focusManager,
                            focusRequester
                        )

                    }

                    // The flag is raised by the Done action in codeView when fewer than 15
                    // characters are entered, and it is lowered there when the field gains focus
                    // again.
                    if( uiState.isErrorTextFieldForIMEI ){
                        Row(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            horizontalArrangement = Arrangement.spacedBy(LocalTWValues.current.paddings.small)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_validation_alert),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(LocalTWValues.current.paddings.large)
                                    .padding(top = LocalTWValues.current.paddings.small),
                                colorFilter = ColorFilter.tint(LocalTWTheme.current.currentColours().text.error)
                            )

                            TMText(
                                text =  LocalLanguageService.current.getFormattedString(R.string.conn_enter_imei_screen_error),
                                style = getFootnoteTextStyle(),
                                color = LocalTWTheme.current.currentColours().text.error
                            )
                        }
                    }
                }


                Column(
                    verticalArrangement = Arrangement.SpaceEvenly
                ) {

                    // A null imei falls back to an empty string for the length check, and
                    // isNullOrBlank also rejects all-space input. For example, null or "35693"
                    // leave Next disabled.
                    val imeiCode = uiState.imei ?: ""
                    // An IMEI is complete at exactly 15 digits
                    val item = !uiState.imei.isNullOrBlank() && imeiCode.length == 15

                    // The analytics event is sent before the navigation event, so it is recorded
                    // with the current pairingType before the caller moves on; "Imei" tags which
                    // screen requested OnEnterICCIDCodeScreen.
                    TWPrimaryButton(text = LocalLanguageService.current.getFormattedString(R.string.conn_enter_imei_screen_next), modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(), enabled = item, onClick = {
                        onEvent(KidsWatchPairingEvent.OnAnalyticsEvent(eventAction = "Kids Watch Enter IMEI Code Next", action = "Button Click", label = "Next", screenName = "Enter IMEI Code", subCategory = "Watch Pairing",
                            attribute = hashMapOf<String, Any?>("click_to_action" to "1", "pairing_method" to uiState.pairingType, "kids_device_id" to "",
                                "watch_hardware_ver" to uiState.watchHardwareVersion, "watch_firmware_ver" to "")))

                        onEvent(KidsWatchPairingEvent.OnEnterICCIDCodeScreen("Imei"))
                    })

                    // This button is available whatever has been typed. It forwards the permission
                    // result computed above, so the handler knows whether camera access is already
                    // held.
                    TWTextButton(
                        text =  LocalLanguageService.current.getFormattedString(R.string.conn_enter_imei_screen_scan_qr_code),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        onClick = {
                            onEvent(KidsWatchPairingEvent.OnAnalyticsEvent(eventAction = "Kids No IMEI Scan QR Code", action = "Button Click", label = "Scan QR Code", screenName = "Enter IMEI Code", subCategory = "Watch Pairing",
                                attribute = hashMapOf<String, Any?>("click_to_action" to "1", "pairing_method" to uiState.pairingType, "kids_device_id" to "",
                                    "watch_hardware_ver" to uiState.watchHardwareVersion, "watch_firmware_ver" to "")))

                            onEvent(KidsWatchPairingEvent.OnScanQrCode(isCameraPermissionGranted))
                        }
                    )
                }
            }
        })
}



/**
 * Draws one box of the code row: the character at index, or a blank past the end, with a border
 * that turns red on error and a blinking cursor slot. Only the blink state is held here;
 * everything else comes from text and uiState.
 */
@Composable
fun CharView(
    index: Int,
    text: String,
    uiState: KidsWatchPairingUIState
) {

    // Red only for empty positions while either flag is on. For example, text "123" with the IMEI
    // flag set leaves boxes 0 to 2 normal and paints boxes 3 to 14 red. Both the ICCID and IMEI
    // flags are checked, so either one colours empty boxes in whichever code view is shown.
    val error = when {
        (!uiState.isErrorTextFieldForICCID && !uiState.isErrorTextFieldForIMEI) -> false
        (index < text.length) -> false

        else -> true
    }

    // Positions past the end get a single space rather than empty text, so unfilled boxes still
    // render a line of text inside their border.
    val letter = when {
        (index >= text.length) -> " "
        else -> text[index].toString()
    }

    // The cursor sits in the first empty position
    val isFocused = text.length == index
    val shouldShowCursor = true
    // Blink state is remembered per box across recompositions. When the text is full, no index
    // equals text.length, so no box shows the cursor.
    val cursorVisible = remember { mutableStateOf(true) }

    // Blinks the cursor every 350 ms
    LaunchedEffect(isFocused) {
        // Keyed on isFocused, so when typing moves the first empty slot forward, this box's loop
        // is cancelled and the next box starts its own. Cancellation is the loop's only exit.
        if (isFocused && shouldShowCursor) {
            while (true) {
                delay(350)
                cursorVisible.value = !cursorVisible.value
            }
        }
    }

    Box(
        contentAlignment = Alignment.Center
    ) {

        // The error colour replaces the normal border colour; the letter colour itself does not
        // change with errors.
        val border = if (error) LocalTWTheme.current.currentColours().text.error else LocalTWTheme.current.currentColours().text.border
        Text(
            text = letter,
            modifier = Modifier.width(LocalTWValues.current.paddings.extraLarge).border(
                    ( LocalTWValues.current.paddings.borderWidth ), border, shape = RoundedCornerShape(LocalTWValues.current.paddings.cornerRadius)
                ).padding(LocalTWValues.current.paddings.textPadding),
            color = LocalTWTheme.current.currentColours().text.color,
            textAlign = TextAlign.Center
        )

        // Overlays the cursor bar, sized from the theme's small and cursorHeight values, only on
        // the focused position and only in the visible half of the blink.
        AnimatedVisibility(
            visible = isFocused && cursorVisible.value,
            content = {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width(LocalTWValues.current.paddings.small)
                        .height(LocalTWValues.current.paddings.cursorHeight)
                        .background(Color.Transparent)
                )
            }
        )
    }
}



/**
 * Shared code entry for both modes, with count picking the mode: 6 for ICCID, anything else for
 * IMEI. It sends typed text, error raising and error clearing as events and renders count CharView
 * boxes from the current state string.
 */
@Composable
fun codeView(
    uiState: KidsWatchPairingUIState,
    onEvent: (KidsWatchPairingEvent) -> Unit,
    count: Int,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    bgColor: Color = LocalTWTheme.current.currentColours().screenBackground.surfaceColor
) {

    // Six positions mean an ICCID entry, otherwise an IMEI entry
    val code = if(count == 6) uiState.iccid.toString() else uiState.imei.toString()

    // The value is rebuilt from uiState on every composition with the selection at the end. The
    // field is therefore fully controlled: a keystroke appears only once the caller updates iccid
    // or imei, and the caret is always put back at the end.
    BasicTextField(
        value = TextFieldValue(
            text = code, selection = TextRange(code.length)
        ),
        onValueChange = {
            if (it.text.length <= count) {
                // A change longer than count is dropped whole, not trimmed, so pasting 16 digits
                // into the IMEI field keeps the old value. Within the limit, count again chooses
                // which update event is sent.
                if(count == 6){
                    onEvent(KidsWatchPairingEvent.UpdateICCIDCode(it.text))
                }
                else {
                    onEvent(KidsWatchPairingEvent.UpdateIMEICode(it.text))
                }
            }

        },
        modifier = Modifier
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Gaining focus clears whichever error flag is on, so the red boxes and the error
                // line disappear as soon as the user returns to the field. Events are sent only
                // for flags that are set.
                if (it.isFocused) {
                    if(uiState.isErrorTextFieldForICCID) onEvent(KidsWatchPairingEvent.ShowErrorOnICCIDIndex(false))
                    if(uiState.isErrorTextFieldForIMEI) onEvent(KidsWatchPairingEvent.ShowErrorOnIMEIIndex(false))
                }
            }
            .background(bgColor),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                if (code.length != count) {
                    // Done with a short code raises the error for the active mode. clearFocus then
                    // runs in every case, and losing focus does not clear the flag, because the
                    // focus handler acts only on gaining focus.
                    if(count == 6) onEvent(KidsWatchPairingEvent.ShowErrorOnICCIDIndex(true))
                    else { onEvent(KidsWatchPairingEvent.ShowErrorOnIMEIIndex(true)) }
                }
                focusManager.clearFocus()
            }
        ),
        visualTransformation = PasswordVisualTransformation(),
        cursorBrush = SolidColor(Color.Transparent),
        decorationBox = {
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.Center
            ) {
                // The decoration draws one CharView per position instead of the field's own inner
                // text, so these boxes are what the user sees. A small spacer follows each box,
                // including the last.
                repeat(count) { index ->
                    CharView(
                        index = index,
                        text = code,
                        uiState
                    )
                    Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.small))
                }

            }
        }
    )
}
