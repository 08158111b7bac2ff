package com.pelvimex.authenticator.di

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import com.meldalio.tworld.application.TWorldApplication
import com.meldalio.tworld.application.componentViewModel
import com.meldalio.tworld.application.connectToInternet
import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.launcher.main.LauncherViewModel
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.asdk.AsdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.ras.utils.RasPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = TWorldApplication::class)
class AuthenticatorModuleTest {

    @Test
    fun theComponentBuildsTheSignInAgentAndAFreshDeviceIsUnauthenticated() {
        val server = BackEndServer().start(0)
        System.setProperty(Environment.BACK_END_URL_PROPERTY, server.baseUrl())
        try {
            val provider = componentViewModel(LauncherViewModel::class.java).authServiceProvider

            assertFalse(provider.hasValidSession())
            assertNotNull(AsdkImpl.instance)
            assertEquals(AuthorizationLevels.LOA0.code, provider.getAuthLevel())
        } finally {
            System.clearProperty(Environment.BACK_END_URL_PROPERTY)
            server.close()
        }
    }

    @Test
    fun theLauncherNetworkSignInGetsADatAndThenANetworkSessionFromTheStandIn() {
        val server = BackEndServer().start(0)
        System.setProperty(Environment.BACK_END_URL_PROPERTY, server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        connectToInternet()
        // a new process: no agent yet, and the SDK's context provider holds this application
        AsdkImpl.instance = null
        AsdkContextProvider.context = app
        try {
            val provider = componentViewModel(LauncherViewModel::class.java).authServiceProvider
            // the launcher's start goes on in the resumed activity's looper: with no session it signs in through the network
            Robolectric.buildActivity(Activity::class.java).setup()
            val end = System.currentTimeMillis() + 30_000
            while (provider.getAuthLevel() != AuthorizationLevels.LOA1.code && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }

            // a line DAT, kept for the device's current keys, then the network id token it opens
            assertEquals(1, AsdkImpl.instance.datSdkAgent.getDatType())
            assertEquals(AuthorizationLevels.LOA1.code, provider.getAuthLevel())
        } finally {
            // the SDK's stores outlive the test: drop the DAT and the session it opened
            AsdkImpl.instance.datSdkAgent.clearDat(app)
            RasPrefs.sessionHasBeenInvalidated()
            System.clearProperty(Environment.BACK_END_URL_PROPERTY)
            server.close()
        }
    }
}
