package com.valsaro.core.designsystem.view.button

/**
 * Determines background behind icon for Icon Buttons
 */
enum class TMOIconButtonBackground {
    /**
     * With only two options, a when over them needs no else branch.
     */
    NONE,
    GRAY
}
