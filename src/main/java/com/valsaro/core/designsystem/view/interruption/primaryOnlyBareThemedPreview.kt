/*
 * Runs primaryOnlyBarePreview with LocalWindowSizeClass forced to MediumWindowSizeClass, so its
 * layout sees the medium window size whatever the surrounding composition provides.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.valsaro.core.designsystem.theme.LocalWindowSizeClass
import com.valsaro.core.designsystem.view.button.MediumWindowSizeClass

/**
 * The ColumnScope receiver goes unused; it lets this value fill ColumnScope content slots while
 * the wrapped lambda keeps the plain type content requires.
 */
internal val primaryOnlyBareThemedPreview: @Composable ColumnScope.() -> Unit = {
    CompositionLocalProvider(LocalWindowSizeClass provides MediumWindowSizeClass, content = primaryOnlyBarePreview)
}
