package com.valsaro.tuesdays.welcome

import analytics.AnalyticsManager
import android.app.Application
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.models.appconfig.Cta
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import navigation.Navigator
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeViewModelTest {

    // Compose's main dispatcher may have posted work to the main looper, which Robolectric clears after each test
    // (and that dispatcher then never posts again for the later tests of this JVM): run it now.
    @After
    fun tearDown() = ShadowLooper.idleMainLooper()

    @Test
    fun aCtaClickNavigatesToItsValueAndLoadingCanBeEnded() {
        val context = RuntimeEnvironment.getApplication()
        val coreUtility = CoreUtility(context)
        val buildInfo = AppBuildInfo()
        val preferences = AppConfigPreferences(context, coreUtility)
        val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
        val globalInfo = TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, preferences, coreUtility)
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = WelcomeViewModel(AnalyticsManager(), preferences, coreUtility, globalInfo, Navigator(navigationManager))

        viewModel.onCtaClicked(Cta(value = "rewards_home"), "primary")
        ShadowLooper.idleMainLooper()
        verify { navigationManager.navigate("rewards_home") }

        viewModel.setLoading(false)
        assertFalse(viewModel.uiStateHolder.value.isLoading)
    }
}
