/*
 * Draws a primary button labelled "First Button". Its handler is built afresh from the held
 * context and forwards that label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class ComposableSingletonsTMOButtonGroupKt1117(private val context: Context) : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // $changed 6 gives 6 and 11 equal to 2, so if the composer is skipping, the call is
        // bypassed through skipToGroupEnd.
        if ((`$changed` and 11) != 2 || !`$composer`.skipping) {
            TMOPrimaryButton(
                "First Button",
                ComposableSingletonsTMOButtonGroupKt11171(context),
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
