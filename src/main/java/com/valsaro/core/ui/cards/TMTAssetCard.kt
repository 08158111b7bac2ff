/*
 * Frames AssetCard with padding, corner rounding and tap handling taken from the asset's style and
 * location. The inner card spans the width that BoxWithConstraints provides. Its height follows
 * the asset's own size from getAssetDimensions.
 */
package com.valsaro.core.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.ui.common.getAssetDimensions
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.currentDimensions

@Composable
fun TMTAssetCard(
    asset: AssetModel,
    onAssetCardClick: () -> Unit,
) {
    val (assetWidth, assetHeight) = getAssetDimensions(asset.asset)
    val currentDimensions = currentDimensions()
    // Card-styled assets get theme padding on each side; other assets sit flush, with zero
    // padding.
    val verticalSpacing = if (asset.style.isCard) {
        currentDimensions.cardTopPadding
    } else {
        currentDimensions.zeroPadding
    }
    val horizontalSpacing = if (asset.style.isCard) {
        currentDimensions.cardHorizontalPadding
    } else {
        currentDimensions.zeroPadding
    }
    // Order matters here: the background covers the padded area, while the clip and the click
    // target apply only inside the padding, so touch ripples follow the 12dp card corners.
    BoxWithConstraints(
        modifier = Modifier
            .testTag("tag_asset_card")
            .background(asset.style.backgroundColor.parseComposeColor())
            .padding(
                horizontal = horizontalSpacing,
                vertical = verticalSpacing,
            )
            .clip(RoundedCornerShape(if (asset.style.isCard) 12.dp else 0.dp))
            .then(
                if (asset.location != null) {
                    // Only assets with a location respond to taps; otherwise an empty Modifier
                    // adds no click handling.
                    Modifier.clickable(onClick = onAssetCardClick)
                } else {
                    Modifier
                },
            ),
    ) {
        // The height is maxWidth times height over width; an asset 100 wide and 200 tall in a
        // 180dp box is drawn 360dp tall.
        AssetCard(
            assetModel = AssetModel(asset.asset, asset.style, asset.location),
            modifier = Modifier
                .width(maxWidth)
                .height(
                    maxWidth * (assetHeight / assetWidth),
                ),
            showShadow = asset.style.showShadow,
        )
    }
}
