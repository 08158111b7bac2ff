/*
 * Holds two reusable composable lambdas, each drawing a full-width TWOutlinedButton with fixed
 * text and a click handler that does nothing.
 */
package com.meldalio.tworld.reusables.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsTWOutlinedButtonKt {
    val moreInformationButton: @Composable () -> Unit = {
        TWOutlinedButton("More information", Modifier.fillMaxWidth()) {}
    }

    /**
     * Same layout and no-op click as moreInformationButton; only the label differs.
     */
    val manualEntryButton: @Composable () -> Unit = {
        TWOutlinedButton("No QR code? Enter manually.", Modifier.fillMaxWidth()) {}
    }
}
