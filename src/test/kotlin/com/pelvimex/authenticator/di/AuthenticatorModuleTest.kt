package com.pelvimex.authenticator.di

import com.meldalio.tworld.application.TWorldApplication
import com.meldalio.tworld.application.componentViewModel
import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.launcher.main.LauncherViewModel
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.asdk.AsdkImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
}
