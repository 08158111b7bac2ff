/*
 * These are the divider looks: TMODivider maps each to a color, and BRANDED also to a thicker
 * line.
 */
package com.valsaro.core.designsystem.view.divider

enum class TMODividerStyle {
    DEFAULT, STRONG, BRANDED
}
