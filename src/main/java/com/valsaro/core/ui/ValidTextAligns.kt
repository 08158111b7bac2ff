/*
 * Maps alignment names to TextAlign; resolveTextAlign upper-cases its input to match these and
 * falls back to START.
 */
package com.valsaro.core.ui

import androidx.compose.ui.text.style.TextAlign

internal enum class ValidTextAligns(val alignment: TextAlign) {
    LEFT(TextAlign.Left),
    RIGHT(TextAlign.Right),
    CENTER(TextAlign.Center),
    JUSTIFY(TextAlign.Justify),
    START(TextAlign.Start),
    END(TextAlign.End)
}
