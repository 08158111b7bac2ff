package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString

import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.view.toggle.TMOToggleSwitch

/**
 * List item with a toggle switch as its action.
 *
 * @param [label] is the label text of the toggle list item
 * @param [checked] state of the toggle switch
 * @param [onCheckedChange] callback which is called when the toggle switch value changes
 * @param [modifier] [Modifier] to be applied on the list item
 * @param [body] Body of the toggle list item, as a list of [AnnotatedString]s.
 * @param [onBodyLinkClick] Used to specify an action to do when a link in the body is clicked.
 * @param [toggleContentDescription] is the text to use as a content description for the toggle element;
 * the [label] is used when it is null
 * @param [hasDivider] whether to include a divider at the bottom of the ListItem
 */
@Composable
fun TMOToggleListItem(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    body: List<AnnotatedString> = emptyList(),
    onBodyLinkClick: ((linkUrl: String) -> Unit)? = null,
    toggleContentDescription: String? = null,
    hasDivider: Boolean = true,
) {
    // The remembered interaction source is shared by the key-click modifier and the switch. The
    // pressed state shown on the switch therefore follows both kinds of input. Remembering it
    // keeps that source, and the press state collected from it, across recompositions.
    TMOListItemContent(
        label = label,
        modifier = modifier,
        body = body,
        onBodyLinkClick = onBodyLinkClick,
        hasDivider = hasDivider,
        actionContent = {
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()
            val onClick = { onCheckedChange(!checked) }
            val toggleModifier: Modifier = Modifier
                .spaceKeyClickModifier(
                    enabled = true,
                    source = interactionSource,
                    onClick = onClick,
                )
                .semantics(mergeDescendants = false) {
                    // A null toggleContentDescription falls back to the label. mergeDescendants =
                    // false keeps the toggle as its own semantics node, so it is announced with
                    // this description.
                    contentDescription = toggleContentDescription ?: label
                }
            TMOToggleSwitch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = true,
                isPressed = isPressed,
                modifier = toggleModifier,
                interactionSource = interactionSource,
            )
        },
    )
}

@Composable
private fun ToggleListItemPreview(style: PreviewStyle) {
    PreviewTheme(
        style = style,
    ) {
        // Held in remembered state so the switch changes when tapped. Without it, the preview
        // would keep showing the value it was first passed.
        var isChecked by remember {
            mutableStateOf(true)
        }

        TMOToggleListItem(
            label = "Label",
            body = listOf(
                AnnotatedString(
                    text = "Body",
                    spanStyles = emptyList(),
                    paragraphStyles = emptyList(),
                ),
            ),
            checked = isChecked,
            onCheckedChange = { isChecked = it },
        )
    }
}
