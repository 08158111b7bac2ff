/*
 * Draws a primary button labelled "First Button". Each time the button is drawn, a new handler is
 * created from the held context, and that handler hands the label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class ComposableSingletonsTMOButtonGroupKt1112(private val context: Context) : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // With $changed 6, 6 and 11 gives 2, so the body is skipped if the composer is skipping.
        // With $changed 0 the result is 0, so the button is drawn.
        if ((`$changed` and 11) != 2 || !`$composer`.skipping) {
            TMOPrimaryButton(
                "First Button",
                ComposableSingletonsTMOButtonGroupKt11121(context),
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
