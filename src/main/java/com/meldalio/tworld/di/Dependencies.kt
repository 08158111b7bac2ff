/*
 * A Hilt entry point for objects that Hilt does not build itself. Callers fetch it through
 * getInstance, then call the matching inject method to fill the passed object's injected members.
 */
package com.meldalio.tworld.di

import android.content.Context
import com.meldalio.tworld.startup.AppForegroundDetector
import com.meldalio.tworld.startup.InstabugInvocation
import com.meldalio.tworld.startup.RadarProvoker
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface Dependencies {
    fun injectRadarProvoker(radarProvoker: RadarProvoker)
    fun injectInstabugInvocation(instabugInvocation: InstabugInvocation)
    fun injectAppForegroundDetector(appForegroundDetector: AppForegroundDetector)

    companion object {
        // Needs a context whose applicationContext is non-null; otherwise it throws an
        // IllegalStateException with no message.
        fun getInstance(context: Context): Dependencies =
            EntryPointAccessors.fromApplication(context.applicationContext ?: throw IllegalStateException(), Dependencies::class.java)
    }
}
