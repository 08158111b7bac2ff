package com.valsaro.tmtshared.landing

import analytics.AnalyticsManager
import android.app.Application
import android.os.Looper
import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.common.properties.LocationParameters
import com.valsaro.tmtcore.components.SingleText
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import errors.ErrorHelper
import errors.ErrorInfo
import errors.ErrorPresenter
import io.mockk.mockk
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LandingPageViewModelTest {

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }
    private val context = RuntimeEnvironment.getApplication()
    private val buildInfo = AppBuildInfo()
    private val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
    private val coreUtility = CoreUtility(context)
    private val appConfigPreferences = AppConfigPreferences(context, coreUtility)
    private val repository = ApiRepository(prefUtil, buildInfo, CacheManager())
    private val shownErrors = mutableListOf<ErrorInfo?>()
    private val viewModel = LandingPageViewModel(
        repository, ErrorHelper(appConfigPreferences), Navigator(mockk(relaxed = true)), AnalyticsManager(),
        AppApiMonitor(TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility)),
        appConfigPreferences, CacheManager()
    ).apply {
        errorListener = object : ErrorPresenter {
            override fun showError(errorInfo: ErrorInfo?, screenName: String, retryAction: (() -> Unit)?) {
                shownErrors += errorInfo
            }
        }
    }

    @After
    fun tearDown() {
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    @Test
    fun theIncentivePageIsLoadedAndItsActionSavesTheDealOnce() {
        runBlocking { prefUtil.storeParticipantKey("P-1002") }

        viewModel.loadLandingPage("INC-13")
        settle { !viewModel.uiState.value.isLoading }
        val modules = viewModel.uiState.value.component!!.modelList!!
        assertEquals(listOf("TEXT", "DIVIDER", "TEXT"), modules.map { it.moduleType })
        assertEquals("Free dessert this Tuesday", (modules[0] as SingleText).text.value)

        val save = Location(_feature = "action", parameters = LocationParameters(id = "SAVE-INC-13"))
        viewModel.onLocationClicked(save)
        settle { viewModel.uiState.value.isVisible }
        val wallet = runBlocking { repository.getWallet().body()!! }
        assertEquals(listOf("R-4"), wallet.wallet!!.flatMap { it.deals.orEmpty() }.map { it.rewardKey })

        viewModel.onLocationClicked(save)
        settle { viewModel.uiState.value.error != null }
        assertEquals("TMT-40900", viewModel.uiState.value.error?.code)
        assertEquals("This deal is already in your wallet", shownErrors.single()?.description)
    }

    @Test
    fun aPageThatIsGoneShowsTheBackEndsMessage() {
        runBlocking { prefUtil.storeParticipantKey("P-1001") }

        viewModel.loadLandingPage("INC-99")
        settle { shownErrors.isNotEmpty() }

        assertEquals("TMT-40400", viewModel.uiState.value.error?.code)
        assertEquals("This offer is no longer available", shownErrors.single()?.description)
        assertTrue(viewModel.uiState.value.component == null)
    }
}
