/*
 * Supplies ready-made preview bodies for the styled radio group: three content lambdas that emit
 * radio buttons, each paired with a lambda that places that content in a TMOStyledRadioGroup
 * filling the full width of its ColumnScope. Each content lambda keeps its own remembered int
 * holding the selected index. A button is selected when that int equals its index, and its onClick
 * writes that index, so a click moves the selection only within its own group.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal object ComposableSingletons {

    internal object TMOStyledRadioButtonKt {

        /**
         * One disabled single-line button at index 0; because the remembered state starts at 0, it
         * renders selected from the first composition.
         */
        internal val zeroSelectedGroupContent: @Composable TMOStyledRadioGroupScope.() -> Unit = {
            val selectedItem = remember { mutableIntStateOf(0) }

            previewStyledRadioButton(
                scope = this,
                stringType = PreviewStringType.SINGLE_LINE,
                selected = selectedItem.intValue == 0,
                onClick = { selectedItem.intValue = 0 },
                statusType = null,
                secondaryStatus = null,
                decorationType = PreviewDecorationType.NONE,
                accessoryType = PreviewAccessoryType.NONE,
                enabled = false
            )
        }

        /**
         * Wraps the content above; fillMaxWidth(1.0f) makes the group span the whole available
         * width.
         */
        internal val zeroSelectedPreview: @Composable ColumnScope.() -> Unit =
            @Composable {
                TMOStyledRadioGroup(
                    content = zeroSelectedGroupContent,
                    modifier = Modifier.fillMaxWidth(1.0f)
                )
            }

        /**
         * Two buttons share one state, single-line at index 0 and multi-line at index 1: the state
         * starts at 0, so the first is selected; clicking the second writes 1, making the first
         * false and the second true.
         */
        internal val twoItemGroupContent: @Composable TMOStyledRadioGroupScope.() -> Unit = {
            val selectedItem = remember { mutableIntStateOf(0) }

            previewStyledRadioButton(
                scope = this,
                stringType = PreviewStringType.SINGLE_LINE,
                selected = selectedItem.intValue == 0,
                onClick = { selectedItem.intValue = 0 },
                statusType = null,
                secondaryStatus = null,
                decorationType = PreviewDecorationType.NONE,
                accessoryType = PreviewAccessoryType.NONE
            )

            previewStyledRadioButton(
                scope = this,
                stringType = PreviewStringType.MULTI_LINE,
                selected = selectedItem.intValue == 1,
                onClick = { selectedItem.intValue = 1 },
                statusType = null,
                secondaryStatus = null,
                decorationType = PreviewDecorationType.NONE,
                accessoryType = PreviewAccessoryType.NONE
            )
        }

        /**
         * Same full-width wrapper, applied to the two-item content.
         */
        internal val twoItemGroupPreview: @Composable ColumnScope.() -> Unit =
            @Composable {
                TMOStyledRadioGroup(
                    content = twoItemGroupContent,
                    modifier = Modifier.fillMaxWidth(1.0f)
                )
            }

        /**
         * A single button bound to index 1 while the state starts at -1, so nothing is selected
         * until the button is clicked and writes 1; it also sets both status arguments and a
         * custom-content-description accessory.
         */
        internal val secondSelectedGroupContent: @Composable TMOStyledRadioGroupScope.() -> Unit = {
            val selectedItem = remember { mutableIntStateOf(-1) }

            previewStyledRadioButton(
                scope = this,
                stringType = PreviewStringType.SINGLE_LINE,
                selected = selectedItem.intValue == 1,
                onClick = { selectedItem.intValue = 1 },
                statusType = PreviewStringType.SINGLE_LINE,
                secondaryStatus = PreviewStatusType.SINGLE_LINE_NO_ICON,
                decorationType = PreviewDecorationType.NONE,
                accessoryType = PreviewAccessoryType.BUTTON_CUSTOM_CONTENT_DESCRIPTION
            )
        }
        /**
         * Full-width wrapper for the content above.
         */
        internal val secondSelectedPreview: @Composable ColumnScope.() -> Unit =
            @Composable {
                TMOStyledRadioGroup(
                    content = secondSelectedGroupContent,
                    modifier = Modifier.fillMaxWidth(1.0f)
                )
            }
    }
}
