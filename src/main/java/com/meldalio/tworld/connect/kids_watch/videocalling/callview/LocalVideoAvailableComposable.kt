/*
 * Holds the local video View and the preview visibility, and invoking it composes
 * LocalVideoAvailable with both.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.view.View
import androidx.compose.runtime.Composable

data class LocalVideoAvailableComposable(
    val localVideo: View,
    val isPreviewVisible: Boolean,
) {
    @Composable
    operator fun invoke() {
        LocalVideoAvailable(localVideo, isPreviewVisible)
    }
}
