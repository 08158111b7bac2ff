/*
 * Draws a themed checkbox row with a text label and, in the small variant, an optional inline link
 * below it. The row holds no checked state of its own. The caller passes checked in and gets the
 * negated value back through onCheckedChange. A single interaction source is shared by the row's
 * toggleable and space-key handlers, so either input sets the pressed state that picks the box
 * colors.
 */
package com.valsaro.core.designsystem.view.selectable.checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.link.TMOInlineLinkText
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink
import com.valsaro.core.designsystem.view.selectable.TMOSelectableComponentContent
import com.valsaro.core.designsystem.view.text.TMOLeadingIconText

@Composable
fun TMOCheckboxContent(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    link: TMOCheckboxLink? = null,
    enabled: Boolean = true,
    isSmall: Boolean = false,
) {
    // The source is remembered so it lasts across recompositions. It is handed to both toggleable
    // and spaceKeyClickModifier, so a tap or a space press marks the row pressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // While pressed, the unchecked border and the checked fill switch to their pressed shades. The
    // checkmark color stays the same in every state.
    val uncheckedBorderColor = if (isPressed) {
        TMOTheme.colorScheme.selection.borderPressed
    } else {
        TMOTheme.colorScheme.selection.border
    }
    val checkedColor = if (isPressed) {
        TMOTheme.colorScheme.selection.fillPressed
    } else {
        TMOTheme.colorScheme.selection.fill
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // The ripple uses the theme's ripple color and is drawn by toggleable across the whole
        // row, not only over the box.
        val ripple = ripple(
            color = TMOTheme.colorScheme.ripple
        )
        // Minimum size and vertical padding come before toggleable in the chain, so the touch
        // target and ripple cover the padded area too.
        val checkboxModifier = Modifier
            .minimumInteractiveComponentSize()
            .padding(
                horizontal = 0.dp,
                vertical = TMOTheme.spacingScheme.verticalPadding
            )
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = ripple,
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = {
                    onCheckedChange(!checked)
                }
            )
            .spaceKeyClickModifier(
                enabled = enabled,
                source = interactionSource
            ) {
                // This reports the same negated value as toggleable's callback, so space and tap
                // both ask the caller for the flipped state; nothing changes until the caller
                // passes the new checked value back in.
                onCheckedChange(!checked)
            }

        // The inner Checkbox gets onCheckedChange = null, so it only shows state and takes no
        // input of its own. The icon slot is 24dp wide plus iconGap, which leaves a fixed space
        // between the box and the label.
        TMOSelectableComponentContent(
            modifier = checkboxModifier,
            content = {
                TMOLeadingIconText(
                    icon = {
                        Checkbox(
                            checked = checked,
                            onCheckedChange = null,
                            modifier = Modifier.align(Alignment.CenterStart),
                            enabled = enabled,
                            colors = CheckboxDefaults.colors(
                                checkedColor = checkedColor,
                                uncheckedColor = uncheckedBorderColor,
                                checkmarkColor = TMOTheme.colorScheme.selection.checkmark,
                                disabledCheckedColor = TMOTheme.colorScheme.selection.fillDisabled,
                                disabledUncheckedColor = TMOTheme.colorScheme.selection.borderDisabled
                            )
                        )
                    },
                    iconSize = DpSize(
                        24.dp + TMOTheme.spacingScheme.iconGap,
                        24.dp
                    ),
                    text = label,
                    modifier = Modifier,
                    color = if (enabled) TMOTheme.colorScheme.text.primary else TMOTheme.colorScheme.text.disabled,
                    style = if (isSmall) {
                        TMOTheme.typeScheme.bodySmall
                    } else {
                        TMOTheme.typeScheme.body
                    }
                )
            }
        )

        // The link appears only when isSmall is true and a link is given; at the default size a
        // supplied link is ignored.
        if (isSmall && link != null) {
            val linkText = buildAnnotatedString {
                appendTMOInlineLink(link.label, link.url)
            }
            // The link is indented by linkIndent and sends clicks to link.clickHandler, apart from
            // the row's toggle.
            TMOInlineLinkText(
                modifier = Modifier.padding(
                    start = TMOTheme.spacingScheme.linkIndent,
                    bottom = TMOTheme.spacingScheme.verticalPadding
                ),
                text = linkText,
                style = TMOTheme.typeScheme.bodySmall,
                onLinkClick = link.clickHandler
            )
        }
    }
}
