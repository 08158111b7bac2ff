/*
 * Builds the Compose UI for editing a watch's preset messages: a full-screen surface, a
 * drag-to-reorder list, a single-message editor, a save-changes dialog and a top bar. Each part
 * reads PresetMessagesState and reports user actions as PresetMessagesEvent values, either through
 * viewModel.onEvent or through the onEvent callback. In the reorder list, the long-press drag
 * handler sends over-scroll distances into viewModel.scrollChannel. A LaunchedEffect reads that
 * channel and scrolls the list, so the gesture code never scrolls the list itself. Reordering
 * changes only a local copy of the messages, which is filled from presetMessageList the first time
 * it is empty.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.IconButton
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getAccentTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun EditPresetMessagesScreen(
    state: PresetMessagesState,
    viewModel: PresetMessagesViewModel,
    onEvent: (PresetMessagesEvent) -> Unit
) {
    // Theme spacing values are read once here and passed down, so the content builder does not
    // look up the composition local again.
    val values = LocalTWValues.current

    TWSurface(
        Modifier.fillMaxSize(), color = LocalTWTheme.current.currentColours.screenBackground.primary
    ) {
        // EditPresetMessagesScreenContent returns something callable, and the trailing () calls it
        // at once, so its content is drawn inside the surface's content slot.
        EditPresetMessagesScreenContent(state, values, onEvent, viewModel)()
    }
}

/**
 * Shows a header and then a list that is reordered by a long press and a drag. It optionally shows
 * a dialog that cannot be dismissed. Moves change only localDraggableList, and scroll requests
 * take a round trip through the view model's scrollChannel.
 */
@Composable
fun ShowSwapPresetMessageContents(
    values: TWValues,
    state: PresetMessagesState,
    onEvent: (PresetMessagesEvent) -> Unit,
    presetMessageList: SnapshotStateList<PresetMessage>,
    viewModel: PresetMessagesViewModel
) {

    // This copy is kept across recompositions and is the list that onMove changes, so a reorder
    // never writes into presetMessageList.
    val localDraggableList = remember {
        mutableStateListOf<PresetMessage>()
    }

    // The copy is filled only while it is empty, so later changes to presetMessageList are not
    // copied in once it holds items. If presetMessageList is empty, this check runs on every
    // recomposition and adds nothing.
    if (localDraggableList.isEmpty()) {
        localDraggableList.addAll(presetMessageList)
    }

    Column(
        Modifier
            .fillMaxSize()
            .padding(vertical = values.paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TWText(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    start = values.literals.horizontalPadding,
                    end = values.literals.horizontalPadding,
                    top = values.literals.topPadding
                ),
            text = LocalLanguageService.current.getFormattedString(R.string.label_off_watch_display_order),
            style = getAccentTextStyle(16.sp, 22.sp),
            color = LocalTWTheme.current.currentColours.text.primary
        )

        Spacer(modifier = Modifier.height(values.paddings.large))

        // Coroutines launched from this scope are cancelled when this content leaves the
        // composition.
        val coroutineScope = rememberCoroutineScope()

        // Holds the most recent send job, so that a drag event arriving while that job is still
        // active does not launch another send.
        var overScrollJob by remember { mutableStateOf<Job?>(null) }
        // A move removes the item and then inserts it at the target index. For [A, B, C] with
        // fromIndex 0 and toIndex 2, removeAt(0) leaves [B, C], and add(2, A) gives [B, C, A].
        val dragDropListState = rememberDragDropListState(
            onMove = { fromIndex, toIndex ->
                localDraggableList.add(toIndex, localDraggableList.removeAt(fromIndex))
            }
        )

        // Over-scroll distances sent while dragging scroll the list.
        LaunchedEffect(dragDropListState) {
            // The for loop suspends between values and scrolls by each distance in the order
            // received. It stops when the effect is cancelled on leaving the composition, or when
            // dragDropListState changes.
            for (distance in viewModel.scrollChannel) dragDropListState.lazyListState.scrollBy(distance)
        }

        LazyColumn(
            modifier = Modifier
                .pointerInput(Unit) {
                    // The drag starts only after a long press. Every drag delta is consumed so the
                    // list does not also scroll from the gesture, and both a drag end and a cancel
                    // reset the state through onDragInterrupted.
                    detectDragGesturesAfterLongPress(
                        onDrag = { change, offset ->
                            change.consume()
                            dragDropListState.onDrag(offset = offset)

                            if (overScrollJob?.isActive == true) return@detectDragGesturesAfterLongPress

                            dragDropListState
                                .checkForOverScroll(
                                    orientation = Orientation.Vertical
                                )
                                .takeIf { it != 0f }
                                ?.let {
                                    // A non-zero over-scroll distance launches a send. A zero
                                    // distance falls through takeIf to run, which cancels any
                                    // pending send job.
                                    overScrollJob = coroutineScope.launch {
                                        // Depending on the channel's capacity, send may suspend
                                        // until the scroll loop takes the value. While it waits,
                                        // the job stays active and later drag events skip
                                        // launching a new send.
                                        viewModel.scrollChannel.send(
                                            it
                                        )
                                    }
                                }
                                ?: run { overScrollJob?.cancel() }
                        }, onDragStart = { offset ->
                            dragDropListState.onDragStart(offset)
                        }, onDragEnd = {
                            dragDropListState.onDragInterrupted()
                        }, onDragCancel = {
                            dragDropListState.onDragInterrupted()
                        }
                    )
                }
                .fillMaxSize()
                .padding(start = 10.dp, top = 10.dp, end = 10.dp),
            state = dragDropListState.lazyListState,
        ) {

            // Every message must have a non-null id, because the key uses !!. Keys must also be
            // distinct, because LazyColumn rejects duplicate keys. Stable keys let each item keep
            // its remembered state when it moves.
            itemsIndexed(localDraggableList, key = { _, presetMessageLocal ->
                presetMessageLocal.id!!.toLong()
            }) { index, messageLocal ->
                val dragging = index == dragDropListState.draggingItemIndex

                // The index is passed twice, once as is and once as the one-based value index + 1.
                DragDropListItem(
                    interactionSource = remember { MutableInteractionSource() },
                    index = index,
                    index + 1,
                    messageLocal,
                    dragging = dragging,
                    draggingModifier = if (dragging) {
                        // The dragged item is raised above its neighbours and shifted by the drag
                        // offset, so it follows the finger rather than its slot.
                        Modifier
                            .zIndex(1f)
                            .graphicsLayer {
                                translationY = dragDropListState.draggingItemOffset

                                // A graphicsLayer shadowElevation is given in pixels, not dp.
                                shadowElevation = 12f
                            }
                    } else if (index == dragDropListState.previousIndexOfDraggedItem) {
                        // The item the drag last left keeps its own offset, read from
                        // previousItemOffset, while it settles after release.
                        Modifier
                            .zIndex(1f)
                            .graphicsLayer {
                                translationY = dragDropListState.previousItemOffset.value
                            }
                    } else {
                        // Every other item animates its placement change when the list order
                        // changes.
                        Modifier.animateItem()
                    }, onLongClick = { })
            }
        }

        // The dialog ignores back presses and taps outside it, so it closes only through its
        // buttons. Both buttons report OnSaveButtonEnable(false).
        if (state.showSaveYourChangesDialog) {
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(2132021430),
                subTitleText = "",
                rightButtonText = LocalLanguageService.current.getFormattedString(2132021427),
                leftButtonText = LocalLanguageService.current.getFormattedString(2132021429),
                properties = DialogProperties(
                    dismissOnBackPress = false, dismissOnClickOutside = false
                ),
                onDismissRequest = { },
                onLeftButtonClick = { viewModel.onEvent(PresetMessagesEvent.OnSaveButtonEnable(false)) },
                onRightButtonClick = { viewModel.onEvent(PresetMessagesEvent.OnSaveButtonEnable(false)) },

                )
        }
    }
}

/**
 * Edits the text of one preset message, with a 25-character limit and a visible character counter.
 * It turns the save button on or off through view model events whenever the text changes.
 */
@Composable
fun EditPresetMessageContent(
    uiState: PresetMessagesState,
    viewModel: PresetMessagesViewModel
) {
    // This service is nullable, so the accessibility description below is built only through a
    // safe call.
    val localLanguageService: LanguageService? = LocalLanguageService.current
    val twValues = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = twValues.paddings.large, vertical = twValues.paddings.xLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TWText(
            modifier = Modifier
                .align(Alignment.Start)
                .padding(
                    top = twValues.literals.topPadding, end = twValues.literals.horizontalPadding
                ),
            text = LocalLanguageService.current.getFormattedString(R.string.label_message_max_characters),
            style = getCaptionTextStyle().copy(
                color = LocalTWTheme.current.currentColours.text.primary,
                textAlign = TextAlign.Start
            ),
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.horizontalPadding))

        // On change, text that is only whitespace is sent as an empty string, so "   " becomes "".
        // Non-blank text is sent unchanged, including its leading and trailing spaces. The
        // accessibility description passes the current text, the field label and the limit 25 as
        // arguments to the translated template.
        TWTmoTextField(label = LocalLanguageService.current.getFormattedString(R.string.label_message),
            text = uiState.presetMessageText,
            modifier = Modifier
                .semanticModifier(
                    contentDescription = localLanguageService?.getTranslationWithArgs(
                        R.string.talkback_tap_on_the_text_field_to_type_edit_your_message_maximum_characters,
                        uiState.presetMessageText,
                        localLanguageService.getFormattedString(R.string.label_message),
                        25
                    ).toString(),
                    label = localLanguageService.getFormattedString(R.string.talkback_enter_preset_messages)
                )
                .fillMaxWidth(),
            onChange = { newText ->

                val formattedText = if (newText.isBlank()) {
                    ""
                } else {
                    newText
                }
                viewModel.onEvent(
                    PresetMessagesEvent.OnPresetMessageChanged(
                        formattedText
                    )
                )
                if (formattedText.count() > 0) {
                    // Save is enabled only when the sent text has at least one character. For
                    // example, "Hi" enables it, while "  " is sent as "" and disables it.
                    viewModel.onEvent(PresetMessagesEvent.OnSaveButtonEnable(true))
                } else {
                    viewModel.onEvent(PresetMessagesEvent.OnSaveButtonEnable(false))
                }
            },
            maxLength = 25,
            placeholder = LocalLanguageService.current.getFormattedString(R.string.label_message),
            trailingIcon = {
                if (uiState.presetMessageText.isNotBlank()) {
                    // The clear button appears only for non-blank text, and it sends an empty text
                    // through the same change event.
                    IconButton(onClick = {
                        viewModel.onEvent(
                            PresetMessagesEvent.OnPresetMessageChanged("")
                        )
                    }) {
                    }
                }
            })

        // The counter shows the current length against the same limit of 25 that is given to
        // maxLength. For example, "Hello" shows "5/25".
        TWText(
            modifier = Modifier
                .align(Alignment.End)
                .padding(vertical = twValues.paddings.small),
            text = "${uiState.presetMessageText.length}/25",
            style = getLabelTextStyle(),
            color = colours.text.primary
        )

        // The closing spacer uses literals.spacerHeight rather than a padding value.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacerHeight))
    }
}

/**
 * If state.presetMessages is null, tapping save sends nothing. Otherwise it sends the messages
 * with state.updatedText and false as the last argument.
 */
@Composable
fun ShowSaveChangesDialog(
    state: PresetMessagesState,
    viewModel: PresetMessagesViewModel
) {
    // These are positional arguments: title, description, then the continue-without-save action
    // and the save action. Save sends the edited messages as the top bar's Save does, continue
    // leaves without saving, and dismiss only hides the dialog.
    TWPrimaryDialog(
        modifier = Modifier,
        title = LocalLanguageService.current.getFormattedString(R.string.label_save_changes),
        description = LocalLanguageService.current.getFormattedString(R.string.label_save_changes_description),
        primaryAction = TMODialogAction(
            LocalLanguageService.current.getFormattedString(R.string.label_continue_without_save),
            { viewModel.onEvent(PresetMessagesEvent.OnDontSaveButtonClick) },
            null
        ),
        secondaryAction = TMODialogAction(
            LocalLanguageService.current.getFormattedString(R.string.label_save),
            { state.presetMessages?.let { viewModel.onEvent(PresetMessagesEvent.OnSavePresetMessageClick(it, state.updatedText, false)) } },
            null
        ),
        onDismissRequest = { viewModel.onEvent(PresetMessagesEvent.hideDontSaveDialog) },
    )

}

/**
 * Fills the top bar's leading, central and trailing slots. Each slot calls a builder that returns
 * a function, and that function is called with the slot's own receiver, this.
 */
@Composable
fun TopBarEditPresetMessagesScreen(
    state: PresetMessagesState,
    viewModel: PresetMessagesViewModel,
    onEvent: (PresetMessagesEvent) -> Unit
) {
    // The bar's surface tint comes from the theme's navigation colours rather than the screen
    // background.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = { EditPresetMessagesTopBarBackButton(state, viewModel)(this) },
            optionalCentralContent = { EditPresetMessagesTopBarTitle(state)(this) },
            optionalTrailingContent = { EditPresetMessagesTopBarActionButton(state, viewModel)(this) },
            optionalSurfaceTint = LocalTWTheme.current.currentColours.navigation.surfaceColor
        )
    )
}
