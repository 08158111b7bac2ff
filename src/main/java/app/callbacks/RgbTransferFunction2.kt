/*
 * Mode 0 sends the value through colorSpace.k.a and then through RangesKt.a with bounds e and f.
 * Any other mode applies RangesKt.a with those bounds first, then colorSpace.n.a.
 */
package app.callbacks

import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import kotlin.ranges.RangesKt

class RgbTransferFunction2(
    private val colorSpace: Rgb,
    private val mode: Int
) : DoubleFunction {

    override fun a(value: Double): Double {
        return if (mode == 0) {
            val oetfResult = colorSpace.k.a(value)
            RangesKt.a(oetfResult, colorSpace.e, colorSpace.f)
        } else {
            val clamped = RangesKt.a(value, colorSpace.e, colorSpace.f)
            colorSpace.n.a(clamped)
        }
    }
}
