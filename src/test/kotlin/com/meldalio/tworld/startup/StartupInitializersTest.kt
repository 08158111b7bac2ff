package com.meldalio.tworld.startup

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.camera.core.CameraXConfig
import androidx.startup.AppInitializer
import com.google.firebase.FirebaseApp
import com.meldalio.tworld.application.createProviders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

    @Test
    fun `the manifest gives CameraX the default configuration that camera-camera2's manifest brings on a device`() {
        // as CameraX finds it when the QR scan screens ask for the camera provider (without it getInstance throws)
        val app = RuntimeEnvironment.getApplication()
        val holder = app.packageManager.getServiceInfo(ComponentName(app, "androidx.camera.core.impl.MetadataHolderService"),
            PackageManager.GET_META_DATA or PackageManager.MATCH_DISABLED_COMPONENTS)
        val provider = Class.forName(holder.metaData.getString("androidx.camera.core.impl.MetadataHolderService.DEFAULT_CONFIG_PROVIDER")!!)
            .getDeclaredConstructor().newInstance() as CameraXConfig.Provider
        assertNotNull(provider.cameraXConfig.getCameraFactoryProvider(null))
    }
}
