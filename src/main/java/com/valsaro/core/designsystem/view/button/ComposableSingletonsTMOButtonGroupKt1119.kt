/*
 * Draws a link labelled "Link" through TMOLinkWithOnClick. It passes a handler built from the held
 * context, and that handler reports the label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

internal class ComposableSingletonsTMOButtonGroupKt1119(private val context: Context) : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // The link follows the same skip rule as the buttons: $changed 2 with a skipping composer
        // bypasses the link, while $changed 3 masks to 3 and draws it.
        if ((`$changed` and 11) != 2 || !`$composer`.skipping) {
            TMOLinkWithOnClick(
                "Link",
                ComposableSingletonsTMOButtonGroupKt11191(context),
                null,
                false,
                null,
                null,
                `$composer`,
                6,
                0x3C
            )
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
