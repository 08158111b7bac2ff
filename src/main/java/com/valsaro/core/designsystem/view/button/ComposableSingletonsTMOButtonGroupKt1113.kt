/*
 * Draws a secondary button labelled "Second Button". Its handler is built from the held context
 * and reports that label through showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class ComposableSingletonsTMOButtonGroupKt1113(private val context: Context) : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Only the bits kept by mask 11 matter: $changed 4 gives 0 and forces a draw, while 2
        // gives 2 and allows skipping.
        if ((`$changed` and 11) != 2 || !`$composer`.skipping) {
            TMOSecondaryButton(
                "Second Button",
                ComposableSingletonsTMOButtonGroupKt11131(context),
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
