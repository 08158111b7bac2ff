/*
 * Wraps primarySecondaryDismissibleBarePreview, so the PrimaryAndSecondary call with true as its
 * second argument sees LocalWindowSizeClass as MediumWindowSizeClass rather than any outer value.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.valsaro.core.designsystem.theme.LocalWindowSizeClass
import com.valsaro.core.designsystem.view.button.MediumWindowSizeClass

/**
 * This receiver is unused; only the receiver-free bare lambda fits content, so the ColumnScope
 * variant cannot be passed here.
 */
internal val primarySecondaryDismissibleBareThemedPreview: @Composable ColumnScope.() -> Unit = {
    CompositionLocalProvider(LocalWindowSizeClass provides MediumWindowSizeClass, content = primarySecondaryDismissibleBarePreview)
}
