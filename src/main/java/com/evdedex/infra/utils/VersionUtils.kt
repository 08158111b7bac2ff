package com.evdedex.infra.utils

import android.content.Context

object VersionUtils {
    @JvmStatic
    fun getAppVersion(context: Context?): String =
        context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName } ?: ""
}
