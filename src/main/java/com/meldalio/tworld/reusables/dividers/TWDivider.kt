/*
 * Draws a horizontal, full-width divider through TMODivider, inset at its start and end. Each
 * inset is the caller's value when one is given, and otherwise the dividerPadding literal from
 * LocalTWValues. The style is STRONG when the system setting, rather than the TW theme, is in dark
 * mode, and DEFAULT otherwise.
 */
package com.meldalio.tworld.reusables.dividers

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerOrientation
import com.valsaro.core.designsystem.view.divider.TMODividerStyle

/**
 * @see TMODivider
 */
@Composable
fun TWDivider(
    modifier: Modifier = Modifier,
    optionalPaddingStart: Dp? = null,
    optionalPaddingEnd: Dp? = null,
){
    val style = if (isSystemInDarkTheme()) TMODividerStyle.STRONG else TMODividerStyle.DEFAULT
    val startPadding = optionalPaddingStart ?: LocalTWValues.current.literals.dividerPadding
    val endPadding = optionalPaddingEnd ?: LocalTWValues.current.literals.dividerPadding
    // fillMaxWidth and padding are applied after the caller's modifier, so the padding insets the
    // line within whatever width it receives. For example, insets of 16.dp on each side of a
    // 360.dp width leave 328.dp for the line.
    TMODivider(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = startPadding, end = endPadding),
        style = style,
        orientation = TMODividerOrientation.HORIZONTAL
    )
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFF000000)
private fun TWDividerPreview() {
    TWThemeWrapper {
        TWDivider(
            modifier = Modifier.size(1.dp)
        )
    }
}
