package com.meldalio.tworld.startup

import android.content.Context
import androidx.startup.Initializer
import com.meldalio.tworld.di.Dependencies

/**
 * Sets up the dependency graph; the other initializers depend on it.
 */

class Resolver :  Initializer<Unit> {

    override fun create(context: Context) {
        Dependencies.getInstance(context)
    }

    /**
     * With no dependencies, this runs before every initializer that lists Resolver.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
