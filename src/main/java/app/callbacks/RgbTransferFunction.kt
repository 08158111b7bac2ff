package app.callbacks

import android.graphics.ColorSpace
import androidx.compose.ui.graphics.colorspace.DoubleFunction

// kind 0 applies the opto-electronic transfer function, any other kind the electro-optical one
class RgbTransferFunction (
    private val colorSpace: ColorSpace,
    private val kind: Int
) : DoubleFunction {
    /**
     * The cast is checked on every call and throws ClassCastException unless colorSpace is a
     * ColorSpace.Rgb.
     */
    override fun invoke(value: Double): Double {
        return if (kind == 0) {
            (colorSpace as ColorSpace.Rgb).oetf.applyAsDouble(value)
        } else {
            (colorSpace as ColorSpace.Rgb).eotf.applyAsDouble(value)
        }
    }
}
