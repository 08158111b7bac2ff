/*
 * Composable callback bound to a ColumnScope that either calls composer.j() or hands TextKt.b an
 * empty string, a modifier from thisCard.a and a TextStyle built on titleStyle(composer).
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.texts.textstyles.titleStyle

internal class CustomTitleAppBar11(
    private val thisCard: ColumnScope
): Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        // changed = 2 masks to 2 and consults composer.b(), while changed = 3 masks to 3 and goes
        // straight to the else branch, so the !! only throws on a null composer in the first case.
        if ((changed and 0xb) == 2 && composer!!.b()) {
            composer.j()
        } else {
            // Empty, centred title text taking the remaining card width
            TextKt.b(
                0, 0, 0, 6, 0, 65532, 0L, 0L, 0L, 0L, composer,
                thisCard.a(1f, Modifier.Companion.c, true),
                TextStyle.c(
                    16744447, 0L, 0L, 0L, 0L, null, titleStyle(composer), null, null, TextAlign(6),
                    null
                ),
                null, null, null, null, null, "", null, false
            )
        }
    }
}
