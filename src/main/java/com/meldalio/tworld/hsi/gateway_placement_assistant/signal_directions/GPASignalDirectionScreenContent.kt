/*
 * Draws two parts of the gateway placement assistant's signal direction screen in Compose: a set
 * of dialogs shown from flags on the screen state, and a two-tab row that switches between map and
 * camera modes. Neither part keeps its own state. The dialogs read their visibility from
 * GPASignalDirectionScreenState and report button presses through onEvent, so whoever owns the
 * state must clear each flag. The tab row works out its selection from isCameraModeSelected and
 * only reports a change, so the caller must flip that flag for the highlight to move.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.hsi.gateway_placement_assistant.bottom_sheets.GPACompassCalibrationBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

/**
 * Each flag is checked on its own, so several of these dialogs can show at once. The calibration
 * sheet is always composed and controlled by isVisible. Dismissing it sends isTryMapClicked =
 * false, and the try-map button sends true.
 */
@Composable
fun GPASignalDirectionDialogs(state: GPASignalDirectionScreenState, onEvent: (GPASignalDirectionEvent) -> Unit) {
    // Compass accuracy dialog.
    GPACompassCalibrationBottomSheet(
        isSheetOpen = state.isCompassAccuracyBottomSheetVisible,
        onSheetClosureRequest = { onEvent(GPASignalDirectionEvent.OnCompassCalibrationBottomSheetAction(isTryMapClicked = false)) },
        onTryMapClicked = { onEvent(GPASignalDirectionEvent.OnCompassCalibrationBottomSheetAction(isTryMapClicked = true)) }
    )

    // No compass dialog.
    if (state.isNoCompassDialogVisible) {
        // The dismiss handler is empty, so this dialog can only end through the OK event and the
        // state then clearing isNoCompassDialogVisible.
        TWDialog(
            text = "Your phone does not have a working compass.",
            positiveButton = TMODialogAction("OK", { onEvent(GPASignalDirectionEvent.OnNoCompassDialogAction) }),
            onDismissRequest = {}
        )
    }

    // No camera dialog.
    if (state.isNoCameraDialogVisible) {
        // Works like the compass dialog: the OK event is its only exit, and it stays up while
        // isNoCameraDialogVisible is true.
        TWDialog(
            text = "Your phone does not have a working camera.",
            positiveButton = TMODialogAction("OK", { onEvent(GPASignalDirectionEvent.OnNoCameraDialogAction) }),
            onDismissRequest = {}
        )
    }

    // No accelerometer dialog.
    if (state.isNoAccelerometerDialogVisible) {
        // Also has no dismiss handling, so it stays until the state clears
        // isNoAccelerometerDialogVisible after OnNoAccelerometerDialogAction.
        TWDialog(
            text = "Your phone does not have a working gravity sensor.",
            positiveButton = TMODialogAction("OK", { onEvent(GPASignalDirectionEvent.OnNoAccelerometerDialogAction) }),
            onDismissRequest = {}
        )
    }
}



/**
 * Draws a rounded two-tab switch whose texts default to the current language service's strings,
 * and calls onTabChanged when the unselected tab is tapped.
 */
@Composable
fun TabRowsHandler(
    isCameraModeSelected: Boolean,
    mapText: String = LocalLanguageService.current.getFormattedString(2132019286),
    cameraText: String = LocalLanguageService.current.getFormattedString(2132019287),
    onTabChanged: () -> Unit
) {
    // The list order fixes the index mapping, with 0 for the map text and 1 for the camera text,
    // and it must match how selectedIndex is worked out below.
    val tabs = listOf(mapText, cameraText)
    val twThemeColors = LocalTWTheme.current.currentColours()
    val twThemeValues = LocalTWValues.current
    val paddings = LocalTWValues.current.paddings
    // Used as the TabRow indicator, so a full-width translucent strip takes the place of the usual
    // indicator that follows the selected tab.
    val tabRowSeparatorModifier =
        Modifier
            .fillMaxWidth() // fill up the whole width
            .background(twThemeColors.text.secondary.copy(alpha = 0.2f))
    val tabRowContainerModifier =
        Modifier
            .fillMaxHeight() // fill up the whole height
            .shadow(elevation = 0.dp, shape = RoundedCornerShape(4.dp), clip = false)
    // Gives every tab its inner padding before the background colour is applied in the Row below,
    // so the coloured area sits inset from the tab edge.
    val tabModifier =
        Modifier
            .fillMaxHeight()
            .padding(paddings.xSmall, paddings.xSmall) // add padding (around the tab content)
    val selectedTabModifier =
        Modifier
            .fillMaxHeight()
            .padding(paddings.small, paddings.xSmall) // add padding (around the tab text)

    // Example: with isCameraModeSelected true this is 1, which marks the camera tab as selected;
    // with false it is 0, the map tab.
    val selectedIndex = if (isCameraModeSelected) 1 else 0
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = tabRowContainerModifier
            .clip(RoundedCornerShape(twThemeValues.cards.cornerRadius)),
        containerColor = if (isSystemInDarkTheme()) Color(0xFF414141) else Color(0xFFE6E6E6),
        contentColor = Color.Unspecified, // Not used, the tab texts set their own colour
        indicator = { _ ->
            Spacer(modifier = tabRowSeparatorModifier)
        }
    ) {
        tabs.forEachIndexed { index, tab ->
            val isSelected = selectedIndex == index
            val selectedTabContainerModifier =
                Modifier
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(LocalTWValues.current.cards.cornerRadiusSmall))
            Tab(
                selected = isSelected,
                onClick = {
                    if (selectedIndex != index) {
                        onTabChanged()
                    }
                },
                modifier = selectedTabContainerModifier
            ) {
                // The selected tab gets the tab colour and the other gets the primary surface
                // colour, so the background shows which tab is active.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = tabModifier.background(
                        if (isSelected) twThemeColors.tabColors.color else twThemeColors.surface.primary,
                        RoundedCornerShape(LocalTWValues.current.cards.cornerRadius)
                    )
                ) {
                    // Selected text is plain white or black depending on the system dark setting,
                    // and unselected text uses the theme's secondary text colour.
                    val textColor = if (isSelected) {
                        if (isSystemInDarkTheme()) Color.White else Color.Black
                    } else {
                        twThemeColors.text.secondary
                    }

                    // Adds wider horizontal padding around the label text, inside the coloured
                    // background, before the small-radius clip.
                    val selectedTabSurfaceModifier = selectedTabModifier
                        .clip(RoundedCornerShape(LocalTWValues.current.cards.cornerRadiusSmall))

                    TWText(
                        text = tab,
                        color = textColor,
                        modifier = selectedTabSurfaceModifier,
                        style = getLabelTextStyle(),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
