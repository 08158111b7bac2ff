/*
 * Shows a modal bottom sheet in first-time setup that explains what a QR code is, with an
 * illustration, a description and a "Got it!" button. The public composable owns the sheet state
 * and coroutine scope and hands both to ModalBottomSheetWithState. The private content composable
 * only lays out the visuals and reports the button press. The caller learns of a dismissal through
 * one callback whose flag is false when the sheet wrapper requests it and true when the button has
 * hidden the sheet.
 */
package com.meldalio.tworld.hsi.first_time_setup.bottomsheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.sheets.ModalBottomSheetWithState
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * isOpen drives visibility, and onDismissRequest receives the flag described above for each
 * dismissal path.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FTSWhatsAQRCodeBS(
    isOpen: Boolean,
    onDismissRequest: (isManually: Boolean) -> Unit
) {
    val scope: CoroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-expanded stop.
    val bottomSheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on onDismissRequest, so the wrapper gets the same lambda instance across
    // recompositions until the caller passes a new callback.
    val closeBottomSheet: () -> Unit = remember(onDismissRequest) { { onDismissRequest(false) } }

    ModalBottomSheetWithState(
        isOpen = isOpen,
        onDismissRequest = closeBottomSheet,
        sheetState = bottomSheetState,
        coroutineScope = scope,
        title = "What's a QR code?",
        titleLayoutId = "hsi_fts_scan_qr_code_bottom_sheet_title"
    ) {
        FTSWhatsAQRCodeBSContent {
            // hide() suspends while the sheet animates away, so it runs in the remembered scope,
            // and invokeOnCompletion runs once that job finishes or is cancelled.
            scope
                .launch { bottomSheetState.hide() }
                .invokeOnCompletion {
                    // If the hide is cancelled and the sheet stays on screen, isVisible is still
                    // true, so the caller is not notified.
                    if (!bottomSheetState.isVisible) {
                        onDismissRequest(true)
                    }
                }
        }
    }
}

@Composable
private fun FTSWhatsAQRCodeBSContent(
    onDismissRequest: () -> Unit = {},
) {
    val twValues: TWValues = LocalTWValues.current

    // Children are centred horizontally inside screen-width side padding, with topSpacing reused
    // as the bottom margin.
    Column(
        modifier = Modifier
            .padding(horizontal = twValues.paddings.screen)
            .padding(bottom = twValues.literals.topSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TWIllustration(
            modifier = Modifier
                .semanticModifier(testTag = "hsi_fts_scan_qr_code_bottom_sheet_image"),
            illustration = R.drawable.hsi_bottom_sheet_qr_code_info,
        )

        Spacer(modifier = Modifier.height(twValues.paddings.screen))

        TWText(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_fts_scan_qr_code_bottom_sheet_description"),
            text = "A QR code is a scannable image that can be read by your smartphone\u2019s camera. Locate the gateway label, and hover your camera over the QR code to scan.",
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary
        )

        Spacer(modifier = Modifier.height(twValues.literals.topSpacing))

        // From the public composable, this click hides the sheet and then reports a dismissal with
        // the flag true.
        TWPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Got it!",
            onClick = onDismissRequest,
            testTag = "hsi_fts_scan_qr_code_bottom_sheet_primary_button"
        )
    }
}
