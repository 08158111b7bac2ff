/*
 * Applies an AppLocale to a context's resources, mapping SPANISH to "es" and every other value to
 * English; any exception is logged rather than thrown.
 */
package com.valsaro.commonssdk.utils

import android.content.Context
import android.content.res.Configuration
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.util.Locale

object AsdkLocale {
    fun setLocale(application: Context, appLocale: AppLocale) {
        val locale = when (appLocale) {
            AppLocale.SPANISH -> { Locale("es") }
            else -> Locale.ENGLISH
        }

        try {
            val resources = application.resources
            // Copies the current configuration so the new locale is set on a separate object
            // before updateConfiguration applies it.
            val config = Configuration(resources.configuration)
            config.setLocale(locale)
            application.createConfigurationContext(config)
            resources.updateConfiguration(config, resources.displayMetrics)
        } catch (e: Exception) {
            AsdkLog.e(e)
        }
    }

}
