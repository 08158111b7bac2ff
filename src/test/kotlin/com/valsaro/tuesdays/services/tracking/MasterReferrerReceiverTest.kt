package com.valsaro.tuesdays.services.tracking

import android.app.Application
import android.content.Context
import android.content.Intent
import com.google.android.gms.analytics.CampaignTrackingReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

// play-services-analytics 8.4.0 can't run on the build's play-services-basement 18: its receiver is replaced here
@Implements(CampaignTrackingReceiver::class)
class ShadowCampaignTrackingReceiver {
    @Implementation
    fun onReceive(context: Context, intent: Intent) {
        received = intent
    }

    companion object {
        var received: Intent? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    shadows = [ShadowCampaignTrackingReceiver::class],
    instrumentedPackages = ["com.google.android.gms.analytics"]
)
class MasterReferrerReceiverTest {

    private val context = RuntimeEnvironment.getApplication()
    private val kochava get() = context.getSharedPreferences("kochava", Context.MODE_PRIVATE)

    @Test
    fun theInstallReferrerGoesToAnalyticsAndKochava() {
        val intent = Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=store")

        MasterReferrerReceiver().onReceive(context, intent)

        assertSame(intent, ShadowCampaignTrackingReceiver.received)
        assertEquals("utm_source=store", kochava.getString("referrer", null))
    }

    @Test
    fun aBroadcastWithoutReferrerLeavesNothing() {
        MasterReferrerReceiver().onReceive(context, Intent("com.android.vending.INSTALL_REFERRER"))

        assertNull(kochava.getString("referrer", null))
    }
}
