/*
 * Wraps primarySecondaryBarePreview so that LocalWindowSizeClass reads MediumWindowSizeClass
 * inside it, whatever window size class an enclosing composition provides.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.valsaro.core.designsystem.theme.LocalWindowSizeClass
import com.valsaro.core.designsystem.view.button.MediumWindowSizeClass

/**
 * The unused ColumnScope receiver lets this fit column content slots; the bare lambda matches
 * content's no-receiver type.
 */
internal val primarySecondaryBareThemedPreview: @Composable ColumnScope.() -> Unit = {
    CompositionLocalProvider(LocalWindowSizeClass provides MediumWindowSizeClass, content = primarySecondaryBarePreview)
}
