package com.meldalio.tworld.metab.root.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

/**
 * A top-level lambda is one shared instance for every item that uses it. Spacing is read from
 * LocalTWValues when composed.
 */
internal val spacerLambdaFirst: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.itemSpacing))
}

/**
 * Same body as spacerLambdaFirst, but a separate instance.
 */
internal val spacerLambdaSecond: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.itemSpacing))
}
