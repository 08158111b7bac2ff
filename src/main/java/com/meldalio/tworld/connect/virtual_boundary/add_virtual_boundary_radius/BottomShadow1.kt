/*
 * Re-invokes BottomShadow with the captured colour, alpha, height and flags, setting the lowest
 * bit of changed before it goes through updateChangedFlags; the incoming force value is ignored.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class BottomShadow1(
    private val color: Long,
    private val alpha: Float,
    private val height: Float,
    private val changed: Int
): Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        BottomShadow(
            color,
            alpha,
            height,
            composer,
            updateChangedFlags(changed or 0x1)
        )
    }
}
