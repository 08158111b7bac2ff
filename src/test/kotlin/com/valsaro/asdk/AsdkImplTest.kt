package com.valsaro.asdk

import android.app.Application
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.ras.model.LogoutResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AsdkImplTest {

    @Test
    fun aSignOutWithoutASessionEndsAtOnceAndTheAgentIsNotAuthenticated() {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        AsdkContextProvider.initializeContextIfNeeded(app)
        val agent = AsdkImpl.getInstance(app, Environment.PROD, "t-1", hashMapOf("client_id" to "app"))

        assertFalse(agent.isAuthenticated)
        val response = agent.signOut(HashMap<String, String>()).blockingFirst() as LogoutResponse
        assertEquals(true, response.isSignedOut)
    }

    @Test(expected = ASDKException::class)
    fun aBlankClientIdIsRefused() {
        AsdkImpl(RuntimeEnvironment.getApplication(), Environment.PPD, "t-1", hashMapOf("client_id" to " "))
    }
}
