/*
 * Plays a single video asset full screen and hands the final playback position back to the caller.
 * onCreate hides the system bars and reads the "Asset" and "Property" intent extras. It sets the
 * orientation from the video's aspect ratio and composes showFullScreenVideo. That composable owns
 * one ExoPlayer that starts at the asset's lastPlayedPosition, pauses when the lifecycle stops and
 * is released on disposal. Closing puts the current position and property into a RESULT_OK intent
 * and finishes the activity.
 */
package com.valsaro.core.ui.components.video

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.audio.AudioAttributes
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.ui.common.BaseActivity
import com.valsaro.core.ui.theme.TMTTheme

class FullScreenVideoActivity : BaseActivity() {

    @Composable
    fun showFullScreenVideo(asset: Asset, property: VideoProperty) {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current

        // The full-screen flag is forced to true no matter what the caller passed; only the first
        // field is copied from the incoming property.
        var mProperty by remember { mutableStateOf(VideoProperty(property.isMute, true)) }
        var mIsPlaying by remember { mutableStateOf(true) }

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()
        // Keyed on context, so the same player survives recompositions, and onDispose releases it.
        val mExoPlayer = remember(context) {
            ExoPlayer.Builder(context)
                .setAudioAttributes(audioAttributes, true)
                .setHandleAudioBecomingNoisy(true)
                .build()
        }

        // Keyed on Unit, so it runs once per composition, not on every recomposition; setting
        // playWhenReady starts playback as soon as the prepared media is ready.
        LaunchedEffect(Unit) {
            mExoPlayer.setMediaItem(
                MediaItem.fromUri(asset.assetData.url),
                asset.assetData.lastPlayedPosition
            )
            mExoPlayer.prepare()
            mExoPlayer.playWhenReady = true
        }

        DisposableEffect(mExoPlayer) {
            // Lifecycle observer for player: stops playback when the lifecycle is stopped
            val lifecycleObserver = LifecycleEventObserver { _, event ->
                if (mExoPlayer.currentPosition == -1L) {
                    return@LifecycleEventObserver
                }
                when (event) {
                    // Only ON_STOP is handled, so playback is not resumed automatically on
                    // ON_START.
                    Lifecycle.Event.ON_STOP -> mExoPlayer.playWhenReady = false
                    else -> {}
                }
            }

            // Add the observer to the lifecycle
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

            // The observer is removed before release so that no lifecycle event reaches a released
            // player.
            onDispose {
                // Remove the observer and release the player
                lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                mExoPlayer.pause()
                mExoPlayer.release()
            }
        }

        Surface(
            modifier = Modifier
                .fillMaxSize()
                .testTag("FullScreenVideoPlayer")
        ) {
            TMTVideoView(
                assetModel = asset,
                exoPlayer = mExoPlayer,
                property = mProperty,
                onClickListener = object : ITMTVideoClickListener {
                    override fun onVideoClick() {
                        //Not implemented
                    }

                    override fun onAutoPlayChanged(isAutoPlay: Boolean) {
                        // A new VideoProperty is assigned rather than mutated so the state change
                        // recomposes TMTVideoView; the full-screen flag is kept as it was.
                        mProperty = VideoProperty(isAutoPlay, mProperty.isFullScreenMode)
                    }

                    override fun onPlayingChanged(isPlaying: Boolean) {
                        mIsPlaying = isPlaying
                    }

                    // The position is read at close time, so the caller can resume where the user
                    // stopped; this needs context to be the hosting Activity.
                    override fun onCloseRequested() {
                        (context as Activity).apply {
                            val intent = Intent().apply {
                                putExtra(
                                    "Asset",
                                    asset.assetData.copy(lastPlayedPosition = mExoPlayer.currentPosition)
                                )
                                putExtra("Property", mProperty)
                            }
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                })
        }
    }


    /**
     * The insets controller is set up before super.onCreate; with the transient behaviour, a swipe
     * shows the bars briefly and they hide again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Hides the system bars; they can be shown temporarily by swiping.
        ViewCompat.getWindowInsetsController(window.decorView)
            ?.apply {
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())
            }
        super.onCreate(savedInstanceState)

        var asset: Asset? = intent.getParcelableExtra("Asset")
        var property: VideoProperty =
            intent.getParcelableExtra("Property")
                ?: VideoProperty(isFullScreenMode = true)
        setContent {
            TMTTheme {
                // Without an "Asset" extra nothing is composed and the activity stays blank.
                asset?.let {
                    //Set orientation based on video width & height ratio
                    requestedOrientation =
                        if (asset!!.assetData.size.height > asset!!.assetData.size.width) {
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        }
                    showFullScreenVideo(it, property)
                }
            }
        }
    }
}
