package com.evdedex.infra.configuration

import android.content.res.Resources
import com.evdedex.infra.Infra

/**
 * The SDK's settings, read from the app's resources.
 */
object Configuration {
    private val resources: Resources
        get() = Infra.instance.applicationContext.resources

    @JvmStatic
    fun getBoolean(resId: Int): Boolean = resources.getBoolean(resId)

    @JvmStatic
    fun getInteger(resId: Int): Int = resources.getInteger(resId)

    @JvmStatic
    fun getString(resId: Int): String = resources.getString(resId)
}
