/*
 * Initializes the Radar SDK at startup with an injected DiscoverRadarReceiver for its callbacks.
 * It then stops tracking at once if the login preference reports a locked state.
 */
package com.meldalio.tworld.startup

import android.content.Context
import androidx.startup.Initializer
import com.meldalio.tworld.di.Dependencies
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import com.garnolia.discover.radar.DiscoverRadarReceiver
import io.radar.sdk.Radar
import javax.inject.Inject

class RadarProvoker : Initializer<Unit> {
    override fun create(context: Context) {
        // Injection must precede initialize, which reads radarReceiver.
        Dependencies.getInstance(context).injectRadarProvoker(this)
        Radar.initialize(
            context,
            "YOUR_RADAR_PUBLISHABLE_KEY",
            radarReceiver
        )
        // Runs only after initialize, so stopTracking acts on a started SDK.
        if(iLoginPreference.isLocked()) Radar.stopTracking()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(Resolver::class.java)
    }

    @Inject
    lateinit var iLoginPreference : ILoginPreference

    @Inject
    lateinit var environment: IEnvironment

    @Inject
    lateinit var radarReceiver: DiscoverRadarReceiver
}
