/*
 * Flattens the model's nullable text style into a UI TextStyle whose font and textColor are never
 * null.
 */
package com.valsaro.core.ui.components

import com.valsaro.core.model.common.text.Font
import com.valsaro.core.ui.theme.black
import com.valsaro.core.ui.theme.colorToHex

data class TextStyle(
    val align: String?,
    val font: Font,
    val linkColor: String?,
    val textColor: String,
) {

    companion object {
        /**
         * A null style gives the no-argument defaults; a present style without textColor gets
         * "#000000", and one without a font gets Font().
         */
        fun fromStyle(
            style: com.valsaro.core.model.common.style.TextStyle?
        ): TextStyle =
            style?.let {
                TextStyle(
                    align = it.align,
                    font = it.font ?: Font(),
                    linkColor = it.linkColor,
                    textColor = it.textColor ?: "#000000",
                )
            } ?: TextStyle()
    }

    /**
     * Defaults: no alignment and no link color, a default Font, and the hex form of black as the
     * text color.
     */
    constructor() : this(
        align = null,
        font = Font(),
        linkColor = null,
        textColor = colorToHex(black)
    )
}
