package com.meldalio.tworld.startup

import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartupInitializersTest {
    @Test
    fun `the manifest's startup provider runs the startup initializers`() {
        // Robolectric creates a manifest's providers only when asked; a device creates them at the app's start.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.meldalio.tworld.androidx-startup")
        val initializer = AppInitializer.getInstance(RuntimeEnvironment.getApplication())
        listOf(InstabugInvocation::class.java, RadarProvoker::class.java,
            PlutoPluginManager::class.java, AppForegroundDetector::class.java)
            .forEach { assertTrue(it.simpleName, initializer.isEagerlyInitialized(it)) }
    }
}
