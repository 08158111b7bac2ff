/*
 * Declares the two inline link color choices, BRANDED and MONOCHROME.
 */
package com.valsaro.core.designsystem.view.link

enum class TMOInlineLinkColorScheme {
    BRANDED,
    MONOCHROME,
}
