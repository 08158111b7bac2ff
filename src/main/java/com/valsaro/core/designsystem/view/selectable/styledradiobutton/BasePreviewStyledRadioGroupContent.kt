/*
 * Provides a text-status overload of the styled radio button and a preview composable that stacks
 * eleven sample rows in a themed radio group. The overload only turns a nullable string into a
 * status object and delegates everything else. The preview keeps one shared integer of selection
 * state, and every row reads it and writes its own fixed index to it, so at most one row shows as
 * selected. The rows step through single-line and multi-line combinations of label, body and
 * status. The last row adds a content description and is disabled.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

/**
 * Variant of [TMOStyledRadioButton] that takes the status as plain text.
 */
@Composable
fun TMOStyledRadioGroupScope.TMOStyledRadioButton(
  label: String,
  selected: Boolean,
  onClick: () -> Unit,
  body: String? = null,
  status: String?,
  decoration: TMOStyledRadioGroupDecoration? = null,
  accessory: TMOStyledRadioGroupAccessory? = null,
  labelContentDescription: String? = null,
  enabled: Boolean = true
) {
  // A non-null status string is wrapped in TMOStyledRadioGroupStatus and null stays null, so the
  // row gets no status. The arguments are passed by position, so they must keep the parameter
  // order of the overload they reach. Because status here is a String? and the wrapped value is a
  // TMOStyledRadioGroupStatus?, the call goes to that other overload and not back into this one.
  // Status has no default value, unlike body, so a caller must pass it to use this overload.
  TMOStyledRadioButton(
    label,
    selected,
    onClick,
    body,
    if (status != null) TMOStyledRadioGroupStatus(status) else null,
    decoration,
    accessory,
    labelContentDescription,
    enabled
  )
}

/**
 * Every row gets the same decorationType, accessoryType and onClickLabel, so one call shows a
 * single decoration and accessory choice across all label, body and status layouts. Rows 0 to 3
 * have no status. Rows 4 to 7 use statuses without an icon. Rows 8 to 10 use statuses with an
 * icon.
 */
@Composable
fun BasePreviewStyledRadioGroup(
  decorationType: PreviewDecorationType,
  accessoryType: PreviewAccessoryType,
  style: PreviewStyle,
  onClickLabel: String
) {
  // PreviewTheme receives the given style and wraps the whole group, so the style applies to every
  // row inside it.
  PreviewTheme(style = style) {
    // The selection state is remembered inside the content lambda, so it lasts as long as this
    // group's composition. It starts at -1, which matches no row index, so no row is selected at
    // first. For example, tapping the third row sets it to 2. Only the row comparing against 2
    // then gets selected = true, and the row that was selected before recomposes as unselected.
    // Each index from 0 to 10 is used exactly once, which keeps the selection exclusive.
    TMOStyledRadioGroup(
      modifier = Modifier.fillMaxWidth(),
      content = {
        var selectedOption by remember { mutableIntStateOf(-1) }

        PreviewStyledRadioButton(
          labelType = PreviewStringType.SINGLE_LINE,
          selected = selectedOption == 0,
          onClick = { selectedOption = 0 },
          bodyType = null,
          statusType = null,
          decorationType = decorationType,
          accessoryType = accessoryType,
          onClickLabel = onClickLabel
        )

        PreviewStyledRadioButton(
          labelType = PreviewStringType.MULTI_LINE,
          selected = selectedOption == 1,
          onClick = { selectedOption = 1 },
          bodyType = null,
          statusType = null,
          decorationType = decorationType,
          accessoryType = accessoryType,
          onClickLabel = onClickLabel
        )

        PreviewStyledRadioButton(
          labelType = PreviewStringType.SINGLE_LINE,
          selected = selectedOption == 2,
          onClick = { selectedOption = 2 },
          bodyType = PreviewStringType.SINGLE_LINE,
          statusType = null,
          decorationType = decorationType,
          accessoryType = accessoryType,
          onClickLabel = onClickLabel
        )

        PreviewStyledRadioButton(
          labelType = PreviewStringType.MULTI_LINE,
          selected = selectedOption == 3,
          onClick = { selectedOption = 3 },
          bodyType = PreviewStringType.MULTI_LINE,
          statusType = null,
          decorationType = decorationType,
          accessoryType = accessoryType,
          onClickLabel = onClickLabel
        )

        PreviewStyledRadioButton(
          labelType = PreviewStringType.SINGLE_LINE,
          selected = selectedOption == 4,
          onClick = { selectedOption = 4 },
          bodyType = null,
          statusType = PreviewStatusType.SINGLE_LINE_NO_ICON,
          decorationType = decorationType,
          accessoryType = accessoryType,
          onClickLabel = onClickLabel
        )

        PreviewStyledRadioButton(
          labelType = PreviewStringType.MULTI_LINE,
          selected = selectedOption == 5,
          onClick = { selectedOption = 5 },
          bodyType = null,
          statusType = PreviewStatusType.MULTI_LINE_NO_ICON,
          decorationType = decorationType,
          accessoryType = accessoryType,
          onClickLabel = onClickLabel
        )

        PreviewStyledRadioButton(
          labelType = PreviewStringType.SINGLE_LINE,
          selected = selectedOption == 6,
          onClick = { selectedOption = 6 },
          bodyType = PreviewStringType.SINGLE_LINE,
          statusType = PreviewStatusType.SINGLE_LINE_NO_ICON,
          decorationType = decorationType,
          accessoryType = accessoryType,
          onClickLabel = onClickLabel
        )

        PreviewStyledRadioButton(
          labelType = PreviewStringType.MULTI_LINE,
          selected = selectedOption == 7,
          onClick = { selectedOption = 7 },
          bodyType = PreviewStringType.MULTI_LINE,
          statusType = PreviewStatusType.MULTI_LINE_NO_ICON,
          decorationType = decorationType,
          accessoryType = accessoryType,
          onClickLabel = onClickLabel
        )

        PreviewStyledRadioButton(
          labelType = PreviewStringType.SINGLE_LINE,
          selected = selectedOption == 8,
          onClick = { selectedOption = 8 },
          bodyType = PreviewStringType.SINGLE_LINE,
          statusType = PreviewStatusType.SINGLE_LINE_WITH_ICON,
          decorationType = decorationType,
          accessoryType = accessoryType,
          onClickLabel = onClickLabel
        )

        PreviewStyledRadioButton(
          labelType = PreviewStringType.MULTI_LINE,
          selected = selectedOption == 9,
          onClick = { selectedOption = 9 },
          bodyType = PreviewStringType.MULTI_LINE,
          statusType = PreviewStatusType.MULTI_LINE_WITH_ICON,
          decorationType = decorationType,
          accessoryType = accessoryType,
          onClickLabel = onClickLabel
        )

        PreviewStyledRadioButton(
          labelType = PreviewStringType.MULTI_LINE,
          selected = selectedOption == 10,
          onClick = { selectedOption = 10 },
          bodyType = PreviewStringType.MULTI_LINE,
          statusType = PreviewStatusType.MULTI_LINE_WITH_ICON,
          decorationType = decorationType,
          accessoryType = accessoryType,
          labelContentDescription = "Google Pixel 4",
          enabled = false,
          onClickLabel = onClickLabel
        )
      }
    )
  }
}
