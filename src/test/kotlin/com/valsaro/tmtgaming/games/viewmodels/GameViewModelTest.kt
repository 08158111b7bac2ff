package com.valsaro.tmtgaming.games.viewmodels

import analytics.AnalyticsManager
import android.app.Application
import android.os.Looper
import androidx.compose.ui.unit.dp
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
import io.mockk.mockk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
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
class GameViewModelTest {

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }
    private val context = RuntimeEnvironment.getApplication()
    private val buildInfo = AppBuildInfo()
    private val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
    private val coreUtility = CoreUtility(context)
    private val appConfigPreferences = AppConfigPreferences(context, coreUtility)
    private val globalInfo = TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility)
    private val viewModel = GameViewModel(
        ErrorHelper(appConfigPreferences), AnalyticsManager(), appConfigPreferences, prefUtil, AccessibilityUtils(context, globalInfo),
        AppApiMonitor(globalInfo), globalInfo, Navigator(mockk(relaxed = true)), ApiRepository(prefUtil, buildInfo, CacheManager())
    )

    @After
    fun tearDown() {
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    private fun reveal(participantKey: String) {
        runBlocking { prefUtil.storeParticipantKey(participantKey) }
        viewModel.callToRevealGameApi("G-1")
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (viewModel.revealStateFlow.value.isLoading && System.currentTimeMillis() < deadline)
    }

    @Test
    fun theLastPrizeIsWonOnceAndASecondRevealIsRefused() {
        reveal("P-1001")
        assertEquals("win", viewModel.getRevealType())

        reveal("P-1002")
        assertEquals("lose", viewModel.getRevealType())
        assertEquals("Not this time", viewModel.revealStateFlow.value.reveal?.reveal?.game?.lose?.title?.value)

        reveal("P-1001")
        assertEquals("TMT-30005", viewModel.revealStateFlow.value.errorInfo?.code)
    }

    @Test
    fun theIntroBounceStepsThroughItsMoves() {
        viewModel.advanceAnimation(isFiredFromKeyframe = false)
        shadowOf(Looper.getMainLooper()).idle()
        var state = viewModel.animationStateFlow.value
        assertEquals(1, state.counter)
        assertEquals(12.dp, state.offsetY)
        assertEquals(200, state.delay)

        viewModel.advanceAnimation(isFiredFromKeyframe = true)
        shadowOf(Looper.getMainLooper()).idle()
        state = viewModel.animationStateFlow.value
        assertEquals(1, state.counter)
        assertEquals(12.dp, state.offsetY)
    }
}
