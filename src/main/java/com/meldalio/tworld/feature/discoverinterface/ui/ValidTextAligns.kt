/*
 * Maps text alignment names to Compose TextAlign; LEFT and RIGHT stay fixed, while START and END
 * follow layout direction.
 */
package com.meldalio.tworld.feature.discoverinterface.ui

import androidx.compose.ui.text.style.TextAlign

enum class ValidTextAligns(val alignment: TextAlign) {
    LEFT(TextAlign.Left),
    RIGHT(TextAlign.Right),
    CENTER(TextAlign.Center),
    JUSTIFY(TextAlign.Justify),
    START(TextAlign.Start),
    END(TextAlign.End)
}
