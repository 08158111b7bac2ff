/*
 * Shows a message's media: an image card when the message has only an image URL, otherwise a video
 * player. RenderVideo owns one ExoPlayer per context. It loads the video paused, pauses it on
 * ON_STOP, resumes it on ON_START only if it was playing, and releases it when the composable
 * leaves composition. The onMuteStateChanged callback toggles playback and logs analytics. When
 * the fullscreen view is dismissed, the position and mute state it returns are written back and
 * the inline player is reloaded. Both paths size their media through messageMediaSize against the
 * width reported by BoxWithConstraints.
 */
package com.meldalio.tworld.inappmessages

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.meldalio.tworld.feature.discoverinterface.ui.cards.AssetCard
import com.meldalio.tworld.feature.discoverinterface.ui.component.video.ITWVideoClickListener
import com.meldalio.tworld.feature.discoverinterface.ui.component.video.TWFullScreenVideoView
import com.meldalio.tworld.feature.discoverinterface.ui.component.video.TWVideoView
import com.meldalio.tworld.feature.discoverinterface.ui.component.video.VideoProperty
import com.meldalio.tworld.inappmessages.analytics.logMessageVideoButtonClick
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.modifier.Size
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.model.models.messages.Message
import kotlinx.coroutines.launch

@Composable
fun MessageImageVideoView(
    viewModel: MessageScreenViewModel,
    message: Message,
    modifier: Modifier,
    position: Int? = 0
) {
    // A video URL takes precedence, so a message with both URLs renders as a video. A message with
    // neither URL renders nothing.
    if (message.imageUrl != null && message.videoUrl == null)
        RenderImage(viewModel.languageService, message, modifier)
    else if (message.videoUrl != null)
        // The video always starts from position 0 here, and isMute keeps its default of false.
        RenderVideo(
            viewModel,
            message,
            modifier,
            lastPlayedPosition = 0L,
            position = position
        )
}

@Composable
fun RenderImage(
    languageService: LanguageService,
    message: Message,
    modifier: Modifier
) {
    BoxWithConstraints {
        // The accessibility text falls back to the localized image string and becomes the asset
        // description.
        val description = message.mediaAccessibility ?: languageService.getFormattedString(R.string.image)
        // Size takes height first, then width. A missing dimension becomes 0.
        val asset = Asset(
            assetData = AssetData(
                description,
                size = Size(message.height?.toInt() ?: 0, message.width?.toInt() ?: 0),
                url = message.imageUrl ?: ""
            ),
            type = "IMAGE",
        )
        val assetModel = AssetModel(asset = asset)
        // maxWidth comes from the enclosing BoxWithConstraints, so the card fills the available
        // width.
        AssetCard(
            assetModel = assetModel,
            modifier = modifier.messageMediaSize(message, maxWidth),
            contentScale = ContentScale.FillWidth
        )
    }
}

@Composable
fun RenderVideo(
    viewModel: MessageScreenViewModel,
    message: Message,
    modifier: Modifier,
    lastPlayedPosition: Long = 0L,
    isMute: Boolean = false,
    position: Int? = 0
) {
    // The player and every remembered state below belong to this composition and are lost when it
    // leaves.
    val localContext = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // isPlayingState records whether the user has started playback, and the lifecycle observer
    // reads it on ON_START.
    val showFullScreenVideo = remember { mutableStateOf(false) }
    val isPlayingState = remember { mutableStateOf(false) }
    // ExoPlayer is recreated when the context changes
    val player = remember(localContext) { ExoPlayer.Builder(localContext).build() }
    // stringResource is read on every recomposition, but only its first value reaches the
    // remembered asset.
    val description = message.mediaAccessibility ?: stringResource(R.string.video)
    // remember has no keys, so the asset keeps the message's URLs and description from the first
    // composition even if message changes later.
    val assetModel: MutableState<Asset> = remember {
        mutableStateOf(
            Asset(
                assetData = AssetData(
                    description,
                    url = message.videoUrl ?: "",
                    lastPlayedPosition = lastPlayedPosition
                ),
                type = "VIDEO",
                thumbnail = Asset(
                    assetData = AssetData(
                        description,
                        url = message.imageUrl ?: ""
                    )
                )
            )
        )
    }
    // The mute flag starts from the isMute parameter and is later changed only by the callbacks
    // below.
    val videoProperty: MutableState<VideoProperty> = remember {
        mutableStateOf(VideoProperty(isMute = isMute))
    }
    // Load the video once, without starting playback
    LaunchedEffect(key1 = Unit) {
        // The Unit key runs this once per entry into composition. The media item is set at the
        // stored start position and prepared with playWhenReady false, so it buffers without
        // playing.
        val mediaItem = MediaItem.fromUri(assetModel.value.assetData.url)
        player.setMediaItem(mediaItem, assetModel.value.assetData.lastPlayedPosition)
        player.prepare()
        player.playWhenReady = false
    }
    // Manage lifecycle events
    DisposableEffect(player) {
        // Any lifecycle event is ignored while player.currentPosition reports -1L.
        val observer = LifecycleEventObserver { _, event ->
            if (player.currentPosition == -1L)
                return@LifecycleEventObserver
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // Playback resumes only if the user had it playing before ON_STOP. The click
                    // is still logged on every ON_START, including the first one, with the current
                    // state.
                    if (isPlayingState.value) {
                        player.play()
                    }
                    viewModel.logMessageVideoButtonClick(
                        message,
                        isPlayingState.value,
                        player,
                        position ?: 0
                    )
                }
                Lifecycle.Event.ON_STOP -> {
                    // ON_STOP always pauses, but isPlayingState is left unchanged so ON_START can
                    // restore playback.
                    player.pause()
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed before release, so no later lifecycle event reaches a released
        // player.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            player.pause()
            player.release()
        }
    }

    BoxWithConstraints {
        TWVideoView(
            modifier.messageMediaSize(message, maxWidth),
            assetModel.value,
            isPlayingState.value,
            player,
            videoProperty.value,
            isImageVideoView = true,
            onClickListener = object : ITWVideoClickListener {
                override fun onVideoClicked() {
                }

                override fun onVideoClosed() {}

                // This callback toggles playback and ignores its isMute argument. For example,
                // when isPlayingState is false it calls play(), flips the state to true, and logs
                // true.
                override fun onMuteStateChanged(isMute: Boolean) {
                    if (isPlayingState.value)
                        player.pause() else player.play()
                    isPlayingState.value = !isPlayingState.value
                    viewModel.logMessageVideoButtonClick(
                        message,
                        isPlayingState.value,
                        player,
                        position ?: 0
                    )
                }

                // The mute flag is copied into videoProperty, which keeps its other fields and
                // recomposes TWVideoView with the new value.
                override fun onPlaybackStateChanged(isMuteVideo: Boolean) {
                    videoProperty.value = videoProperty.value.copy(isMute = isMuteVideo)
                }
            })
    }

    if (showFullScreenVideo.value) {
        // On dismissal the inline player is stopped, given the same URL at the saved position, and
        // set to play when ready. A null position keeps the previously stored value.
        TWFullScreenVideoView(
            assetModel = assetModel.value,
            property = videoProperty.value,

            onFullScreenDismissed = { position, property ->
                // on fullScreen close, save the last played position to start where user left
                showFullScreenVideo.value = false
                position?.let { assetModel.value.assetData.lastPlayedPosition = it }
                property?.let {
                    // The mute update runs in a launched coroutine. The player reload below does
                    // not wait for it, so the reload can happen before the mute flag changes.
                    coroutineScope.launch {
                        videoProperty.value = VideoProperty(isMute = property.isMute)
                    }
                }
                val mediaItem = MediaItem.fromUri(assetModel.value.assetData.url)
                player.stop()
                player.setMediaItem(mediaItem, assetModel.value.assetData.lastPlayedPosition)
                player.prepare()
                player.playWhenReady = true
            }
        )
    }
}

/**
 * Spans maxWidth and, when the message gives a width, takes the height of the message's aspect
 * ratio at that width; without a width the height is left to the content.
 */
private fun Modifier.messageMediaSize(message: Message, maxWidth: Dp): Modifier =
    width(maxWidth).then(
        message.width?.toFloat()?.takeIf { it > 0f }?.let { w ->
            Modifier.height((message.height?.toFloat() ?: 0f) / w * maxWidth)
        } ?: Modifier
    )
