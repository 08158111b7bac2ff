/*
 * Wraps primaryTertiaryWarningBarePreview, which passes contentDescription "Custom Warning" by
 * name, so it composes with LocalWindowSizeClass overridden to MediumWindowSizeClass.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.valsaro.core.designsystem.theme.LocalWindowSizeClass
import com.valsaro.core.designsystem.view.button.MediumWindowSizeClass

/**
 * Only the receiver-free bare lambda can be content; this outer ColumnScope receiver is never
 * used.
 */
internal val primaryTertiaryWarningBareThemedPreview: @Composable ColumnScope.() -> Unit = {
    CompositionLocalProvider(LocalWindowSizeClass provides MediumWindowSizeClass, content = primaryTertiaryWarningBarePreview)
}
