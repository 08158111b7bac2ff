/*
 * Draws a primary button labelled "First Button". Its handler keeps the context this object holds
 * and forwards the label to showClickedToast when invoked.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class ComposableSingletonsTMOButtonGroupKt1114(private val context: Context) : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // When this check fails, for example $changed 2 with skipping true, skipToGroupEnd keeps
        // the earlier output instead of calling the button again.
        if ((`$changed` and 11) != 2 || !`$composer`.skipping) {
            TMOPrimaryButton(
                "First Button",
                ComposableSingletonsTMOButtonGroupKt11141(context),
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
