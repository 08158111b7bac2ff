package com.valsaro.tmtprivacy.termsandconditions

import analytics.AnalyticsManager
import android.app.Application
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.Resource
import com.valsaro.tmtcore.util.TMTGlobalInfo
import errors.ErrorHelper
import errors.ErrorInfo
import io.mockk.mockk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import navigation.Navigator
import network.GlobalNetworkHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.ApiRepository
import repository.CacheManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TermsAndConditionsViewModelTest {

    @Test
    fun theScreenStartsIdleWithoutAnErrorAndAResetKeepsItSo() {
        val context = RuntimeEnvironment.getApplication()
        val buildInfo = AppBuildInfo().apply { apiBaseUrl = "http://127.0.0.1/" }
        val coreUtility = CoreUtility(context)
        val appConfigPreferences = AppConfigPreferences(context, coreUtility)
        val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
        val viewModel = TermsAndConditionsViewModel(
            ApiRepository(prefUtil, buildInfo, CacheManager()),
            TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility),
            ErrorHelper(appConfigPreferences), AnalyticsManager(), GlobalNetworkHandler(), Navigator(mockk(relaxed = true)),
            appConfigPreferences
        )

        viewModel.resetState()

        assertEquals(ErrorInfo(), viewModel.uiState.value)
        assertEquals(Resource.Status.IDLE, viewModel.status.value)
    }
}
