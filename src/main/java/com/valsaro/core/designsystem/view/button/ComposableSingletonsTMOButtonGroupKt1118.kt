/*
 * Draws a secondary button labelled "Second Button". Its handler holds the same context and
 * reports the label through showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class ComposableSingletonsTMOButtonGroupKt1118(private val context: Context) : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Redraws whenever the masked flags differ from 2, for example with $changed 0, or
        // whenever the composer is not skipping.
        if ((`$changed` and 11) != 2 || !`$composer`.skipping) {
            TMOSecondaryButton(
                "Second Button",
                ComposableSingletonsTMOButtonGroupKt11181(context),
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
