/*
 * Picks a composable for one media asset from its type string: images, SVGs and GIFs go to an
 * image view, Lottie files to an animation player, and videos to a thumbnail with a play button.
 * For video, a remembered flag shows a full-screen player once the button sets it, and dismissing
 * the player clears it.
 */
package com.valsaro.core.ui.cards

import androidx.compose.foundation.background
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

import com.google.android.exoplayer2.ui.R
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.ui.components.TMTIconButton
import com.valsaro.core.ui.components.TMTImageView
import com.valsaro.core.ui.components.TMTLottiePlay
import com.valsaro.core.ui.components.video.TMTFullScreenVideoPlayer
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.theme.PlayButtonBackground

import java.util.Locale

@Composable
fun AssetCard(
    assetModel: AssetModel,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.FillWidth,
    showShadow: Boolean = false,
) {
    // parseAssetType never throws and maps unknown strings to IMAGE, so every input lands in
    // exactly one branch; for example, type "Gif" picks the first branch.
    when (parseAssetType(assetModel.asset.type)) {
        // The test tag embeds the enum name, so an "svg" asset gets "ASSET_CARD_SVG_TAG"; the
        // caller's modifier applies to this view.
        AssetTypes.IMAGE, AssetTypes.SVG, AssetTypes.GIF -> TMTImageView(
            modifier.testTag("ASSET_CARD_${parseAssetType(assetModel.asset.type)}_TAG"),
            assetModel = Asset(assetModel.asset.assetData, assetModel.asset.type),
            contentScale = scale,
            showShadow = showShadow
        )
        // The shadow uses shadowLarge when showShadow is set and the zeroPadding dimension
        // otherwise, and the background comes from the style's cardColor.
        AssetTypes.LOTTIE -> TMTLottiePlay(
            asset = Asset(assetModel.asset.assetData, assetModel.asset.type),
            modifier
                .testTag("AssetCardLottieTag")
                .shadow(if (showShadow) currentDimensions().shadowLarge
                else currentDimensions().zeroPadding)
                .background(assetModel.style.cardColor.parseComposeColor())
                .semantics (false) {
                    contentDescription = assetModel.asset.assetData.accessibilityValue
                },
            contentScale = scale,
        )
        AssetTypes.VIDEO -> {
            // Remembered across recompositions and false at first, so the full-screen player
            // appears only after a tap on play.
            var isVideoPlaying by remember { mutableStateOf(false) }
            if (isVideoPlaying) TMTFullScreenVideoPlayer(
                videoAsset = assetModel.asset,
                mediaAccessibility = assetModel.asset.assetData.accessibilityValue
            ) { isVideoPlaying = false }

            // This Box fills the parent with a fresh Modifier, while the caller's modifier goes to
            // the thumbnail; with no thumbnail, only the centred play button is drawn.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                assetModel.asset.thumbnail?.let {
                    TMTImageView(
                        assetModel = it,
                        modifier = modifier
                            .testTag("AssetCardVideoTag"),
                        contentScale = scale
                    )
                }

                // The icon and its description come from ExoPlayer's UI resources;
                // Color.Unspecified keeps the drawable's own colours.
                TMTIconButton(
                    modifier = Modifier
                        .padding(end = currentDimensions().paddingEnd)
                        .clip(CircleShape)
                        .background(PlayButtonBackground),
                    iconResourceId = R.drawable.exo_controls_play,
                    contentDescriptionResourceId = R.string.exo_controls_play_description,
                    tint = Color.Unspecified,
                ) {
                    isVideoPlaying = true
                }
            }
        }
    }
}

// Unknown types fall back to IMAGE.
fun parseAssetType(type: String): AssetTypes = try {
    // Locale.ROOT makes the upper-casing independent of the device locale, so "gif" becomes GIF
    // even under a Turkish locale.
    AssetTypes.valueOf(type.uppercase(Locale.ROOT))
} catch (ex: IllegalArgumentException) {
    AssetTypes.IMAGE
}
