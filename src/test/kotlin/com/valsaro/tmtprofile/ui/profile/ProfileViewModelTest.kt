package com.valsaro.tmtprofile.ui.profile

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
import com.valsaro.tmtcore.util.Resource
import com.valsaro.tmtcore.util.TMTGlobalInfo
import errors.ErrorHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class ProfileViewModelTest {

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }

    @After
    fun tearDown() {
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    private fun fetch(participantKey: String?, until: (ProfileUiState) -> Boolean): ProfileViewModel {
        val context = RuntimeEnvironment.getApplication()
        val buildInfo = AppBuildInfo()
        val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
        val coreUtility = CoreUtility(context)
        val appConfigPreferences = AppConfigPreferences(context, coreUtility)
        runBlocking { prefUtil.storeIsLoggedInStatus(true) }
        val globalInfo = TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility)
        globalInfo.isLoggedIn = true
        runBlocking { prefUtil.storeParticipantKey(participantKey) }
        val cacheManager = CacheManager()
        val viewModel = ProfileViewModel(
            globalInfo, ApiRepository(prefUtil, buildInfo, cacheManager), ErrorHelper(appConfigPreferences),
            AnalyticsHelper(AnalyticsManager()), cacheManager, coreUtility, AppApiMonitor(globalInfo), appConfigPreferences
        )
        viewModel.fetchProfile()
        val deadline = System.currentTimeMillis() + 10_000
        while (!until(viewModel.uiState.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel
    }

    @Test
    fun theParticipantsProfileFillsTheScreen() {
        val viewModel = fetch("P-1001") { it.data.status == Resource.Status.SUCCESS && it.data.data != null }

        val shown = viewModel.uiState.value.profileUiData
        assertEquals("Ada", shown.firstName)
        assertEquals(12, shown.tuesdayOpens)
        assertEquals("March", shown.birthdayMonth)
        assertEquals("2nd", shown.birthdayDay)
        assertEquals("2019", shown.thankedSinceYear)
        assertEquals(true, shown.hasFavorites)
        assertTrue(viewModel.uiState.value.pdpUiState.tuesdayOpensReset)
    }

    @Test
    fun anUnknownParticipantIsLoggedOutWithoutRetry() {
        val viewModel = fetch("P-9999") { it.error != null }

        val error = viewModel.uiState.value.error
        assertNotNull(error)
        assertNull(error!!.errorInfo)
        assertNull(error.retryAction)
    }
}
