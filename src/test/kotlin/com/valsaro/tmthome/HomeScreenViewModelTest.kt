package com.valsaro.tmthome

import analytics.AnalyticsManager
import android.app.Application
import android.os.Looper
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.util.AccessibilityUtils
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import errors.ErrorHelper
import homeanalytics.HomeAnalyticManager
import io.mockk.mockk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import radartracking.ScreenLoadRadarAnalytics
import repository.ApiRepository
import repository.CacheManager
import standin.BackEndServer
import utils.createSourceJson

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeScreenViewModelTest {

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }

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
    fun homeIsLoadedAndADismissedModuleStaysGone() {
        val context = RuntimeEnvironment.getApplication()
        val buildInfo = AppBuildInfo()
        val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
        val coreUtility = CoreUtility(context)
        val appConfigPreferences = AppConfigPreferences(context, coreUtility)
        runBlocking {
            prefUtil.storeIsLoggedInStatus(true)
            prefUtil.storeParticipantKey("P-1001")
        }
        val globalInfo = TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility)
        val cacheManager = CacheManager()
        var screenLoads = 0
        val viewModel = HomeScreenViewModel(
            ApiRepository(prefUtil, buildInfo, cacheManager), ErrorHelper(appConfigPreferences), coreUtility, globalInfo, prefUtil,
            cacheManager, AccessibilityUtils(context, globalInfo), Navigator(mockk(relaxed = true)), appConfigPreferences,
            HomeAnalyticManager(AnalyticsManager()), AppApiMonitor(globalInfo)
        ).apply {
            radarAnalytics = object : ScreenLoadRadarAnalytics {
                override fun logScreenLoad() {
                    screenLoads++
                }
            }
        }

        viewModel.loadHomeContent(createSourceJson("launch"))
        settle { !viewModel.homeState.value.showLoading }
        val home = viewModel.homeState.value
        assertEquals("Ada", home.homeModel?.firstName)
        assertEquals(listOf("g1", "m-welcome", "m-dessert"), home.components.map { it.id })
        assertEquals(1, home.groupFlags.size)
        assertEquals(1, screenLoads)

        val welcome = home.components.first { it.id == "m-welcome" }
        viewModel.performModuleAction(welcome, "DISMISS-WELCOME")
        settle { viewModel.homeState.value.components.none { it.id == "m-welcome" } }
        assertFalse(viewModel.homeState.value.components.any { it.id == "m-welcome" })

        viewModel.loadHomeContent(createSourceJson("pull_to_refresh"))
        settle { screenLoads == 2 }
        assertEquals(listOf("g1", "m-dessert"), viewModel.homeState.value.components.map { it.id })
    }
}
