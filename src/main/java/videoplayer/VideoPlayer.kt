package videoplayer

import android.os.Parcelable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.valsaro.tmtcore.common.asset.Asset
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoPlayerProperty(
    val isMute: Boolean = false,
    val showFullScreen: Boolean = false,
) : Parcelable

@Composable
fun VideoPlayer(
    asset: Asset,
    exoPlayer: ExoPlayer,
    property: VideoPlayerProperty,
    addControlsToVideoPlayerLayout: @Composable (@Composable () -> Unit) -> Unit = { it() }
) {
    exoPlayer.volume = if (property.isMute) 0f else 1f
    addControlsToVideoPlayerLayout {
        AndroidView(
            factory = { context ->
                PlayerView(context).apply {
                    player = exoPlayer
                    contentDescription = asset.assetData.accessibilityValue
                }
            },
            modifier = if (property.showFullScreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth()
        )
    }
}
