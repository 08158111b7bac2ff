package com.valsaro.tuesdays.services.tracking

import android.app.Application
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MasterReferrerReceiverTest {

    private val context = RuntimeEnvironment.getApplication()
    private val kochava get() = context.getSharedPreferences("kochava", Context.MODE_PRIVATE)

    @Test
    fun theInstallReferrerReachesKochava() {
        val intent = Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=store")

        MasterReferrerReceiver().onReceive(context, intent)

        assertEquals("utm_source=store", kochava.getString("referrer", null))
    }

    @Test
    fun aBroadcastWithoutReferrerLeavesNothing() {
        MasterReferrerReceiver().onReceive(context, Intent("com.android.vending.INSTALL_REFERRER"))

        assertNull(kochava.getString("referrer", null))
    }
}
