package com.valsaro.tmtprofile.ui.favorites

import analytics.AnalyticsManager
import android.app.Application
import android.os.Looper
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.models.profile.FavoritesResponse
import com.valsaro.tmtcore.util.AccessibilityUtils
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
class FavoritesViewModelTest {

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }

    @After
    fun tearDown() {
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    private fun viewModel(loggedIn: Boolean, cacheManager: CacheManager = CacheManager()): FavoritesViewModel {
        val context = RuntimeEnvironment.getApplication()
        val buildInfo = AppBuildInfo()
        val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
        val coreUtility = CoreUtility(context)
        val appConfigPreferences = AppConfigPreferences(context, coreUtility)
        runBlocking { prefUtil.storeIsLoggedInStatus(loggedIn) }
        val globalInfo = TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility)
        globalInfo.isLoggedIn = loggedIn
        runBlocking { prefUtil.storeParticipantKey("P-1001") }
        return FavoritesViewModel(
            globalInfo, ApiRepository(prefUtil, buildInfo, cacheManager), ErrorHelper(appConfigPreferences),
            AnalyticsHelper(AnalyticsManager()), AccessibilityUtils(context, globalInfo), cacheManager,
            AppApiMonitor(globalInfo), appConfigPreferences
        )
    }

    @Test
    fun theParticipantsFavoritesAreShownAndCached() {
        val cacheManager = CacheManager()
        val viewModel = viewModel(loggedIn = true, cacheManager = cacheManager)

        viewModel.fetchFavorites()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.resource.status != Resource.Status.SUCCESS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val items = viewModel.uiState.value.categories.flatMap { it.items.orEmpty() }
        assertEquals(listOf("i1", "i3"), items.filter { it.favorited == true }.map { it.id })
        assertEquals(mapOf("food" to "coffee", "fun" to "movies"), viewModel.uiState.value.resource.data?.favoritesAsUserProperties)
        assertTrue(cacheManager.getCache("FAVOURITES")?.data is FavoritesResponse)
    }

    @Test
    fun aGuestGetsNoFetch() {
        val viewModel = viewModel(loggedIn = false)

        viewModel.fetchFavorites()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Resource.Status.IDLE, viewModel.uiState.value.resource.status)
        assertFalse(server.requests().any { it.contains("favorites") })
    }
}
