/*
 * Draws a secondary button labelled "Second Button" and wires in its handler, which is built from
 * the stored context and reports that label through showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class ComposableSingletonsTMOButtonGroupKt1115(private val context: Context) : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // $changed 7 masks to 3, not 2, so the button is drawn even if the composer could skip.
        if ((`$changed` and 11) != 2 || !`$composer`.skipping) {
            TMOSecondaryButton(
                "Second Button",
                ComposableSingletonsTMOButtonGroupKt11151(context),
                null,
                null,
                null,
                false,
                null,
                `$composer`,
                6,
                0x7C
            )
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
