package com.valsaro.tmtwallet

import analytics.AnalyticsManager
import android.app.Application
import android.os.Looper
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import errors.ErrorHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import io.mockk.mockk
import navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class WalletViewModelTest {

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }
    private val context = RuntimeEnvironment.getApplication()
    private val buildInfo = AppBuildInfo()
    private val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
    private val appConfigPreferences = AppConfigPreferences(context, CoreUtility(context))
    private val globalInfo = runBlocking { prefUtil.storeIsLoggedInStatus(true) }.let {
        TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, CoreUtility(context))
    }
    private val cacheManager = CacheManager()
    private val viewModel by lazy {
        WalletViewModel(
            ApiRepository(prefUtil, buildInfo, cacheManager), globalInfo, ErrorHelper(appConfigPreferences), Navigator(mockk(relaxed = true)),
            appConfigPreferences, cacheManager, WalletAnalyticManager(AnalyticsManager()), AppApiMonitor(globalInfo)
        )
    }

    @After
    fun tearDown() {
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    private fun load(participantKey: String) {
        globalInfo.setLoggedIn(true)
        runBlocking { prefUtil.storeParticipantKey(participantKey) }
        viewModel.loadWalletDetails()
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (viewModel.walletState.value.isLoading && System.currentTimeMillis() < deadline)
    }

    @Test
    fun savedDealsAreSplitIntoCurrentAndExpired() {
        load("P-1001")

        val wallet = viewModel.walletState.value
        assertEquals(listOf("R-1", "R-3"), wallet.groups.flatMap { it.deals.orEmpty() }.map { it.rewardKey })
        assertEquals(1, wallet.expiredCount)
        assertTrue(wallet.expiredGroups.isEmpty())

        viewModel.onClickExpiredDealsCard()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("R-2"), viewModel.walletState.value.expiredGroups.flatMap { it.deals.orEmpty() }.map { it.rewardKey })
    }

    @Test
    fun anUnknownParticipantIsLoggedOut() {
        load("P-0000")

        assertFalse(viewModel.walletState.value.isLoggedIn)
        assertFalse(viewModel.walletState.value.isLoading)
    }
}
