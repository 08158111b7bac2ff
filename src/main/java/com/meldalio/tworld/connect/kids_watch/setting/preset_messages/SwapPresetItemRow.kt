/*
 * Draws one row of the reorderable preset message list: a leading icon, the message text and a
 * delete button, with a divider below. SwapPresetMessagesLazyList builds one SwapPresetItemRow and
 * calls it for each index inside LazyColumn items. The row reads the shared drag state to raise
 * the dragged row above the others. Its click handlers come from top-level lambda factories:
 * tapping the row removes the item from the shared list at once and reports it, while the delete
 * button only sends an event to the view model.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.meldalio.tworld.connect.R
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSecondaryAccentTextStyle

/**
 * Empty action for the outer column's clickable, so the column gets click handling that does
 * nothing.
 */
private val PresetMessageRowNoOp: () -> Unit = {}

/**
 * Builds the row's tap handler. It removes the item from the shared snapshot list first, which
 * recomposes the list without it. It then reports OnPresetListItemDelete with the item's id
 * through onEvent, so the item is gone from the UI even before the event is handled.
 */
private val PresetMessageRowClick: ((PresetMessagesEvent) -> Unit, PresetMessage, SnapshotStateList<PresetMessage>) -> () -> Unit =
    { onEvent, item, presetMessageStateList ->
        {
            presetMessageStateList.remove(item)
            onEvent(PresetMessagesEvent.OnPresetListItemDelete(item.id))
        }
    }

/**
 * Builds the delete button handler. Unlike the row tap, it removes nothing itself. It sends
 * OnDeleteButtonClicked with the whole item straight to the view model, not through onEvent.
 */
private val DeletePresetMessageClick: (PresetMessagesViewModel, PresetMessage) -> () -> Unit =
    { viewModel, item ->
        { viewModel.onEvent(PresetMessagesEvent.OnDeleteButtonClicked(item)) }
    }

/**
 * Takes the enclosing RowScope because IconButton content is not a RowScope, and
 * align(CenterVertically) is only reachable through the Row's scope.
 */
private val DeletePresetMessageIcon: (RowScope, TWValues) -> @Composable () -> Unit =
    { rowScope, values ->
        {
            Icon(
                painter = painterResource(R.drawable.del_icon),
                contentDescription = "",
                modifier = with(rowScope) { Modifier.align(Alignment.CenterVertically) }
            )
        }
    }

/**
 * Holds everything one row needs, so the LazyColumn item lambda can call it with just a scope and
 * an index. SwapPresetMessagesLazyList passes the same list as both items and
 * presetMessageStateList, so the row reads from and removes from one list.
 */
internal class SwapPresetItemRow(
    private val items: SnapshotStateList<PresetMessage>,
    private val values: TWValues,
    private val dragDropListState: DragDropListState,
    private val state: PresetMessagesState,
    private val presetMessageStateList: SnapshotStateList<PresetMessage>,
    private val onEvent: (PresetMessagesEvent) -> Unit,
    private val viewModel: PresetMessagesViewModel
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        with(lazyItemScope) {
            // Index must be within items. An index past the end, for example after a removal that
            // the LazyColumn count has not caught up with, throws IndexOutOfBoundsException.
            val item = items[index]
            Box {
                // If currentIndexOfDraggedItem is 3, the row at index 3 gets zIndex 1f and every
                // other row gets 0f, so it is drawn over rows it slides across.
                Column(
                    modifier = Modifier
                        .composed {
                            // Keeps the dragged item above its neighbours
                            Modifier.zIndex(if (index == dragDropListState.currentIndexOfDraggedItem) 1f else 0f)
                        }
                        .padding(
                            start = values.literals.itemHorizontalPadding,
                            end = values.literals.itemHorizontalPadding
                        )
                        .clickable(onClick = PresetMessageRowNoOp),
                ) {
                    Row(
                        modifier = Modifier
                            .clickable(
                                onClick = PresetMessageRowClick(
                                    onEvent,
                                    item,
                                    presetMessageStateList
                                )
                            ),
                    ) {
                        // Captured here so DeletePresetMessageIcon can align itself within this
                        // Row from inside the IconButton.
                        val rowScope = this
                        Icon(
                            painter = painterResource(2131233568),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(
                                    top = LocalTWValues.current.literals.itemVerticalPadding,
                                    bottom = values.literals.itemVerticalPadding
                                )
                                .align(Alignment.CenterVertically)
                        )

                        // weight(1f) gives the text all width left after the leading icon and the
                        // delete button, which keeps the button at the row's end for long
                        // messages.
                        TWText(
                            modifier = Modifier
                                .padding(
                                    start = values.paddings.textPadding,
                                    top = values.literals.itemVerticalPadding,
                                    bottom = values.literals.itemVerticalPadding
                                )
                                .align(Alignment.CenterVertically)
                                .weight(1f, fill = true),
                            text = item.getText(),
                            style = getSecondaryAccentTextStyle(fontSize = 14.sp, lineHeight = 20.sp),
                            color = LocalTWTheme.current.currentColours().text.primary,
                            textAlign = TextAlign.Start,
                        )

                        IconButton(
                            onClick = DeletePresetMessageClick(viewModel, item),
                            content = DeletePresetMessageIcon(rowScope, values)
                        )
                    }

                    // Sits inside the Column under the Row, so each item, including the last, ends
                    // with a divider.
                    HorizontalDivider(
                        color = LocalTWTheme.current.currentColours().divider.primary,
                        thickness = values.literals.dividerThickness,
                    )
                }
            }
        }
    }

}
