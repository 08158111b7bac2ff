package com.valsaro.tmt.components.video

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.ui.PlayerView
import com.valsaro.tmtcore.common.asset.Asset
import com.valsaro.tmtcore.common.asset.AssetData
import java.io.File
import org.junit.After
import org.junit.Assert.assertNotNull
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

    private fun playerView(view: View): PlayerView? = when (view) {
        is PlayerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { playerView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun assetIsPlayedInAPlayerView() {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = FullScreenVideoActivity::class.java.name
            packageName = app.packageName
        })
        // A local file that does not exist: nothing leaves the machine.
        val url = File(app.cacheDir, "missing-video.mp4").toURI().toString()
        val intent = Intent().setComponent(ComponentName(app, FullScreenVideoActivity::class.java))
            .putExtra(FullScreenVideoActivity.ASSET, Asset(assetData = AssetData(url = url), type = "VIDEO"))

        Robolectric.buildActivity(FullScreenVideoActivity::class.java, intent).use {
            val activity = it.setup().get()

            assertNotNull(playerView(activity.window.decorView)!!.player)
        }
    }
}
