/*
 * App Startup initializer that creates an isolated Koin application with the SDK module only when
 * KoinHolder has none yet, then mirrors that application into GiffenKoinHolder.
 */
package com.valsaro.giffensdk

import android.content.Context
import androidx.startup.Initializer
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication

class DependencyInjectionInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        if (KoinHolder.koinApplication == null) {
            KoinHolder.koinApplication = koinApplication {
                androidContext(context)
                modules(listOf(GiffenModules.koinModule))
            }
        }
        KoinHolder.koinApplication?.let {
            GiffenKoinHolder.koinApplication = it
        }
    }

    /**
     * With no prerequisite initializers, App Startup may run this one first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
