/*
 * Draws a primary button labelled "First Button". On each draw, a new handler is created from the
 * stored context to report that label.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class ComposableSingletonsTMOButtonGroupKt1121(private val context: Context) : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Bits outside mask 11 are ignored, so $changed 6 and $changed 2 both give 2 and may skip
        // the draw.
        if ((`$changed` and 11) != 2 || !`$composer`.skipping) {
            TMOPrimaryButton(
                "First Button",
                ComposableSingletonsTMOButtonGroupKt11211(context),
                null,
                null,
                null,
                null,
                false,
                null,
                `$composer`,
                6,
                0xFC
            )
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
