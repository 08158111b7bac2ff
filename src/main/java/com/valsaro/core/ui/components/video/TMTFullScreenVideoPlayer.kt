/*
 * Shows a video full screen by building a fresh VIDEO Asset from the given asset's url, size and
 * location, plus the caller's accessibility text and start position. It pairs that asset with a
 * full-screen VideoProperty and hands both to TMTFullScreenVideoView. The position and player
 * state that come back are dropped, so the caller only learns that the view was dismissed.
 */
package com.valsaro.core.ui.components.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.modifier.Size

@Composable
fun TMTFullScreenVideoPlayer(
    videoAsset: Asset,
    mediaAccessibility : String?,
    lastPlayedPosition: Long = 0,
    isMute: Boolean = false,
    onFullScreenDismissed: () -> Unit
) {
    // Without keys, remember keeps the values from the first composition, so later changes to any
    // parameter never reach the view.
    val fullScreenAsset = remember {
        mutableStateOf(
            Asset(
            assetData = AssetData(
                accessibilityValue = mediaAccessibility ?: "",
                url = videoAsset.assetData.url,
                size = Size(videoAsset.assetData.size.height, videoAsset.assetData.size.width),
                location = videoAsset.assetData.location,
                lastPlayedPosition = lastPlayedPosition
            ),
            type = "VIDEO"
        )
        )
    }

    val mediaProperty = remember {
        mutableStateOf(
            VideoProperty(
                isMute = isMute,
                isFullScreenMode = true
            )
        )
    }

    TMTFullScreenVideoView(
        assetModel = fullScreenAsset.value,
        property = mediaProperty.value
    ) { _, _ -> onFullScreenDismissed() }

}
