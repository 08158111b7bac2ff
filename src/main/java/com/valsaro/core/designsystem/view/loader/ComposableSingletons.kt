package com.valsaro.core.designsystem.view.loader

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Preview content showing the page loader with its default arguments.
 */
internal val `pageLoaderPreview`: @Composable ColumnScope.() -> Unit = {
    pageLoader()
}
