/*
 * Draws a list of call-to-action buttons as a vertical or horizontal stack and reports each tap
 * back through one callback. TWButtonStack chooses the layout by comparing the stack's axis with
 * the ButtonStackAlignment values, then hands every entry to CreateButtonStack. CreateButtonStack
 * chooses the look from the button's variant name, and all variants show the button's value as the
 * label.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.meldalio.tworld.feature.discoverinterface.enums.ButtonStackAlignment
import com.meldalio.tworld.feature.discoverinterface.models.buttonStack.ButtonStack
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.model.common.VariantType
import com.valsaro.core.model.common.button.CTAButton

import unnamed.Dimens

/**
 * Vertical stacks are spaced by stackSpacing. Horizontal stacks ignore that parameter and use
 * Dimens.buttonSpacing. If axis matches neither alignment value, nothing is drawn.
 */
@Composable
fun TWButtonStack(
    modifier: Modifier = Modifier,
    stackSpacing: Dp = TMOTheme.spacingScheme.stackSpacing,
    buttonStack: ButtonStack,
    onButtonClick: (CTAButton) -> Unit
) {

    // The column uses the caller's modifier unchanged, while the row below adds fillMaxWidth on
    // top of it.
    if (buttonStack.axis == ButtonStackAlignment.Vertical.value) {
        // Vertical
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(stackSpacing), horizontalAlignment = Alignment.Start) {
            // Buttons appear in list order, and an empty list yields an empty column.
            buttonStack.list.forEach { button ->
                CreateButtonStack(button, onButtonClick)
            }
        }
    } else if (buttonStack.axis == ButtonStackAlignment.Horizontal.value) {
        // Horizontal
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.buttonSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // The row draws the same buttons as the column, so a variant looks the same on either
            // axis.
            buttonStack.list.forEach { button ->
                CreateButtonStack(button, onButtonClick)
            }
        }
    }
}

/**
 * The primary and secondary variants are checked in that order, and any other variant falls
 * through to the disabled style.
 */
@Composable
fun CreateButtonStack(button: CTAButton, onButtonClick: (CTAButton) -> Unit) {
    // The primary button has no minimum height set here, unlike the other two styles.
    if (button.variant.variantName == VariantType.PRIMARY) {
        // Primary button
        TMOPrimaryButton(
            text = button.value,
            onClick = { onButtonClick(button) },
            modifier = Modifier.fillMaxWidth(1f)
        )
    } else
    if (button.variant.variantName == VariantType.SECONDARY) {
        // Secondary button
        TMOSecondaryButton(
            text = button.value,
            onClick = { onButtonClick(button) },
            modifier = Modifier
                .fillMaxWidth(1f)
                .heightIn(min = Dimens.buttonMinHeight)
        )
    } else {
        // Disable button
        OutlinedButton(
            enabled = false,
            onClick = { onButtonClick(button) },
            modifier = Modifier
                .fillMaxWidth(1f)
                .heightIn(min = Dimens.buttonMinHeight),
            shape = RoundedCornerShape(Dimens.buttonCornerRadius),
            colors = ButtonDefaults.buttonColors(
                containerColor = TMOTheme.colorScheme.background.disabled,
                contentColor = TMOTheme.colorScheme.text.disabled
            )
        ) {
            // Because enabled is false, this button ignores taps and its onClick is never invoked.
            Text(button.value)
        }
    }
}
