/*
 * Shows a modal bottom sheet that asks the user to calibrate the compass by moving the phone in a
 * figure eight, and offers a button to switch to a map view instead. The outer composable owns the
 * sheet state and coroutine scope and passes open state and dismissal through to
 * ModalBottomSheetWithState. It wraps the content's button callback so the sheet finishes hiding
 * before the caller's action runs. The content composable holds no state, so previews can render
 * it with literal strings.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.bottom_sheets

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.sheets.ModalBottomSheetWithState
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

import kotlinx.coroutines.launch

/**
 * Visibility is driven by isSheetOpen, and onSheetClosureRequest fires on user dismissal.
 * onTryMapClicked defaults to a no-op, so the button then only hides the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GPACompassCalibrationBottomSheet(
    isSheetOpen : Boolean,
    onSheetClosureRequest: () -> Unit,
    onTryMapClicked : () -> Unit = {}
) {
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, the sheet opens straight to its full height rather than
    // stopping at a half-expanded state.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    val title = LocalLanguageService.current.getFormattedString(
        R.string.gpa_compass_calibration_bottom_sheet_title
    )

    ModalBottomSheetWithState(
        sheetState = sheetState,
        isOpen = isSheetOpen,
        onDismissRequest = onSheetClosureRequest,
        coroutineScope = coroutineScope,
        title = title,
        content = {
            GPACompassCalibrationBottomSheetContent(
                onTryMapClicked = {
                    // Hide the sheet first and only continue once it is no longer visible
                    coroutineScope.launch {
                        sheetState.hide()
                    }.invokeOnCompletion {
                        // invokeOnCompletion also runs if the hide coroutine is cancelled, so this
                        // check skips the caller's action whenever the sheet is still showing.
                        if (!sheetState.isVisible) {
                            onTryMapClicked()
                        }
                    }
                }
            )
        }
    )
}

/**
 * The default texts are looked up from the current language service at each call. Callers such as
 * the preview can pass their own strings instead.
 */
@Composable
fun GPACompassCalibrationBottomSheetContent(
    titleText: String = LocalLanguageService.current.getFormattedString(
        R.string.gpa_compass_calibration_bottom_sheet_description
    ),
    buttonText: String = LocalLanguageService.current.getFormattedString(
        R.string.gpa_compass_calibration_bottom_sheet_try_button_text
    ),
    onTryMapClicked: () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = LocalTWValues.current.paddings.horizontal),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A null contentDescription marks the illustration as decorative for accessibility
        // services.
        Image(
            painter = painterResource(R.drawable.ic_figure_eight_drawing_gifpa),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )

        // The horizontal padding value is reused here as the vertical gap below the image.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.horizontal))

        Text(
            text = titleText,
            modifier = Modifier.fillMaxWidth(),
            style = getMediumTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacing))

        TWTextButton(
            text = buttonText,
            onClick = onTryMapClicked
        )

        // This trailing spacer keeps the button clear of the sheet's bottom edge.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.vertical))
    }
}

/**
 * Renders the content in light and dark modes on a tablet-sized device, each with a fixed
 * background colour.
 */
@Preview(
    name = "GPACompassCalibrationBottomSheetContent_Light",
    device = Devices.NEXUS_9,
    backgroundColor = 0xffffffff,
    showBackground = true
)
@Preview(
    name = "GPACompassCalibrationBottomSheetContent_Dark",
    device = Devices.NEXUS_9,
    backgroundColor = 0xff323232,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun GPACompassCalibrationBottomSheetContentPreview() {
    // Fixed English text replaces the localized defaults, and the button callback stays a no-op.
    GPACompassCalibrationBottomSheetContent(
        titleText = "Improve accuracy by tilting and moving your phone 3x in a figure eight.",
        buttonText = "Try Map view instead"
    )
}
