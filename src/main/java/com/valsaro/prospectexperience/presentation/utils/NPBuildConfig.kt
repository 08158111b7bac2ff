/*
 * Returns Build.MANUFACTURER, the device maker string, through a singleton object.
 */
package com.valsaro.prospectexperience.presentation.utils

import android.os.Build

object NPBuildConfig {
    fun getManufacturer(): String {
        return Build.MANUFACTURER
    }
}
