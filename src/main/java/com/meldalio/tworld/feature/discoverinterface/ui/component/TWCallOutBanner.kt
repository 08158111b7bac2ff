/*
 * Draws a rounded, padded callout row with the callout's icon followed by its tag text. The
 * optional variant's theme override picks the background and text colours from the theme palette.
 * In each case the text takes the palette entry opposite to the background. When the variant or
 * its override is null, both colours fall back to black and white, chosen by the system dark-mode
 * setting.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.ThemeOverride
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.components.CalloutBanner
import com.valsaro.core.ui.theme.currentDimensions

@Composable
fun TWCallOutScreen(modifier: Modifier = Modifier,callout: CalloutBanner,variant: Variant?,){

    // Modifier order matters: the outer large padding sits outside the clip, so the rounded
    // background is inset, and the medium padding after background keeps content inside the
    // coloured area.
    Row(modifier.padding(currentDimensions().spacingLarge)
        .clip(RoundedCornerShape(currentDimensions().spacingSmall))
        .background(
            // Theme override picks the banner background; without one it follows the system theme
            when (variant?.themeOverride) {
                // AUTO inverts the system setting, so in dark mode the banner gets palette.light
                // and stands out against a dark screen.
                ThemeOverride.AUTO -> if (isSystemInDarkTheme()) TMOTheme.colorScheme.palette.light else TMOTheme.colorScheme.palette.dark
                ThemeOverride.LIGHT -> TMOTheme.colorScheme.palette.dark
                ThemeOverride.DARK -> TMOTheme.colorScheme.palette.light
                // A null variant also lands here through the safe call; the null result lets the
                // elvis choose White in dark mode and Black otherwise.
                null -> null
            } ?: if(isSystemInDarkTheme()) Color.White else Color.Black
        )
        .padding(currentDimensions().spacingMedium)

    ){
        // Builds a new asset from only the url and accessibility value of callout.icon, sized to
        // the large spacing dimension.
        TWImageView(
            modifier = Modifier.padding(end = currentDimensions().spacingMedium)
                .size(currentDimensions().spacingLarge),
            assetModel = Asset(
                AssetData(
                    url = callout.icon.assetData.url,
                    accessibilityValue = callout.icon.assetData.accessibilityValue

                )
            )
        )
        Text(modifier = Modifier.wrapContentWidth()
           , text = callout.tag.value,
            color = when (variant?.themeOverride) {
                ThemeOverride.AUTO -> if (isSystemInDarkTheme()) TMOTheme.colorScheme.palette.dark else TMOTheme.colorScheme.palette.light
                ThemeOverride.LIGHT -> TMOTheme.colorScheme.palette.light
                ThemeOverride.DARK -> TMOTheme.colorScheme.palette.dark
                // The fallback gives Black text on the White dark-mode background and White text
                // on Black.
                null -> null
            } ?: if (isSystemInDarkTheme()) Color.Black else Color.White,
            style = TMOTheme.typeScheme.bodySmall)
    }

}
