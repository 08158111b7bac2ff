/*
 * Wraps tertiaryOnlyBarePreview so LocalWindowSizeClass resolves to MediumWindowSizeClass for its
 * whole content, overriding any window size class an ancestor provides.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.valsaro.core.designsystem.theme.LocalWindowSizeClass
import com.valsaro.core.designsystem.view.button.MediumWindowSizeClass

/**
 * The ColumnScope receiver is unused; tertiaryOnlyBarePreview fits content because it takes no
 * receiver.
 */
internal val tertiaryOnlyBareThemedPreview: @Composable ColumnScope.() -> Unit = {
    CompositionLocalProvider(LocalWindowSizeClass provides MediumWindowSizeClass, content = tertiaryOnlyBarePreview)
}
