/*
 * Previews CommerceCustomColumnGridList under the default theme supplied for LocalTWTheme, drawing
 * each cell as a DeviceCardGrid labelled with its index.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

import app.callbacks.ThemeProviders

@Composable
@Preview
internal fun CommerceGridListPreview() {
    CompositionLocalProvider(
        ThemeProviders.provideDefault(LocalTWTheme),
    ) {
        // Four items is an even count, so no filler appears: two rows of two cards labelled 0 to
        // 3.
        CommerceCustomColumnGridList(
            itemsCount = 4,
            columnCount = 2,
        ) {
                index, modifier ->
                DeviceCardGrid(modifier = modifier, text = index.toString())
        }
    }
}
