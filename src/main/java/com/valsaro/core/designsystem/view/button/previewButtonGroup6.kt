/*
 * Renders the previewButtonGroup5 preview with LocalWindowSizeClass set to MediumWindowSizeClass,
 * so every component inside that reads this local sees the medium class.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.valsaro.core.designsystem.theme.LocalWindowSizeClass

@Composable
private fun ColumnScope.previewButtonGroup6() {
    CompositionLocalProvider(LocalWindowSizeClass provides MediumWindowSizeClass) {
        previewButtonGroup5()
    }
}
