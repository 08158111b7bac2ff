/*
 * Builds a preview of three button groups stacked in one column and separated by themed dividers,
 * all sharing a fill span and large size. The context is read once from LocalContext and captured
 * by every content and leading lambda, which pass it on to the slot functions.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider

@Composable
internal fun previewButtonGroup5() {
    val context = LocalContext.current

    // Span and size are shared by all three groups, while arrangement is shared only by the first
    // two because the third passes VERTICAL.
    val span = TMOButtonGroupSpan.FILL
    val arrangement = TMOButtonGroupArrangement.HORIZONTAL

    val size = TMOButtonSize.LARGE
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // As the row's only child, weight 1f gives this column the row's full width, with its
        // groups centred horizontally and stacked from the top.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TMOButtonGroup(
                buttonGroupSpan = span,
                buttonGroupArrangement = arrangement,
                content = { buttonGroup5Content1(context) },
                size = size,
            )
            // Vertical padding from the theme's dividerSpacing sets the gap above and below each
            // divider, and horizontal padding is zero.
            TMODivider(modifier = Modifier.padding(horizontal = 0.dp, vertical = TMOTheme.spacingScheme.dividerSpacing))
            // Unlike the first group, this one also fills the leading slot.
            TMOButtonGroup(
                buttonGroupSpan = span,
                buttonGroupArrangement = arrangement,
                content = { buttonGroup5Content2(context) },
                leading = { buttonGroup5Content3(context) },
                size = size,
            )
            TMODivider(modifier = Modifier.padding(horizontal = 0.dp, vertical = TMOTheme.spacingScheme.dividerSpacing))
            // The leading slot builds a secondary button inline, whose second argument is a lambda
            // calling buttonGroup5Action5 with the context.
            TMOButtonGroup(
                buttonGroupSpan = span,
                buttonGroupArrangement = TMOButtonGroupArrangement.VERTICAL,
                content = { buttonGroup5Content4(context) },
                leading = { TMOSecondaryButton("Second", { buttonGroup5Action5(context) }) },
                size = size,
            )
        }
    }
}
