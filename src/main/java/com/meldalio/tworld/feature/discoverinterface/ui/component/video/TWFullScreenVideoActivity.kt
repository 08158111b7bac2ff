/*
 * Plays one video asset full screen: the activity hides the system bars, reads an Asset and an
 * optional VideoProperty from its launching intent, and composes the player only when the asset is
 * present. The composable builds an ExoPlayer, loads the asset URL at a saved position, and pauses
 * and records that position when the screen stops. It releases the player when the composition
 * leaves. Closing from the video view returns RESULT_OK with the asset and property, while back
 * simply finishes.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.valsaro.core.model.common.asset.Asset
import timber.log.Timber

class TWFullScreenVideoActivity : AppCompatActivity() {

    @Composable
    fun ShowFullScreenVideo(
        asset: Asset,
        property: VideoProperty,
    ) {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Starts as a copy forced into full-screen mode; remember keeps it across recompositions
        // but not across activity recreation, unlike the saveable position below.
        var mutProperty by remember {
            mutableStateOf(
                property.copy(
                    isFullScreenMode = true
                )
            )
        }
        var isPlaying by remember { mutableStateOf(true) }

        // rememberSaveable survives recreation, so the LaunchedEffect restarts playback from the
        // last stopped point; 0L means from the beginning.
        val videoCurrentPosition = rememberSaveable { mutableLongStateOf(0L) }

        val audioAttributes =
            AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .setUsage(C.USAGE_MEDIA)
                .build()


        // Keyed on context, so a new context builds a new player, and the DisposableEffect keyed
        // on the player then disposes and releases the old one.
        val exoPlayer = remember(context) {
            ExoPlayer.Builder(context)
                .setAudioAttributes(audioAttributes, true)
                .setHandleAudioBecomingNoisy(true)
                .build()
        }

        // Runs once when the composable enters; setMediaItem with a position starts there, and
        // playWhenReady begins playback as soon as prepare has buffered enough.
        LaunchedEffect(Unit) {
            val mediaItem: MediaItem =
                MediaItem.fromUri(asset.assetData.url)

            exoPlayer.setMediaItem(mediaItem, videoCurrentPosition.longValue)
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }

        DisposableEffect(exoPlayer) {
            // Pauses playback and keeps the position when the screen stops
            val playerLifecycleObserver = LifecycleEventObserver { _, event ->
                if (exoPlayer.currentPosition == -1L) {
                    // Leaves the observer when the position reads -1, so that value is never
                    // stored as the resume point.
                    return@LifecycleEventObserver
                }

                when (event) {
                    // Only ON_STOP acts: playback is held, not released, and the position is
                    // saved, e.g. stopping at 42000 ms stores 42000 for the next setMediaItem.
                    Lifecycle.Event.ON_STOP -> {
                        exoPlayer.playWhenReady = false
                        videoCurrentPosition.longValue = exoPlayer.currentPosition
                    }

                    else -> Timber.d("Unhandled event: $event")
                }
            }
            lifecycleOwner.lifecycle.addObserver(playerLifecycleObserver)

            // The observer is removed before release so a later lifecycle event cannot reach the
            // released player.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(playerLifecycleObserver)
                exoPlayer.pause()
                exoPlayer.release()
            }
        }

        Surface(
            modifier = Modifier
                .fillMaxSize()
                .testTag("FullScreenVideoPlayer"),
            content = {

                TWVideoView(
                    assetModel = asset,
                    exoPlayer = exoPlayer,
                    isCloseVisible = true,
                    property = mutProperty,
                    onClickListener = object : ITWVideoClickListener {
                        override fun onVideoClicked() {
                            Timber.d("view is finished")
                        }

                        override fun onPlaybackStateChanged(playbackState: Boolean) {
                            mutProperty = mutProperty.copy(isMute = playbackState)
                        }

                        override fun onMuteStateChanged(isMute: Boolean) {
                            isPlaying = isMute
                        }

                        override fun onVideoClosed() {
                            // Uses the same "Asset" and "Property" keys that onCreate reads, so
                            // the caller can relaunch with the returned values; lastPlayedPosition
                            // carries where playback ended.
                            val intent = Intent().apply {
                                putExtra(
                                    "Asset",
                                    asset.assetData.copy(lastPlayedPosition = exoPlayer.currentPosition)
                                )
                                putExtra("Property", mutProperty)
                            }
                            (context as Activity).setResult(RESULT_OK, intent)
                            (context as Activity).finish()
                        }
                    },
                )

            })

        // Releases the player and finishes without calling setResult, so the caller receives the
        // activity's default result.
        BackHandler {
            exoPlayer.pause()
            exoPlayer.release()
            if (context != null) (context as Activity).finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        val windowInsetsController = WindowInsetsControllerCompat(window, decorView)
        // Hidden bars reappear briefly on a swipe from the edge and then hide again.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        // A missing asset yields null, and setContent then composes nothing.
        val asset = intent.getParcelableExtra<Asset>("Asset")
        // Without a passed property, playback uses defaults with full-screen mode on.
        val property = intent.getParcelableExtra<VideoProperty>("Property") ?: VideoProperty(
            isFullScreenMode = true
        )
        setContent { asset?.let { ShowFullScreenVideo(it, property) } }
    }
}
