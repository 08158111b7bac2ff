package com.valsaro.core.designsystem.theme.spacing

import com.valsaro.design_tokens.MetroTokens

object MetroThemeSpacing {
    val metroSpacing = BrandSpacingScheme(
        xxSmall = MetroTokens.spacingUnit / 2,
        extraSmall = MetroTokens.spacingUnit,
        small = MetroTokens.dimenSize8,
        medium = MetroTokens.dimenSize16,
        large = MetroTokens.dimenSize24,
        extraLarge = MetroTokens.dimenSize32,
        xxLarge = MetroTokens.dimenSize40,
        xxxLarge = MetroTokens.dimenSize48,
        iconSize = MetroTokens.dimenSize24,
        buttonHeight = MetroTokens.dimenSize48,
        cornerRadius = MetroTokens.cornerRadius,
    )
}
