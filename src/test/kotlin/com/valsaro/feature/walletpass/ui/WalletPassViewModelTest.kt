package com.valsaro.feature.walletpass.ui

import android.app.Application
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.AppConfig
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.Campaign
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.WalletPass
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.WalletPassConfig
import com.meldalio.tworld.feature.discoverinterface.util.AppState
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.properties.LocationParameters
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletPassViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    // Compose's main dispatcher may have posted work to the main looper, which Robolectric clears after each test
    // (and that dispatcher then never posts again for the later tests of this JVM): run it now.
    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        Dispatchers.resetMain()
    }

    private fun viewModel(walletPass: WalletPass, loggedIn: Boolean = true): WalletPassViewModel {
        val preferences = mockk<AppConfigPreferences>(relaxed = true) {
            coEvery { getLocalAppConfig() } returns AppConfig(walletPass = walletPass)
        }
        val globalInfo = mockk<GlobalInfo>(relaxed = true) { every { appState } returns MutableStateFlow(AppState(isLoggedIn = loggedIn)) }
        return WalletPassViewModel(
            globalInfo, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), preferences, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true)
        )
    }

    @Test
    fun aLocationWithAnIncentiveOpensItsCampaignAndOneWithoutHasNoCampaignData() {
        val campaign = Campaign(name = "Spring", id = "c1")
        val viewModel = viewModel(WalletPass(config = WalletPassConfig(listOf(campaign)), enabled = true))

        val withoutIncentive = LocationParameters(campaignId = "c1")
        viewModel.updateLocation(Location(parameters = withoutIncentive))
        assertEquals(WalletPassUiState.NoCampaignData(withoutIncentive), viewModel.uiState.value)

        viewModel.updateLocation(Location(parameters = LocationParameters(incentiveId = "i1", campaignId = "c1")))
        assertEquals(campaign, (viewModel.uiState.value as WalletPassUiState.LandingPage).campaign)
    }

    @Test
    fun aSignedOutUserIsAskedToSignInBeforeTheCampaignOpens() {
        val campaign = Campaign(name = "Spring", id = "c1")
        val viewModel = viewModel(WalletPass(config = WalletPassConfig(listOf(campaign)), enabled = true), loggedIn = false)

        val location = Location(parameters = LocationParameters(incentiveId = "i1", campaignId = "c1"))
        viewModel.updateLocation(location)
        assertEquals(WalletPassUiState.UnAuthRetry(location), viewModel.uiState.value)
    }

    @Test
    fun aDisabledWalletPassIsDisabledWhateverTheLocation() {
        val viewModel = viewModel(WalletPass(enabled = false))
        viewModel.updateLocation(Location(parameters = LocationParameters(incentiveId = "i1")))
        assertEquals(WalletPassUiState.Disabled, viewModel.uiState.value)
    }
}
