package com.valsaro.core.ui.components.video

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.modifier.Size
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullScreenVideoActivityTest {

    // Compose's main dispatcher may have posted work to the main looper, which Robolectric clears after each test
    // (and that dispatcher then never posts again for the later tests of this JVM): run it now.
    @After
    fun tearDown() = ShadowLooper.idleMainLooper()

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun registerActivity() {
        shadowOf(app.packageManager).addOrUpdateActivity(
            ActivityInfo().apply {
                name = FullScreenVideoActivity::class.java.name
                packageName = app.packageName
            }
        )
    }

    // A local file that does not exist: the player fails to load it, and nothing leaves the machine.
    private fun videoIntent(height: Int, width: Int): Intent {
        val url = File(app.cacheDir, "missing-video.mp4").toURI().toString()
        val asset = Asset(assetData = AssetData(url = url, size = Size(height = height, width = width)), type = "VIDEO")
        return Intent()
            .setComponent(ComponentName(app, FullScreenVideoActivity::class.java))
            .putExtra("Asset", asset)
            .putExtra("Property", VideoProperty(isMute = true))
    }

    @Test
    fun tallVideoPlaysInPortrait() {
        Robolectric.buildActivity(FullScreenVideoActivity::class.java, videoIntent(height = 1920, width = 1080)).use {
            val activity = it.setup().get()

            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        }
    }

    @Test
    fun wideVideoPlaysInLandscape() {
        Robolectric.buildActivity(FullScreenVideoActivity::class.java, videoIntent(height = 1080, width = 1920)).use {
            val activity = it.setup().get()

            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        }
    }

    @Test
    fun withoutAnAssetNothingIsPlayed() {
        val intent = Intent().setComponent(ComponentName(app, FullScreenVideoActivity::class.java))
        Robolectric.buildActivity(FullScreenVideoActivity::class.java, intent).use {
            val activity = it.setup().get()

            assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
        }
    }
}
