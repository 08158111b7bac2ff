package com.meldalio.tworld.feature.discoverinterface.ui.component.video

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TWFullScreenVideoActivityTest {

    // Compose's main dispatcher may have posted work to the main looper, which Robolectric clears after each test:
    // run it now.
    @After
    fun tearDown() = ShadowLooper.idleMainLooper()

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun backLeavesTheFullScreenVideo() {
        // A local file that does not exist: the player fails to load it, and nothing leaves the machine.
        val url = File(app.cacheDir, "missing-video.mp4").toURI().toString()
        val intent = Intent()
            .setComponent(ComponentName(app, TWFullScreenVideoActivity::class.java))
            .putExtra("Asset", Asset(assetData = AssetData(url = url), type = "VIDEO"))
        // The spinner turns forever while the player has no video: frames run only as the clock moves, so that idling ends.
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(TWFullScreenVideoActivity::class.java, intent).use {
            val activity = it.setup().get()
            assertFalse(activity.isFinishing)

            activity.onBackPressedDispatcher.onBackPressed()

            assertTrue(activity.isFinishing)
        }
    }
}
