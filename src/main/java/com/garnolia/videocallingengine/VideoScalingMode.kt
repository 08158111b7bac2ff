/*
 * Maps the engine's two scaling choices one-to-one onto the SDK's ScalingMode.
 */
package com.garnolia.videocallingengine

import com.azure.android.communication.calling.ScalingMode

enum class VideoScalingMode {
    CROP, FIT;

    fun toScalingMode(): ScalingMode = when (this) {
        CROP -> ScalingMode.CROP
        FIT -> ScalingMode.FIT
    }
}
