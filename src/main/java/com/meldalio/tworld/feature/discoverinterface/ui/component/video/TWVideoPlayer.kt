/*
 * Shows an ExoPlayer in Compose through a PlayerView inflated from a layout, together with a
 * volume toggle image. The inflated view, the toggle and the player view are built once and kept
 * with remember. The mute state from property is applied again to the player volume and the toggle
 * icon on every recomposition.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component.video

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.meldalio.tworld.feature.discoverinterface.R

/**
 * Opts in to media3 members marked UnstableApi that are used on PlayerView below.
 */
@OptIn(UnstableApi::class)
@Composable
fun TWVideoPlayer(
    modifier: Modifier = Modifier,
    exoPlayer: ExoPlayer,
    property: VideoProperty,
    onClickListener: ITWVideoClickListener? = null,
    videoResizeMode: Int ,
    hideController:Boolean,
  onControllerVisibilityChanged: (Boolean)->Unit
){

    val context = LocalContext.current
    // With a null parent, the layout root's own layout_ attributes are not applied.
    val view =  remember {
        LayoutInflater.from(context).inflate(R.layout.tw_layout_video,null,false)
    }

    //Layout Inflater code builds the view for the first time and caches
   val volumeToggle =   remember{
        // The click handler captures the first exoPlayer and onClickListener. Each tap mutes an
        // audible player and unmutes a muted one, and flips isActivated. The listener gets true
        // when the tap leaves the volume at 0.
        return@remember view.findViewById<ImageView>(R.id.img_volume_control)!!
            .apply {
                setOnClickListener {
                    if(exoPlayer.volume != 0.0f)
                        exoPlayer.volume = 0.0f
                    else
                        exoPlayer.volume = 1.0f
                    isActivated = !isActivated
                    onClickListener?.onPlaybackStateChanged(exoPlayer.volume == 0.0f)
                }
            }
   }

    // Built once, so hideController, videoResizeMode, exoPlayer and onControllerVisibilityChanged
    // are taken from the first composition only.
    val playerView = remember{
        return@remember view.findViewById<PlayerView>(R.id.player_view)!!.apply {
            // With the controller off, no visibility listener is registered, so
            // onControllerVisibilityChanged is never called.
            if(hideController){
                useController = false
            }else{
                setControllerVisibilityListener(object : PlayerView.ControllerVisibilityListener{
                    override fun onVisibilityChanged(visibility: Int) {
                        onControllerVisibilityChanged(visibility == View.VISIBLE)
                       }
                })
            }
            player = exoPlayer
            resizeMode = videoResizeMode
        }
    }

    //update volume state
    if(property.isMute){
        exoPlayer.volume = 0.0f
        volumeToggle.setImageResource(R.drawable.ic_20_volume_off)
    }else{
        exoPlayer.volume = 1.0f
        volumeToggle.setImageResource(R.drawable.ic_20_volume_on)
    }

    // The cached playerView is returned as is, and the black background fills any space the resize
    // mode leaves around the video.
    AndroidView(
        modifier = modifier.background(Color.Black),
        factory = { playerView }
    )
}
