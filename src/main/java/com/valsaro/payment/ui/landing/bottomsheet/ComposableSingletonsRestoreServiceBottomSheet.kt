/*
 * Provides lambdas that render the restore-service sheet and its content from
 * sampleRestorationQuote(), which is called again on each composition, optionally wrapped in a
 * Surface.
 */
package com.valsaro.payment.ui.landing.bottomsheet

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

// Shared composable lambdas for the restore service bottom sheet.
object ComposableSingletonsRestoreServiceBottomSheet {
    val restoreServiceContent: @Composable () -> Unit = {
        RestoreServiceBottomSheetContent(sampleRestorationQuote(), {})
    }

    val restoreServiceContentSurface: @Composable () -> Unit = {
        Surface(
            color = LocalTWTheme.current.colors().surface.primary,
            content = restoreServiceContent,
        )
    }

    val restoreServiceSheet: @Composable () -> Unit = {
        RestoreServiceBottomSheet(sampleRestorationQuote(), {})
    }

    /**
     * Unlike restoreServiceContentSurface, this Surface sets no color, so it uses the Surface
     * default rather than the theme's primary surface color.
     */
    val restoreServiceSheetSurface: @Composable () -> Unit = {
        Surface(content = restoreServiceSheet)
    }
}
