/*
 * Keeps the remote video view and the watch model so that the remote preview composable can be
 * called like a plain function.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.view.View
import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch

internal class RemotePreviewContent(
    private val remoteVideo: View,
    private val kidsWatch: KidsWatch
) {
    @Composable
    operator fun invoke() {
        ShowRemotePreview(remoteVideo, kidsWatch)
    }
}
