package com.valsaro.tmtprivacy.policy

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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.ApiRepository
import repository.CacheManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PolicyViewModelTest {

    @Test
    fun acceptingThroughTheScreensStateIsSeenAsAccepted() {
        val context = RuntimeEnvironment.getApplication()
        val buildInfo = AppBuildInfo().apply { apiBaseUrl = "http://127.0.0.1/" }
        val coreUtility = CoreUtility(context)
        val appConfigPreferences = AppConfigPreferences(context, coreUtility)
        val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
        val viewModel = PolicyViewModel(
            appConfigPreferences, TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility),
            AnalyticsManager(), ApiRepository(prefUtil, buildInfo, CacheManager()), null
        )
        assertFalse(viewModel.accepted.value)

        viewModel.acceptedState.value = true

        assertTrue(viewModel.accepted.value)
    }
}
