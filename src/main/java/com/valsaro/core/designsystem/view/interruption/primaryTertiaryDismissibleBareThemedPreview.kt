/*
 * Wraps primaryTertiaryDismissibleBarePreview so its PrimaryAndTertiary call, with true second,
 * composes with LocalWindowSizeClass set to MediumWindowSizeClass instead of any inherited value.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.valsaro.core.designsystem.theme.LocalWindowSizeClass
import com.valsaro.core.designsystem.view.button.MediumWindowSizeClass

/**
 * The ColumnScope receiver is unused; the wrapped bare lambda has the no-receiver type content
 * expects.
 */
internal val primaryTertiaryDismissibleBareThemedPreview: @Composable ColumnScope.() -> Unit = {
    CompositionLocalProvider(LocalWindowSizeClass provides MediumWindowSizeClass, content = primaryTertiaryDismissibleBarePreview)
}
