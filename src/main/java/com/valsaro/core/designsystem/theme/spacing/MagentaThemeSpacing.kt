package com.valsaro.core.designsystem.theme.spacing

import androidx.compose.ui.unit.dp
import com.valsaro.design_tokens.MagentaTokens

object MagentaThemeSpacing {
    val magentaSpacing = BrandSpacingScheme(
        xxSmall = MagentaTokens.dimensionToken5.dp,
        extraSmall = MagentaTokens.dimensionToken3.dp,
        small = MagentaTokens.dimensionToken22.dp,
        medium = MagentaTokens.dimensionToken14.dp,
        large = MagentaTokens.dimensionToken16.dp,
        extraLarge = MagentaTokens.dimensionToken18.dp,
        xxLarge = MagentaTokens.dimensionToken20.dp,
        xxxLarge = MagentaTokens.dimensionToken21.dp,
        iconSize = MagentaTokens.dimensionToken16.dp,
        buttonHeight = MagentaTokens.dimensionToken21.dp,
        cornerRadius = MagentaTokens.dimensionToken22.dp,
    )
}
