package com.meldalio.tworld.metab.settings.debugConfiguration

import android.app.Application

import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.model.enums.MyTmoHost
import com.valsaro.core.model.enums.TmoHost
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebugConfigurationViewModelTest {

    private val corePreference = mockk<ICorePreference>(relaxed = true) {
        every { getStringValue(any()) } returns null
        every { getSessionId() } returns TmoHost.PRODUCTION.url
        every { getUserToken() } returns MyTmoHost.PRODUCTION.url
    }
    private val authServiceProvider = mockk<AuthServiceProvider>(relaxed = true)

    @Test
    fun aNewHostIsSavedWithoutLogoutAndTheAppRestarts() {
        val environment = Environment(RuntimeEnvironment.getApplication(), corePreference)
        val viewModel = DebugConfigurationViewModel(
            mockk(relaxed = true), mockk(relaxed = true), environment, mockk(relaxed = true), corePreference,
            authServiceProvider, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        assertEquals(
            listOf("production", "PROD", TmoHost.PRODUCTION.url, MyTmoHost.PRODUCTION.url),
            viewModel.currentState.debugConfigurationGroups.map { it.value }
        )

        viewModel.onEvent(DebugConfigurationEvent.OnConfigurationSelected(BuildConfiguration.TMO_HOST, "staging"))
        var restarted = false
        viewModel.onEvent(DebugConfigurationEvent.OnSaveConfiguration { restarted = true })

        verify { corePreference.setSubscriptionType(TmoHost.STAGING.url) }
        verify(exactly = 0) { authServiceProvider.logout() }
        assertTrue(restarted)
    }
}
