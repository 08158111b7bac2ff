package com.meldalio.tworld.twcore.utils

import android.content.Context

object DeviceUtils {

    /**
     * The screen size in pixels as "width x height", e.g. "1080x2400".
     */
    @JvmStatic
    fun getDeviceResolution(context: Context): String {
        val metrics = context.resources.displayMetrics
        return "${metrics.widthPixels}x${metrics.heightPixels}"
    }
}
