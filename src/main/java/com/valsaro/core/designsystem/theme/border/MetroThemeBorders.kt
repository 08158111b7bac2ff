/*
 * Builds the Metro token set's default and alt border schemes as properties of one object. Both
 * share the same radius and weight tokens. They differ only in the seven strokes, each converted
 * from a token with toBorderStroke. The layout mirrors the Magenta borders, so a field added to
 * BrandBorderScheme must be filled in all four schemes.
 */
package com.valsaro.core.designsystem.theme.border

import com.valsaro.design_tokens.MetroTokens

/**
 * The object, and so both schemes, is created on first access; callers then share those instances.
 */
object MetroThemeBorders {
    /**
     * Strokes come from the default-prefixed Metro tokens.
     */
    val defaultBorders = BrandBorderScheme(
        borderRadiusSize4 = MetroTokens.borderRadiusSize4,
        borderRadiusSize12 = MetroTokens.borderRadiusSize12,
        borderRadiusSize22 = MetroTokens.borderRadiusSize22,
        inputActive = MetroTokens.defaultInputActive.toBorderStroke(),
        inputCritical = MetroTokens.defaultInputCritical.toBorderStroke(),
        inputDefault = MetroTokens.defaultInputDefault.toBorderStroke(),
        inputDisabled = MetroTokens.defaultInputDisabled.toBorderStroke(),
        inputFilled = MetroTokens.defaultInputFilled.toBorderStroke(),
        secondaryDefault = MetroTokens.defaultSecondaryDefault.toBorderStroke(),
        secondaryDisabled = MetroTokens.defaultSecondaryDisabled.toBorderStroke(),
        weightSizeOne = MetroTokens.weightSizeOne,
        weightSizeTwo = MetroTokens.weightSizeTwo,
        weightSizeThree = MetroTokens.weightSizeThree
    )

    /**
     * Same radii and weights as defaultBorders, so only the alt-prefixed stroke tokens separate
     * the two schemes.
     */
    val altBorders = BrandBorderScheme(
        borderRadiusSize4 = MetroTokens.borderRadiusSize4,
        borderRadiusSize12 = MetroTokens.borderRadiusSize12,
        borderRadiusSize22 = MetroTokens.borderRadiusSize22,
        inputActive = MetroTokens.altInputActive.toBorderStroke(),
        inputCritical = MetroTokens.altInputCritical.toBorderStroke(),
        inputDefault = MetroTokens.altInputDefault.toBorderStroke(),
        inputDisabled = MetroTokens.altInputDisabled.toBorderStroke(),
        inputFilled = MetroTokens.altInputFilled.toBorderStroke(),
        secondaryDefault = MetroTokens.altSecondaryDefault.toBorderStroke(),
        secondaryDisabled = MetroTokens.altSecondaryDisabled.toBorderStroke(),
        weightSizeOne = MetroTokens.weightSizeOne,
        weightSizeTwo = MetroTokens.weightSizeTwo,
        weightSizeThree = MetroTokens.weightSizeThree
    )
}
