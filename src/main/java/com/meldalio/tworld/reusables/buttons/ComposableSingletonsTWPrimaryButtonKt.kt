/*
 * Keeps one reusable composable lambda drawing a full-width TWPrimaryButton labelled "Continue"
 * whose click handler is empty.
 */
package com.meldalio.tworld.reusables.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsTWPrimaryButtonKt {
    val continueButton: @Composable () -> Unit = {
        TWPrimaryButton("Continue", Modifier.fillMaxWidth(), true) {}
    }
}
