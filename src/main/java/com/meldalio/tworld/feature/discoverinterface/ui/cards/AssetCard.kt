/*
 * Renders a single media asset by choosing a composable from its parsed type string. Images, SVGs
 * and GIFs go to TWImageView. Lottie files go to TWLottiePlay along with the asset's accessibility
 * text. Videos show a thumbnail with a play button that opens a full-screen player. The caller's
 * modifier and content scale reach the chosen view, but in the video branch the modifier styles
 * only the thumbnail, not the surrounding box.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.feature.discoverinterface.R
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWIconButton
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWLottiePlay
import com.meldalio.tworld.feature.discoverinterface.ui.component.video.TWFullScreenVideoPlayer
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.components.AssetModel
import java.util.Locale
import unnamed.Dimens

@Composable
fun AssetCard(
    assetModel: AssetModel,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    showShadow: Boolean = false
) {
    // An unrecognised type string becomes IMAGE, so for example "png" is still drawn by
    // TWImageView.
    val assetType = assetModel.asset.type.parseAssetType()
    when (assetType) {
        AssetTypes.IMAGE, AssetTypes.SVG, AssetTypes.GIF -> {
            val im = Asset(assetModel.asset.assetData, assetModel.asset.type)
            TWImageView(
                modifier = modifier.testTag("ASSET_CARD_" + assetModel.asset.type.parseAssetType() + "_TAG"),
                assetModel = im,
                contentScale = contentScale,
                showShadow = showShadow
            )
        }

        AssetTypes.LOTTIE -> {
            val lottie = Asset(assetModel.asset.assetData, assetModel.asset.type)

            TWLottiePlay(
                asset = lottie,
                modifier = modifier
                    .testTag("AssetCardLottieTag")
                    .shadow(if (showShadow) Dimens.borderWidthThick else Dimens.accentBorderThick)
                    .focusable(false)
                    .semantics {
                        contentDescription = assetModel.asset.assetData.accessibilityValue
                    },
                contentScale = contentScale
            )
        }

        AssetTypes.VIDEO -> {
            // The playing flag lives only in this composition. Tapping play sets it to true, and
            // dismissing full screen resets it to false.
            var isVideoPlaying by remember { mutableStateOf(false) }

            if (isVideoPlaying) {
                // The player is composed in addition to the thumbnail box, not in place of it.
                TWFullScreenVideoPlayer(
                    videoAsset = assetModel.asset,
                    mediaAccessibility = "",
                    onFullScreenDismissed = { isVideoPlaying = false }
                )
            }

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The thumbnail is optional; without one, only the play button is drawn in the
                // box.
                assetModel.asset.thumbnail?.let {
                    TWImageView(
                        modifier = modifier.testTag("AssetCardVideoTag"),
                        assetModel = it,
                        contentScale = contentScale
                    )
                }

                // The play button is centered over the thumbnail by the Box's content alignment,
                // on a mostly opaque dark circle.
                TWIconButton(
                    modifier = Modifier
                        .padding(end = Dimens.paddingSmall)
                        .clip(CircleShape)
                        .background(TMOTheme.colorScheme.base.dark.copy(alpha = 0.82f)),
                    iconResourceId = R.drawable.tw_c_play,
                    contentDescriptionResourceId = R.string.tw_home_quick_video_play_button,
                    onIconClick = { isVideoPlaying = true },
                    tint = Color.Transparent
                )
            }
        }

        else -> {

        }
    }
}

// Unknown type names fall back to defaultAssetType
fun String.parseAssetType(defaultAssetType: AssetTypes = AssetTypes.IMAGE): AssetTypes {
    var assetType = defaultAssetType
    try {
        // Locale.ROOT keeps uppercasing independent of the device locale, so "lottie" always
        // matches LOTTIE. A name that matches no constant throws and leaves the default.
        assetType = AssetTypes.valueOf(uppercase(Locale.ROOT))
    } catch (e: IllegalArgumentException) {
    }
    return assetType
}
