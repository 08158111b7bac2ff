package com.pelvimex.authenticator.di

import android.app.Activity
import android.provider.Settings
import com.meldalio.tworld.application.TWorldApplication
import com.meldalio.tworld.application.componentViewModel
import com.meldalio.tworld.application.connectToInternet
import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.launcher.main.LauncherViewModel
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.asdk.AsdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
    fun theLauncherNetworkSignInGetsADatForTheDeviceFromTheStandIn() {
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
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

            runBlocking { provider.initiateNetworkAuthentication() }

            // a line DAT, kept for the device's current keys
            assertEquals(1, AsdkImpl.instance.datSdkAgent.getDatType())
        } finally {
            System.clearProperty(Environment.BACK_END_URL_PROPERTY)
            server.close()
        }
    }
}
