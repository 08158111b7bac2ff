package com.meldalio.tworld.feature.discoverinterface.util

import android.content.Context

class AccessibilityUtils(
    private val context: Context,
    private val globalInfo: GlobalInfo
) {

}
