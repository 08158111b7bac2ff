package com.belmenia.sdk

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageActivityTest {

    @Test
    fun opensALinkMessageAndMarksItRead() {
        val context = RuntimeEnvironment.getApplication()
        val read = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                read.add(intent.getStringExtra("com.belmenia.sdk.MESSAGE_ID"))
            }
        }, IntentFilter("com.belmenia.sdk.MESSAGE_READ"))
        val message = Message("m1", "link_message", "Offer", "http://localhost/offer", "FFFFFF", "000000", true, false)
        val intent = MessageActivity.createIntent(context, Bundle(), message)

        Robolectric.buildActivity(MessageActivity::class.java, intent).setup().use { controller ->
            val webView = controller.get().findViewById<WebView>(R.id.web)!!
            assertEquals("http://localhost/offer", shadowOf(webView).lastLoadedUrl)
            assertEquals(listOf<String?>("m1"), read)
            assertTrue(SdkCore.getImpressions().contains("IMPRESSION_TYPE_DETAIL_VIEW:m1"))
            assertTrue(SdkCore.getComponents().getMessage("m1").isRead)
        }
    }

    @Test
    fun showsTheContainerAgainWhenTheRemoteHtmlFails() {
        System.setProperty("tworld.backend.url", "http://127.0.0.1:1")
        val message = Message("m2", "html_message", "Offer", "http://localhost/offer", "FFFFFF", "000000", true, true)
        val intent = MessageActivity.createIntent(RuntimeEnvironment.getApplication(), Bundle(), message)
        Robolectric.buildActivity(MessageActivity::class.java, intent).setup().use { controller ->
            SdkCore.getComponents().executor.submit {}.get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val container = controller.get().findViewById<View>(R.id.container)!!
            assertEquals(1f, container.alpha)
            assertEquals(View.VISIBLE, container.visibility)
        }
        System.clearProperty("tworld.backend.url")
    }
}
