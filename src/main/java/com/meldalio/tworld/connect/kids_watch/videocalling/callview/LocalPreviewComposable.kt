/*
 * Holds everything the local preview needs (visibility, the local video View, contact avatar,
 * failure flag, and the decline, close, camera-switch and retry callbacks), and invoking it
 * composes ShowLocalPreview with those values.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.view.View
import androidx.compose.runtime.Composable

data class LocalPreviewComposable(val isPreviewVisible: Boolean,
                                  val localVideo:View,
                                  val contactAvatar:String,
                                  val onDeclineCall: () -> Unit,
                                  val onCloseAndBack: () -> Unit,
                                  val isCallFailure:Boolean,
                                  val onCameraSourceChange: () -> Unit,
                                  val onRetryCall: () -> Unit) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order here must match ShowLocalPreview's parameter
        // list.
        ShowLocalPreview(isPreviewVisible,localVideo,contactAvatar,onDeclineCall,onCloseAndBack,isCallFailure
            ,onCameraSourceChange,onRetryCall)            }


}
