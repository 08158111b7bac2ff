package com.evdedex.infra.utils

import android.os.Build

object DeviceUtils {
    @JvmStatic
    fun getDeviceOS(): String = "Android"

    @JvmStatic
    fun getOsName(): String = "Android ${Build.VERSION.RELEASE}"
}
