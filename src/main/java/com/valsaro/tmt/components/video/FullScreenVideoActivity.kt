/*
 * Plays a single asset's video full screen with ExoPlayer inside a Compose activity whose system
 * bars are hidden. onCreate sets up the insets controller and reads the asset and player property
 * from intent extras. It composes showFullScreenVideo only when an asset is present. The
 * composable builds one player per context, loads the asset URL from its last played position,
 * pauses and resumes with the lifecycle's stop and start, and releases the player when it leaves
 * composition. Taps anywhere on the player layout keep the property's full-screen flag set.
 */
package com.valsaro.tmt.components.video

import android.app.Activity
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.audio.AudioAttributes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.valsaro.core.ui.common.BaseActivity
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.tmtcore.common.asset.Asset
import videoplayer.VideoPlayer
import videoplayer.VideoPlayerProperty

class FullScreenVideoActivity : BaseActivity() {

    /**
     * Intent extra keys: ASSET must hold a parcelable Asset, while PROPERTY holds an optional
     * VideoPlayerProperty.
     */
    companion object {
        const val ASSET = "Asset"
        const val PROPERTY = "Property"
    }

    @Composable
    fun showFullScreenVideo(asset: Asset, property: VideoPlayerProperty) {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Starts from the caller's property but forces showFullScreen to true; remembered so the
        // tap handler's replacements survive recomposition.
        var currentProperty by remember { mutableStateOf(property.copy(showFullScreen = true)) }
        var showVideoControls by remember { mutableStateOf(true) }

        // Rebuilt on each recomposition but only read when the player is first built; passing true
        // with it lets ExoPlayer manage audio focus.
        val audioAttributes = AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(
            C.AUDIO_CONTENT_TYPE_MOVIE
        ).setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL).build()
        // Keyed on context, so a new player is created only when the context changes; the
        // DisposableEffect keyed on the player then releases the old one.
        val exoPlayer = remember(context) {
            ExoPlayer.Builder(context).setAudioAttributes(audioAttributes, true)
                .setHandleAudioBecomingNoisy(true)
                .build()
        }

        // Runs once when the composable enters composition; the second argument is the start
        // position in milliseconds, so playback resumes where the asset was last left.
        LaunchedEffect(Unit) {
            exoPlayer.setMediaItem(
                MediaItem.fromUri(asset.assetData.url),
                asset.assetData.lastPlayedPosition
            )
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }

        // The observer only toggles playWhenReady, so stopping the activity pauses playback
        // without dropping the loaded media or position.
        DisposableEffect(exoPlayer) {
            val lifecycleObserver = LifecycleEventObserver { source, event ->
                when (event) {
                    Lifecycle.Event.ON_STOP -> {
                        exoPlayer.playWhenReady = false
                    }

                    Lifecycle.Event.ON_START -> {
                        exoPlayer.playWhenReady = true
                    }

                    else -> Unit
                }
            }

            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

            // The observer is removed before release so no later stop or start event touches a
            // released player.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                exoPlayer.release()
            }
        }

        Surface(
            modifier = Modifier
                .fillMaxSize()
                .testTag("FullScreenVideoPlayer")
        ) {
            // VideoPlayer hands its own layout back through the lambda; wrapping it in a full-size
            // clickable Box with no indication catches taps over the whole video without a ripple.
            VideoPlayer(
                asset = asset,
                exoPlayer = exoPlayer,
                property = currentProperty,
                addControlsToVideoPlayerLayout = { videoPlayerLayoutLambda ->
                    Box(
                        Modifier
                            .fillMaxSize()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Either branch leaves showFullScreen true: the true case assigns
                                // an equal copy, and the false case sets the flag back on.
                                currentProperty = if (currentProperty.showFullScreen) {
                                    showVideoControls = false
                                    showVideoControls = true
                                    currentProperty.copy()
                                } else {
                                    showVideoControls = true
                                    currentProperty.copy(showFullScreen = true)
                                }
                            }, Alignment.Center
                    ) {
                        videoPlayerLayoutLambda()
                    }
                })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val decorView = window.decorView
        // Below API 30 the controller is built from the owning activity's window; from API 30 on,
        // ViewCompat returns the controller for the decor view, which can be null.
        val insetsController: WindowInsetsControllerCompat? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Unwrap the view's context until the activity that owns a window is found
            var context = decorView.context
            var controller: WindowInsetsControllerCompat? = null
            // Walks the ContextWrapper chain to the first Activity; if none is found or its window
            // is null, the controller stays null and the bars remain visible.
            while (context is ContextWrapper) {
                if (context is Activity) {
                    val activityWindow = context.window
                    if (activityWindow != null) {
                        controller = WindowInsetsControllerCompat(activityWindow, decorView)
                    }
                    break
                }
                context = context.baseContext
            }
            controller
        } else {
            ViewCompat.getWindowInsetsController(decorView)
        }

        insetsController?.apply {
            // The bars stay hidden, and a swipe shows them only briefly.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }

        super.onCreate(savedInstanceState)

        val asset = intent.getParcelableExtra<Asset>(ASSET)
        // A missing property extra falls back to a full-screen default.
        val property = intent.getParcelableExtra<VideoPlayerProperty>(PROPERTY)
            ?: VideoPlayerProperty(showFullScreen = true)

        setContent {
            TMTTheme {
                // A missing asset extra composes nothing inside the theme, leaving an empty
                // screen.
                asset?.let { showFullScreenVideo(it, property) }
            }
        }
    }
}
