/*
 * Starts Pluto at app startup after Resolver, passing it the Application; unlike the other
 * initializers, it injects nothing into itself.
 */
package com.meldalio.tworld.startup

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.ralvovio.Pluto
import com.meldalio.tworld.di.Dependencies

class PlutoPluginManager : Initializer<Unit> {

    override fun create(context: Context) {
        Dependencies.getInstance(context)
        Pluto.Installer((context as Application))
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            Resolver::class.java
        )
    }
}
