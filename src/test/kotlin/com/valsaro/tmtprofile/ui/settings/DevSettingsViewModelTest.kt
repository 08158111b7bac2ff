package com.valsaro.tmtprofile.ui.settings

import analytics.AnalyticsManager
import android.app.Application
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import network.GlobalNetworkHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.CacheManager

// also the test of SettingsBaseViewModel: the build's base URL is read through the base's tmtGlobalInfo
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevSettingsViewModelTest {

    private fun newViewModel(): DevSettingsViewModel {
        val context = RuntimeEnvironment.getApplication()
        val buildInfo = AppBuildInfo().apply { apiBaseUrl = "https://api.qa.example/" }
        val coreUtility = CoreUtility(context)
        val appConfigPreferences = AppConfigPreferences(context, coreUtility)
        val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
        val globalInfo = TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility)

        return DevSettingsViewModel(
            appConfigPreferences, globalInfo, AnalyticsManager(), CacheManager(), GlobalNetworkHandler(), prefUtil, coreUtility
        )
    }

    @Test
    fun theBaseUrlStartsAsTheBuildsAndTypedTextWins() {
        val viewModel = newViewModel()

        assertEquals("https://api.qa.example/", viewModel.uiStateFlow.value.baseUrl)
        assertEquals("http://127.0.0.1:8080/", viewModel.resolveApiBaseUrl("http://127.0.0.1:8080/"))
    }

    @Test
    fun aPickedUrlFindsItsEnvironmentAndAnUnknownOneFallsBackToQa() {
        val viewModel = newViewModel()

        assertEquals(Environment.UAT, viewModel.findEnvironment("HTTPS://uatapi.portal.example/"))
        assertEquals(Environment.QA, viewModel.findEnvironment("http://unknown.example/"))
    }
}
