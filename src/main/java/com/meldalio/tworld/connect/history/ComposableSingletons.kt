/*
 * Defines two reusable lazy-list item lambdas, each rendering a footer composable inside
 * LazyItemScope.
 */
package com.meldalio.tworld.connect.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val mainScreenItemLambda: @Composable LazyItemScope.() -> Unit = {
    BuildFooter()
}

internal val locationHistoryItemLambda: @Composable LazyItemScope.() -> Unit = {
    BindFooter()
}
