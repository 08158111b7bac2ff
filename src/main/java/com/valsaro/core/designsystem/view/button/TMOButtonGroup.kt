package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.LocalButtonSize
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.chip.TMOChipRadioGroup

// Maximum width of the group on compact windows and on wider windows
internal val compactWidth = 424.dp
internal val expandedWidth = 584.dp

/**
 *
 * The Button Group component. Used to present 1 to a maximum of 3 buttons
 *
 * @param span - How each button takes up the available width: filling it or hugging its content.
 * @param arrangement - This allow you to position buttons either 'horizontally' or 'vertically' in a stack.
 * @param firstButton - Composable that is used to construct the first button
 * @param modifier - Modifier used to adjust the layout or appearance of the Composable
 * @param secondButton - Composable that is used to construct the second button.
 *          Note this Composable is optional
 * @param thirdButton - Composable that is used to construct the third button.
 *          Note this Composable is optional
 * @param size - Size provided to the buttons of the group
 *
 */
@Composable
fun TMOButtonGroup(
    span: TMOButtonGroupSpan,
    arrangement: TMOButtonGroupArrangement,
    firstButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    secondButton: (@Composable () -> Unit)? = null,
    thirdButton: (@Composable () -> Unit)? = null,
    size: TMOButtonSize = TMOButtonSize.LARGE
) {
    // On compact windows the group is capped at 424dp, and on every other width class at 584dp.
    val widthInDp = if (TMOTheme.windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
        compactWidth
    } else {
        expandedWidth
    }
    // Large buttons get the large top spacing. Every other size gets extra-small spacing.
    val topPadding =
        if (size == TMOButtonSize.LARGE) TMOTheme.spacingScheme.large else TMOTheme.spacingScheme.extraSmall
    val gap = TMOTheme.spacingScheme.large
    // Buttons read their size from LocalButtonSize, so each button slot picks up the group size
    // without taking it as a parameter.
    CompositionLocalProvider(
        LocalButtonSize provides size
    ) {
        // widthIn only caps the width, so a narrower parent still shrinks the group. The top
        // padding adds height only and does not eat into the cap.
        Box(modifier.widthIn(max = widthInDp).padding(top = topPadding)) {
            when (arrangement) {
                TMOButtonGroupArrangement.HORIZONTAL -> Column(
                    verticalArrangement = Arrangement.spacedBy(gap)
                ) {
                    // First and second button share a row, the third one goes below
                    Row(horizontalArrangement = Arrangement.spacedBy(gap)) {
                        // weight(1f, fill = false) caps each button at an equal share of the row,
                        // (width − gap) / 2 when both are present. With FILL the button stretches
                        // to that share. With HUG it keeps its content width but never grows past
                        // the share.
                        Box(
                            spanModifier(span).weight(1f, fill = false),
                            contentAlignment = Alignment.Center,
                            propagateMinConstraints = true
                        ) {
                            firstButton()
                        }
                        // With no second button, the first button's weight is the only one, so it
                        // may use the whole row.
                        if (secondButton != null) {
                            Box(
                                spanModifier(span).weight(1f, fill = false),
                                contentAlignment = Alignment.Center,
                                propagateMinConstraints = true
                            ) {
                                secondButton()
                            }
                        }
                    }
                    if (thirdButton != null) {
                        // The third button sits outside the row, so under FILL it spans the full
                        // group width.
                        Box(spanModifier(span), propagateMinConstraints = true) {
                            thirdButton()
                        }
                    }
                }
                TMOButtonGroupArrangement.VERTICAL -> Column(
                    verticalArrangement = Arrangement.spacedBy(gap)
                ) {
                    // propagateMinConstraints passes the Box's minimum width to the button, which
                    // is what makes FILL actually stretch it.
                    Box(spanModifier(span), propagateMinConstraints = true) {
                        firstButton()
                    }
                    if (secondButton != null) {
                        Box(spanModifier(span), propagateMinConstraints = true) {
                            secondButton()
                        }
                    }
                    if (thirdButton != null) {
                        Box(spanModifier(span), propagateMinConstraints = true) {
                            thirdButton()
                        }
                    }
                }
            }
        }
    }
}

internal fun spanModifier(span: TMOButtonGroupSpan) = when (span) {
    TMOButtonGroupSpan.HUG -> Modifier.wrapContentSize()
    TMOButtonGroupSpan.FILL -> Modifier.fillMaxWidth()
}

@Composable
internal fun TMOButtonGroupConfigurationPreviewSession(
    title: String,
    index: Int,
    onSelect: (Int) -> Unit,
    checkedState: String,
    disabledState: String
) {
    Column(
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(
                top = TMOTheme.spacingScheme.small
            ),
            text = title
        )
        TMOChipRadioGroup {
            TMOButtonGroupConfigurationChips(
                firstLabel = checkedState,
                selectedItemIndex = index,
                onSelectedItemChange = { onSelect(it) },
                secondLabel = disabledState
            )
        }
    }
}
