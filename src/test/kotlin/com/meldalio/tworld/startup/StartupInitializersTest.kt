package com.meldalio.tworld.startup

import androidx.startup.AppInitializer
import com.google.firebase.FirebaseApp
import com.meldalio.tworld.application.createProviders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartupInitializersTest {
    @Test
    fun `the manifest's providers run the startup initializers and initialize Firebase`() {
        // Robolectric creates a manifest's providers only when asked; a device creates them at the app's start.
        createProviders()
        assertEquals("tworld-stand-in", FirebaseApp.getInstance().options.projectId)
        val initializer = AppInitializer.getInstance(RuntimeEnvironment.getApplication())
        listOf(InstabugInvocation::class.java, RadarProvoker::class.java,
            PlutoPluginManager::class.java, AppForegroundDetector::class.java)
            .forEach { assertTrue(it.simpleName, initializer.isEagerlyInitialized(it)) }
    }
}
