package com.valsaro.core.designsystem.view.button

/**
 * Enum that is used to determine the size between two options - large or small
 * to be used by buttons
 */
enum class TMOButtonSize {
    /**
     * Unlike TMOIconButtonSize, these entries carry no dimensions of their own.
     */
    LARGE,
    SMALL
}
