package com.meldalio.tworld.hsi.first_time_setup.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.sheets.ModalBottomSheetWithState
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.launch

@Composable
fun FTSSkipFindingBetterLocationBS(
    isOpen: Boolean,
    onDismissRequest: () -> Unit,
    onSkipAnyWayClick: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val title = LocalLanguageService.current.getFormattedString(R.string.first_time_setup_skip_finding_a_better_location)
    ModalBottomSheetWithState(
        isOpen = isOpen,
        onDismissRequest = { onDismissRequest() },
        sheetState = sheetState,
        coroutineScope = coroutineScope,
        title = title
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = LocalTWValues.current.paddings.sheetContent)
                .padding(bottom = LocalTWValues.current.paddings.sheetContent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.first_time_setup_skip_finding_a_better_location_message),
                modifier = Modifier.fillMaxWidth(),
                style = overlineTextStyle,
                color = LocalTWTheme.current.currentColours().text.primary
            )
            Spacer(Modifier.height(LocalTWValues.current.spacings.textToButton))
            TWPrimaryButton(
                LocalLanguageService.current.getFormattedString(R.string.first_time_setup_find_a_better_location),
                Modifier.fillMaxWidth()
            ) {
                // Hide the sheet first and notify only once it is no longer visible
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        onDismissRequest()
                    }
                }
            }
            Spacer(Modifier.height(LocalTWValues.current.spacings.betweenButtons))
            TWTextButton(
                LocalLanguageService.current.getFormattedString(R.string.first_time_setup_skip_anyway),
                Modifier.fillMaxWidth()
            ) {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        onSkipAnyWayClick()
                    }
                }
            }
        }
    }
}
