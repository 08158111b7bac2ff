package com.valsaro.core.designsystem.view.button

/**
 * Options for coloring the primary button.
 */
enum class TMOPrimaryButtonColorScheme {
    /**
     * A brand-centric color scheme for the button.
     */
    BRANDED,

    /**
     * A monochrome color scheme for the button.
     */
    MONOCHROME
}
