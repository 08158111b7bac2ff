package com.meldalio.tworld.startup

import android.content.Context
import androidx.startup.Initializer
import com.meldalio.tworld.di.Dependencies
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import com.garnolia.discover.radar.DiscoverRadarReceiver
import io.radar.sdk.Radar

class RadarProvoker : Initializer<Unit> {
    override fun create(context: Context) {
        // Injection must come before Radar.initialize because radarReceiver is passed to it, and
        // an unset lateinit throws.
        Dependencies.getInstance(context).injectRadarProvoker(this)
        Radar.initialize(
            context,
            "YOUR_RADAR_PUBLISHABLE_KEY",
            radarReceiver
        )
        if(iLoginPreference.isLocked) Radar.q()
    }

    /**
     * Resolver runs first so the dependency graph exists before injection.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(Resolver::class.java)
    }

    lateinit var iLoginPreference : ILoginPreference

    lateinit var environment: IEnvironment

    lateinit var radarReceiver: DiscoverRadarReceiver
}
