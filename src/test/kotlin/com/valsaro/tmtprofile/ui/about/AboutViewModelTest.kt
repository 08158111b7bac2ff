package com.valsaro.tmtprofile.ui.about

import analytics.AnalyticsManager
import android.app.Application
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.models.appconfig.ApiRetry
import com.valsaro.tmtcore.models.appconfig.AppConfig
import com.valsaro.tmtcore.models.appconfig.ExternalLinks
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import io.mockk.mockk
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutViewModelTest {

    @Test
    fun theAboutScreenReadsTheStoredConfig() {
        val context = RuntimeEnvironment.getApplication()
        val buildInfo = AppBuildInfo()
        val coreUtility = CoreUtility(context)
        val appConfigPreferences = AppConfigPreferences(context, coreUtility)
        val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
        val stored = AppConfig(apiRetry = ApiRetry(enabled = true), externalLinks = ExternalLinks(enabled = true))
        runBlocking { appConfigPreferences.updateLocalAppConfig(stored) }

        val viewModel = AboutViewModel(
            AnalyticsManager(), appConfigPreferences, coreUtility,
            TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility), Navigator(mockk(relaxed = true))
        )

        assertEquals(stored, viewModel.loadLocalAppConfig())
    }
}
