package com.belmenia.sdk

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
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
}
