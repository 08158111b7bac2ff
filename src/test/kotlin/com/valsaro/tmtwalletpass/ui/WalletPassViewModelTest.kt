package com.valsaro.tmtwalletpass.ui

import analytics.AnalyticsManager
import android.app.Application
import android.os.Looper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.common.properties.LocationParameters
import com.valsaro.tmtcore.components.SingleText
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.models.appconfig.ApiRetry
import com.valsaro.tmtcore.models.appconfig.AppConfig
import com.valsaro.tmtcore.models.appconfig.Campaign
import com.valsaro.tmtcore.models.appconfig.WalletPass
import com.valsaro.tmtcore.models.appconfig.WalletPassConfig
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import errors.ErrorHelper
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ApiRepository
import repository.CacheManager
import standin.BackEndServer
import walletpass.WalletPassButtonState
import walletpass.WalletPassDataSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletPassViewModelTest {

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }

    @After
    fun tearDown() {
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    @Test
    fun theButtonFollowsLoginAndCampaignAndALinkClickIsSent() {
        val context = RuntimeEnvironment.getApplication()
        val buildInfo = AppBuildInfo()
        val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
        val coreUtility = CoreUtility(context)
        val appConfigPreferences = AppConfigPreferences(context, coreUtility)
        val campaign = Campaign(name = "Dessert pass", id = "CMP-1")
        runBlocking {
            appConfigPreferences.updateLocalAppConfig(
                AppConfig(apiRetry = ApiRetry(), walletPass = WalletPass(WalletPassConfig(listOf(campaign)), enabled = true))
            )
            prefUtil.storeIsLoggedInStatus(true)
            prefUtil.storeParticipantKey("P-1001")
        }
        val globalInfo = TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility)
        globalInfo.setLoggedIn(true)
        val repository = ApiRepository(prefUtil, buildInfo, CacheManager())
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = WalletPassViewModel(
            globalInfo, WalletPassDataSource(repository, CoroutineScope(Dispatchers.IO)), repository, ErrorHelper(appConfigPreferences),
            Navigator(navigationManager), AnalyticsManager(), AppApiMonitor(globalInfo), appConfigPreferences, CacheManager()
        )
        val idle = { repeat(3) { shadowOf(Looper.getMainLooper()).idle() } }
        idle()

        val parameters = LocationParameters(incentiveId = "INC-13", campaignId = "CMP-1", source = "home")
        val location = Location(_feature = "wallet_pass", parameters = parameters)
        viewModel.setLocation(location)
        assertEquals(WalletPassButtonState.Enroll(parameters, campaign, enrollComplete = true), viewModel.buttonState.value)

        globalInfo.setLoggedIn(false)
        idle()
        assertEquals(WalletPassButtonState.LoginRequired(location), viewModel.buttonState.value)

        viewModel.createLinkClickHandler(SingleText()).invoke("", "Add to wallet", "https://pass.example/add")
        val deadline = System.currentTimeMillis() + 10_000
        while ("POST /tuesday/auth/interaction/incentive" !in server.requests() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertTrue("POST /tuesday/auth/interaction/incentive" in server.requests())
        verify { navigationManager.navigateToLocation(match { it.parameters?.url == "https://pass.example/add" }) }
    }
}
