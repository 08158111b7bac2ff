/*
 * Keeps one reusable composable lambda drawing a TWTertiaryButton labelled "Label", sized to its
 * content, with an empty click handler.
 */
package com.meldalio.tworld.reusables.buttons

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsTWTertiaryButtonKt {
    val labelButton: @Composable () -> Unit = {
        TWTertiaryButton("Label", Modifier.wrapContentWidth()) {}
    }
}
