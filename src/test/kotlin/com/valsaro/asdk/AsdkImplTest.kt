package com.valsaro.asdk

import android.app.Application
import android.provider.Settings
import com.meldalio.tworld.application.connectToInternet
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.datsdk.model.DatResponse
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.ras.model.LogoutResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Activity
import com.valsaro.nalactivitysdk.NALActivity
import com.valsaro.ras.model.UserInfo
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AsdkImplTest {

    // the program's component may have built the agent in an earlier test of this JVM
    @Before
    fun freshProcess() {
        AsdkImpl.instance = null
    }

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

    @Test
    fun aNewLoginOpensTheLoginScreenForTheStoredUserWhenSubscribed() {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        AsdkContextProvider.initializeContextIfNeeded(app)
        val agent = AsdkImpl.getInstance(app, Environment.PROD, "t-1", hashMapOf("client_id" to "app"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        agent.startNewLogin(activity, hashMapOf("client_id" to "app")).subscribe({}, {})

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(NALActivity::class.java.name, intent.component!!.className)
        val userInfo = intent.getParcelableExtra<UserInfo>(NALActivity.USER_INFO_KEY)!!
        assertEquals("app", userInfo.clientId)
        assertEquals(true, userInfo.primaryUser)
    }

    @Test
    fun aDeviceTheDatServiceNoLongerKnowsRegistersAgainAndGetsItsDat() {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        connectToInternet()
        AsdkContextProvider.context = app
        var server = BackEndServer().start(0)
        System.setProperty("tworld.backend.url", server.baseUrl())
        try {
            val agent = AsdkImpl.getInstance(app, Environment.PROD, "t-1", hashMapOf("client_id" to "app"))
            assertNotNull((agent.dat.blockingFirst() as DatResponse).datToken)
            // a service that lost the device's record answers RECORD_NOT_FOUND for the stored server key
            server.close()
            server = BackEndServer().start(0)
            System.setProperty("tworld.backend.url", server.baseUrl())
            agent.datSdkAgent.clearDat(app)

            assertNotNull((agent.dat.blockingFirst() as DatResponse).datToken)
            // the SDK's stores outlive the test
            agent.datSdkAgent.clearDat(app)
        } finally {
            System.clearProperty("tworld.backend.url")
            server.close()
        }
    }

    @Test
    fun withAutomaticTimeOffAndNoNetworkTimeTheDatFailsInsteadOfNeverAnswering() {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        AsdkContextProvider.context = app
        val agent = AsdkImpl.getInstance(app, Environment.PROD, "t-1", hashMapOf("client_id" to "app"))

        val response = agent.dat.timeout(30, TimeUnit.SECONDS).blockingFirst() as DatResponse
        assertNull(response.datToken)
        assertNotNull(response.asdkException)
    }

    @Test(expected = ASDKException::class)
    fun aBlankClientIdIsRefused() {
        AsdkImpl(RuntimeEnvironment.getApplication(), Environment.PPD, "t-1", hashMapOf("client_id" to " "))
    }
}
