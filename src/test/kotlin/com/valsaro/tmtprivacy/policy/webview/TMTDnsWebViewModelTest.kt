package com.valsaro.tmtprivacy.policy.webview

import analytics.AnalyticsManager
import android.app.Application
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.models.appconfig.ApiRetry
import com.valsaro.tmtcore.models.appconfig.AppConfig
import com.valsaro.tmtcore.models.appconfig.Dns
import com.valsaro.tmtcore.models.appconfig.DnsConfig
import com.valsaro.tmtcore.models.appconfig.DnsPage
import com.valsaro.tmtcore.models.appconfig.DoNotSellConfig
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import io.mockk.mockk
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import privacy.PrivacyManager
import repository.ApiRepository
import repository.CacheManager

// also the test of TMTWebViewViewModel, the base whose setLoading this goes through
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TMTDnsWebViewModelTest {

    @Test
    fun theInterceptObjectFollowsTheStoredConfig() {
        val context = RuntimeEnvironment.getApplication()
        val buildInfo = AppBuildInfo().apply { apiBaseUrl = "http://127.0.0.1/" }
        val coreUtility = CoreUtility(context)
        val appConfigPreferences = AppConfigPreferences(context, coreUtility)
        val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
        val viewModel = TMTDnsWebViewModel(
            prefUtil, appConfigPreferences, null, ApiRepository(prefUtil, buildInfo, CacheManager()), Navigator(mockk(relaxed = true)),
            TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility),
            AnalyticsManager(), PrivacyManager()
        )

        runBlocking {
            appConfigPreferences.updateLocalAppConfig(
                AppConfig(apiRetry = ApiRetry(), dns = Dns(DoNotSellConfig(dnsPage = DnsPage(DnsConfig(jsInterceptObject = "dnsBridge")))))
            )
        }
        assertEquals("dnsBridge", viewModel.jsInterceptObject)

        viewModel.setLoading(true)
        assertTrue(viewModel.uiStateFlow.value.isLoading)
    }
}
