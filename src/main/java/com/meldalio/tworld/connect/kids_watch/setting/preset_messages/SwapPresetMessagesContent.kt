/*
 * Composes the preset message reordering screen: a top spacer, a centred title, a draggable
 * LazyColumn of messages and a delete confirmation dialog. The incoming snapshot list is
 * remembered and shared by the move handler, the rows and the delete handler, so reordering, row
 * taps and confirmed deletions all change the same list and recompose the screen. Dialog
 * visibility comes from state.shouldShowDeleteMessage, and its cancel and delete buttons report
 * back to the view model.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getPrimaryTextStyle

@Composable
internal fun ShowSwapPresetMessageContents(
    values: TWValues,
    state: PresetMessagesState,
    onEvent: (PresetMessagesEvent) -> Unit,
    presetMessageList: SnapshotStateList<PresetMessage>,
    viewModel: PresetMessagesViewModel
) {
    // remember keeps the first list instance for the composable's lifetime. If a caller later
    // passes a different list, presetMessageStateList still points to the old one, which is why
    // the confirm handler receives both.
    val presetMessageStateList = remember { presetMessageList }
    // The drag state owns the LazyListState used by the LazyColumn below, and its onMove reorders
    // presetMessageStateList in place.
    val dragDropListState = rememberDragDropListState(
        lazyListState = rememberLazyListState(),
        onMove = SwapPresetMessagesMove(presetMessageStateList)
    )

    Column(modifier = Modifier.fillMaxSize()) {
        // Empty text with a fixed 16dp height acts as a top spacer above the title.
        Text(
            "",
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
        TWText(
            Modifier
                .padding(values.paddings.textPadding)
                .fillMaxWidth(),
            text = SwapPresetMessageTitle,
            style = getPrimaryTextStyle(),
            textAlign = TextAlign.Center,
            backgroundColor = LocalTWTheme.current.currentColours().background,
        )
        // weight(1f) makes the list fill the height left after the spacer and title, so it scrolls
        // instead of pushing the dialog call off the layout.
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = dragDropListState.lazyListState,
            contentPadding = PaddingValues(bottom = 20.dp)
        ) {
            // LIST TO SHOW PRE-CREATED MESSAGES
            SwapPresetMessagesLazyList(
                presetMessageStateList = presetMessageStateList,
                values = values,
                dragDropListState = dragDropListState,
                state = state,
                onEvent = onEvent,
                viewModel = viewModel
            ).invoke(this)
        }

        // Only cancel and delete do work. Dismissing the dialog and its onConfirmation callback
        // run SwapPresetMessagesNoOp.
        ShowCreatedSwapMessageDeleteDialog(
            shouldShowDeleteMessage = state.shouldShowDeleteMessage,
            onDismissRequest = SwapPresetMessagesNoOp,
            onConfirmation = SwapPresetMessagesNoOp,
            onCancelRequest = SwapPresetMessagesCancelDelete(viewModel),
            onDeleteRequest = SwapPresetMessagesConfirmDelete(
                presetMessageStateList,
                state,
                presetMessageList,
                viewModel
            ),
            deleteDescription = SwapPresetMessageSubTitle,
            deleteHeading = SwapPresetMessageTitle,
            confirmButtonText = SwapPresetMessageButnText,
            confirmationDismissText = SwapPresetMessageSubTitle,
            values = values
        )
    }
}
