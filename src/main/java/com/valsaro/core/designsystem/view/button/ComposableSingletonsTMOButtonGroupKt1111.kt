/*
 * Draws a primary button labelled "First Button" whose click handler, built from the held context,
 * passes that label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class ComposableSingletonsTMOButtonGroupKt1111(private val context: Context) : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Redraws unless the masked flags equal 2 and the composer is skipping: $changed 2 gives 2
        // and can skip, while 3 gives 3 and redraws.
        if ((`$changed` and 11) != 2 || !`$composer`.skipping) {
            TMOPrimaryButton(
                "First Button",
                ComposableSingletonsTMOButtonGroupKt11111(context),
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
