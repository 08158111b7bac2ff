/*
 * Wraps a video asset in a new Asset and a full-screen VideoProperty, then passes both to
 * TWFullScreenVideoView, which opens the full-screen activity.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.modifier.Size

@Composable
fun TWFullScreenVideoPlayer(
    videoAsset: Asset,
    mediaAccessibility: String?,
    lastPlayedPosition: Long = 0,
    isMute:Boolean = false,
    onFullScreenDismissed: () -> Unit,
) {
    // remember has no keys, so the Asset is built only on first composition, and later changes to
    // videoAsset, mediaAccessibility or lastPlayedPosition are ignored.
    val assetModel = remember {
        mutableStateOf(
            Asset(
                assetData = AssetData(
                    mediaAccessibility.orEmpty(),
                    videoAsset.assetData.location,
                    Size(videoAsset.assetData.size.height, videoAsset.assetData.size.width),
                    videoAsset.assetData.url,
                    lastPlayedPosition = lastPlayedPosition
                ),
                type = "VIDEO"
            )
        )
    }
    // isFullScreenMode is always true here, and isMute is read only once.
    val videoProperty = remember {
        mutableStateOf(
            VideoProperty(isMute = isMute, isFullScreenMode = true)
        )
    }

    // The returned position and property are dropped, so the caller learns only that the screen
    // closed, on RESULT_OK or RESULT_CANCELED.
    TWFullScreenVideoView(assetModel = assetModel.value , property = videoProperty.value){ _ , _ ->
        onFullScreenDismissed()
    }
}
