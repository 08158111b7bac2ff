package com.valsaro.core.designsystem.view.button

/**
 * Tertiary Button color schemes
 */
public enum class TMOTertiaryButtonColorScheme {
    /**
     * Reordering entries changes their ordinals and the order of values().
     */
    BRANDED,
    MONOCHROME,
}
