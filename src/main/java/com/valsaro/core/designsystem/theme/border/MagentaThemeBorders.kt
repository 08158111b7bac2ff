/*
 * Builds the Magenta token set's two border schemes, default and alt, as properties of one object.
 * Radii and stroke weights come from the same tokens in both. The two schemes differ only in their
 * seven strokes, each converted from a token with toBorderStroke. A scheme is read as a finished
 * value, so the schemes need no call order.
 */
package com.valsaro.core.designsystem.theme.border

import com.valsaro.design_tokens.MagentaTokens

/**
 * Kotlin creates the object, and so both schemes, on first access; after that every caller shares
 * the same two instances.
 */
object MagentaThemeBorders {
    /**
     * Strokes come from the default-prefixed tokens.
     */
    val defaultBorders = BrandBorderScheme(
        borderRadiusSize4 = MagentaTokens.borderRadiusSize4,
        borderRadiusSize12 = MagentaTokens.borderRadiusSize12,
        borderRadiusSize22 = MagentaTokens.borderRadiusSize22,
        inputActive = MagentaTokens.defaultInputActive.toBorderStroke(),
        inputCritical = MagentaTokens.defaultInputCritical.toBorderStroke(),
        inputDefault = MagentaTokens.defaultInputDefault.toBorderStroke(),
        inputDisabled = MagentaTokens.defaultInputDisabled.toBorderStroke(),
        inputFilled = MagentaTokens.defaultInputFilled.toBorderStroke(),
        secondaryDefault = MagentaTokens.defaultSecondaryDefault.toBorderStroke(),
        secondaryDisabled = MagentaTokens.defaultSecondaryDisabled.toBorderStroke(),
        weightSizeOne = MagentaTokens.weightSizeOne,
        weightSizeTwo = MagentaTokens.weightSizeTwo,
        weightSizeThree = MagentaTokens.weightSizeThree
    )

    /**
     * Radii and weights match defaultBorders, and only the strokes use alt-prefixed tokens. A
     * change to a radius or weight token therefore reaches both schemes.
     */
    val altBorders = BrandBorderScheme(
        borderRadiusSize4 = MagentaTokens.borderRadiusSize4,
        borderRadiusSize12 = MagentaTokens.borderRadiusSize12,
        borderRadiusSize22 = MagentaTokens.borderRadiusSize22,
        inputActive = MagentaTokens.altInputActive.toBorderStroke(),
        inputCritical = MagentaTokens.altInputCritical.toBorderStroke(),
        inputDefault = MagentaTokens.altInputDefault.toBorderStroke(),
        inputDisabled = MagentaTokens.altInputDisabled.toBorderStroke(),
        inputFilled = MagentaTokens.altInputFilled.toBorderStroke(),
        secondaryDefault = MagentaTokens.altSecondaryDefault.toBorderStroke(),
        secondaryDisabled = MagentaTokens.altSecondaryDisabled.toBorderStroke(),
        weightSizeOne = MagentaTokens.weightSizeOne,
        weightSizeTwo = MagentaTokens.weightSizeTwo,
        weightSizeThree = MagentaTokens.weightSizeThree

    )
}
