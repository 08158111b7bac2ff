package com.valsaro.android.sdk.security.utils

import android.Manifest
import android.app.Application
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilityTest {

    @Test
    fun readingTheImsiKeepsItOutOfTheLog() {
        val context: Application = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telephony = context.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setSubscriberId("310260123456789")
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony)

        assertEquals("310260123456789", Utility.getStringResource(1, context))
        assertTrue(ShadowLog.getLogs().none { "310260123456789" in it.msg })
    }
}
