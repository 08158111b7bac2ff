package com.belmenia.sdk

import android.app.Application
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationTappedReceiverTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun campaignWithActions() {
        SdkCore.getComponents().setNotificationHandler(NotificationHandler())
        SdkCore.getComponents().campaigns.campaigns["c1"] = Campaign().apply {
            actions.add(Campaign.CampaignAction("Open", "https://localhost/open"))
            actions.add(Campaign.CampaignAction("Later", "https://localhost/later"))
        }
    }

    private fun actionIntent(url: String?) = Intent("com.belmenia.sdk.NOTIFICATION_ACTION_TAPPED")
        .putExtra("url", url)
        .putExtra("campaign_id", "c1")
        .putExtra("action_title", "Open")

    @Test
    fun anActionTapRunsTheMatchingCampaignAction() {
        campaignWithActions()

        NotificationTappedReceiver().onReceive(context, actionIntent("https://localhost/n"))

        val started = shadowOf(context).nextStartedActivity
        assertEquals("https://localhost/open", started.dataString)
        assertTrue(shadowOf(context).nextStartedActivity == null)
    }

    @Test
    fun aPayloadWithoutUrlIsIgnored() {
        campaignWithActions()

        NotificationTappedReceiver().onReceive(context, actionIntent(null))

        assertTrue(shadowOf(context).nextStartedActivity == null)
    }

    @Test
    fun aTapOpensTheNamedMessage() {
        SdkCore.getComponents().setNotificationHandler(NotificationHandler())
        val tap = Intent("com.belmenia.sdk.NOTIFICATION_TAPPED").putExtra("message_id", "m2")

        NotificationTappedReceiver().onReceive(context as Context, tap)

        val started = shadowOf(context).nextStartedActivity
        assertEquals(MessageActivity::class.java.name, started.component!!.className)
        assertEquals("m2", started.getStringExtra("com.belmenia.sdk.MESSAGE_ID"))
    }
}
