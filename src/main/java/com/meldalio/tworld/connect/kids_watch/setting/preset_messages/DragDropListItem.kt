package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * One row of the reorder list: the message's position and its text. The row being dragged is
 * drawn on the card colour.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun DragDropListItem(
    interactionSource: MutableInteractionSource,
    index: Int,
    position: Int,
    presetMessage: PresetMessage,
    dragging: Boolean,
    draggingModifier: Modifier,
    onLongClick: () -> Unit,
) {
    val colours = LocalTWTheme.current.currentColours()
    val paddings = LocalTWValues.current.paddings
    Row(
        modifier = draggingModifier
            .fillMaxWidth()
            .background(if (dragging) colours.screenBackground.card else colours.screenBackground.primary)
            .combinedClickable(interactionSource = interactionSource, indication = null, onClick = {}, onLongClick = onLongClick)
            .padding(paddings.medium)
            .semanticModifier(testTag = "kids_watch_preset_message_swap_item_$index"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TWText(text = "$position", style = getLabelTextStyle(), color = colours.text.primary)
        TWText(
            text = presetMessage.text,
            modifier = Modifier.padding(start = paddings.medium),
            style = getLabelTextStyle(),
            color = colours.text.primary
        )
    }
}
