package com.valsaro.core.designsystem.view.button

/**
 * Secondary Button size variants
 */
public enum class TMOSecondaryButtonSize {
    /**
     * Same entries as TMOPrimaryButtonSize; ordinals follow declaration order.
     */
    SMALL,
    LARGE,
}
