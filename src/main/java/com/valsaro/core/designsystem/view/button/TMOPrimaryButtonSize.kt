package com.valsaro.core.designsystem.view.button

/**
 * Primary Button size variants.
 */
public enum class TMOPrimaryButtonSize {
    /**
     * Also used for any size other than LARGE when content is built.
     */
    SMALL,
    /**
     * The only entry that maps to TMOButtonSize.LARGE.
     */
    LARGE,
}
