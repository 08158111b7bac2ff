package com.valsaro.core.designsystem.view.button

/**
 * Arrangement options for TMOButtonGroup.
 */

enum class TMOButtonGroupArrangement {
    /**
     * Buttons stacks vertically
     */
    VERTICAL,
    /**
     * Buttons stacks horizontally
     */
    HORIZONTAL,
}
