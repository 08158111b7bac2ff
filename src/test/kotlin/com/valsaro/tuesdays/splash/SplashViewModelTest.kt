package com.valsaro.tuesdays.splash

import analytics.AnalyticsManager
import android.app.Application
import animation.AnimationSpec
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import com.valsaro.tuesdays.R
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sessiondata.DefaultSessionStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val coreUtility = CoreUtility(context)

    private fun viewModel(): SplashViewModel {
        val buildInfo = AppBuildInfo()
        val preferences = AppConfigPreferences(context, coreUtility)
        val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
        val globalInfo = TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, preferences, coreUtility)
        return SplashViewModel(coreUtility, preferences, AnalyticsManager(), globalInfo, DefaultSessionStore(), Navigator(mockk(relaxed = true)))
    }

    @Test
    fun aDownloadedAnimationOfTheDayIsPreferredToTheBundledOne() {
        val onDay = coreUtility.isTuesday()
        val bundled = if (onDay) R.raw.loader_onday else R.raw.loader_offday
        assertEquals(AnimationSpec.RawResource(bundled), viewModel().lottieSource.value)

        val file = File(context.filesDir, if (onDay) "on_day_1.json" else "off_day_1.json").apply { writeText("{}") }
        assertEquals(AnimationSpec.FilePath(file.path), viewModel().lottieSource.value)
    }
}
