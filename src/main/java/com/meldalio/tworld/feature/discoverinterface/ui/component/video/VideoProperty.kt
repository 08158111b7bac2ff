/*
 * Parcelable flags for a video view: whether it is muted and whether it fills the screen.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component.video

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoProperty(
    val isMute: Boolean = false,
    val isFullScreenMode: Boolean = false
) : Parcelable
