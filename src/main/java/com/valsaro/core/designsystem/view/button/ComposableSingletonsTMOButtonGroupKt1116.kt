/*
 * Draws a tertiary button labelled "Third Button". After the handler come two false arguments and
 * several nulls; the handler reports the label via showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class ComposableSingletonsTMOButtonGroupKt1116(private val context: Context) : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // A skip needs both a masked value of 2 and a skipping composer. Otherwise the button is
        // emitted again with a newly built handler.
        if ((`$changed` and 11) != 2 || !`$composer`.skipping) {
            TMOTertiaryButton(
                "Third Button",
                ComposableSingletonsTMOButtonGroupKt11161(context),
                null,
                false,
                false,
                null,
                null,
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
