/*
 * Shows a full-height modal bottom sheet with extra information about tracker location history,
 * driven by a TrackerLocationHistoryUIState and reporting user actions through onEvents.
 * MoreInfoBottomSheet holds the sheet state and coroutine scope and wraps
 * MoreInfoBottomSheetContent, which lays out three headed bullet lists of localized strings above
 * a "got it" button. Neither composable changes shouldShowBottomSheet itself; it is read from the
 * state passed in. Dismissing the sheet and tapping the button send two different events, so the
 * receiver can tell them apart.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.feature.discoverinterface.ui.component.TWBulletsList
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.sheets.ModalBottomSheetWithState
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Opens the sheet whenever state.shouldShowBottomSheet is true and turns sheet callbacks into
 * TrackerLocationHistoryEvents.
 */
@Composable
fun MoreInfoBottomSheet(
    state: TrackerLocationHistoryUIState,
    onEvents: (TrackerLocationHistoryEvents) -> Unit
) {
    // Remembered across recompositions and handed to ModalBottomSheetWithState, so work it
    // launches is tied to this composable's lifetime in the composition.
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partial state makes the sheet open fully expanded, matching the full-height
    // modifier below.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Read once here and passed to both the title lookup and the content, so the whole sheet uses
    // the same service.
    val languageService = LocalLanguageService.current


    // Visibility comes only from the state flag, and a dismiss request reports an event instead of
    // hiding the sheet locally.
    ModalBottomSheetWithState(
        isOpen = state.shouldShowBottomSheet,
        onDismissRequest = {
            onEvents(TrackerLocationHistoryEvents.OnMoreInfoBottomSheetClosure)
        },
        sheetState = bottomSheetState,
        coroutineScope = coroutineScope,
        title = languageService.getFormattedString(R.string.tracker_location_history_more_info_sheet_title),
        modifier = Modifier.fillMaxHeight()
    ) {
        // The trailing lambda is the content's onGotItButtonClick, mapped to its own event rather
        // than reusing the closure event.
        MoreInfoBottomSheetContent(
            languageService = languageService
        ) {
            onEvents(TrackerLocationHistoryEvents.OnMoreInfoBottomSheetGotItButtonClick)
        }
    }
}


/**
 * Takes the language service as a parameter rather than reading LocalLanguageService, and passes
 * it as the receiver of every getFormattedString call.
 */
@Composable
fun MoreInfoBottomSheetContent(
    languageService: LanguageService?,
    onGotItButtonClick: () -> Unit
) {
    // Colours and paddings come from composition locals, so the layout follows the current theme
    // and spacing values.
    val theme = LocalTWTheme.current.currentColours()
    val paddings = LocalTWValues.current.paddings

    // CenterHorizontally positions children in the column, while each header's TextAlign.Start
    // aligns text only within its own bounds.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = paddings.large, end = paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The first header has no top padding; the later headers add paddings.large on top to
        // separate the three groups.
        TWText(
            text = languageService.getFormattedString(R.string.tracker_location_history_more_info_sheet_list_1_header),
            color = theme.text.disabled,
            modifier = Modifier.padding(bottom = paddings.xSmall),
            style = getFootnoteAltTextStyle(),
            textAlign = TextAlign.Start
        )
        TWBulletsList(
            listOf(
                languageService.getFormattedString(R.string.tracker_location_history_more_info_sheet_list_1_item_1),
                languageService.getFormattedString(R.string.tracker_location_history_more_info_sheet_list_1_item_2)
            )
        )

        TWText(
            text = languageService.getFormattedString(R.string.tracker_location_history_more_info_sheet_list_2_header),
            color = theme.text.disabled,
            modifier = Modifier.padding(bottom = paddings.xSmall, top = paddings.large),
            style = getFootnoteAltTextStyle(),
            textAlign = TextAlign.Start
        )
        TWBulletsList(
            listOf(
                languageService.getFormattedString(R.string.tracker_location_history_more_info_sheet_list_2_item_1),
                languageService.getFormattedString(R.string.tracker_location_history_more_info_sheet_list_2_item_2)
            )
        )

        TWText(
            text = languageService.getFormattedString(R.string.tracker_location_history_more_info_sheet_list_3_header),
            color = theme.text.disabled,
            modifier = Modifier.padding(bottom = paddings.xSmall, top = paddings.large),
            style = getFootnoteAltTextStyle(),
            textAlign = TextAlign.Start
        )

        TWBulletsList(
            listOf(
                languageService.getFormattedString(R.string.tracker_location_history_more_info_sheet_list_3_item_1),
                languageService.getFormattedString(R.string.tracker_location_history_more_info_sheet_list_3_item_2)
            )
        )
        // A weighted spacer takes whatever height the column has left after the lists, pushing the
        // button to the bottom of the full-height sheet.
        Spacer(Modifier.weight(1f))

        // onClick only forwards to onGotItButtonClick, so MoreInfoBottomSheet decides which event
        // the tap sends.
        TWPrimaryButton(
            text = languageService.getFormattedString(R.string.tracker_location_history_more_info_sheet_got_it_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = paddings.large,
                    bottom = paddings.xxLarge
                ),
            onClick = {
                onGotItButtonClick()
            },
            layoutId = "tracker_got_it_button"
        )
    }
}
