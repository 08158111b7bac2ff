package com.meldalio.tworld.feature.discoverinterface.util

import android.content.Context

class AccessibilityUtils(
    val context: Context,
    val globalInfo: GlobalInfo
) {

}
