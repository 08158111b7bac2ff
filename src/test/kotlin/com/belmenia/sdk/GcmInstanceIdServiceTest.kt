package com.belmenia.sdk

import android.app.Application
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GcmInstanceIdServiceTest {

    @Test
    fun tokenRefreshAsksForANewRegistration() {
        TokenManager.getInstance().setToken("old")
        val service = Robolectric.buildService(GcmInstanceIdService::class.java).create().get()

        service.onTokenRefresh()

        assertNull(TokenManager.getInstance().token)
        assertTrue(TokenManager.getInstance().isRegistrationNeeded)
    }
}
