/*
 * Renders one asset as a card whose style picks the background color, the padding and whether the
 * corners are rounded. The asset's own dimensions fix the aspect ratio of the drawn image.
 * BoxWithConstraints supplies the width left after padding, and the height is scaled from that
 * width. A tap reaches onAssetCardClick only when the asset has a location.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.ui.common.getAssetDimensions
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.currentDimensions

@Composable
fun TWAssetCard(
    asset: AssetModel,
    onAssetCardClick: () -> Unit,
) {
    // The pair is read as (width, height) and only their ratio is used below: for example, a
    // 300×150 asset in a 360dp-wide box gets a height of 150 / 300 × 360 = 180dp.
    val dimensions = getAssetDimensions(asset.asset)
    val assetWidth = dimensions.first
    val assetHeight = dimensions.second

    // Background comes before padding, so the colored area also covers the inset around the asset.
    Modifier.testTag("tag_asset_card")
        .background(asset.style.backgroundColor.parseComposeColor()).let { modifier ->

            val verticalSpace =
                if (asset.style.isCard) currentDimensions().darkBorderThick else currentDimensions().accentBorderThick
            // Card styles take their insets from the theme, darkBorderThick vertically and
            // cornerRadiusLarge horizontally; other styles use accentBorderThick on all sides.
            val horizontalSpace =
                if (asset.style.isCard) currentDimensions().cornerRadiusLarge else currentDimensions().accentBorderThick
            // maxWidth inside this box is the width left after padding, and the clip rounds the
            // corners by 12dp only for card styles.
            BoxWithConstraints(
                modifier = modifier
                    .padding(horizontal = horizontalSpace, vertical = verticalSpace)
                    .clip(RoundedCornerShape(if (asset.style.isCard) 12.dp else 0.dp))
            ) {
                val carouselAssetItem = AssetModel(asset.asset, asset.style, asset.location)

                // Full available width, height scaled to keep the asset's aspect ratio
                val assetModifier =
                    Modifier.width(maxWidth).height(assetHeight / assetWidth * maxWidth)
                        .focusable(false)

                // Without a location no clickable is added, so the card takes no taps and
                // onAssetCardClick is never called.
                var clickModifier: Modifier = Modifier
                if (asset.location != null) {
                    clickModifier = clickModifier.clickable {
                        onAssetCardClick.invoke()
                    }
                }
                // The click modifier is chained after the size modifiers, so the tappable area
                // matches the sized asset.
                AssetCard(
                    assetModel = carouselAssetItem, modifier = assetModifier.then(clickModifier), showShadow = asset.style.showShadow
                )
            }
        }
}
