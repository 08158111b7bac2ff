package com.valsaro.tmtnetworking.common.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import com.valsaro.tmtcore.models.appconfig.ApiRetry
import com.valsaro.tmtcore.models.appconfig.AppConfig
import com.valsaro.tmtcore.models.appconfig.Day
import com.valsaro.tmtcore.models.appconfig.LaunchAnimation
import com.valsaro.tmtcore.models.appconfig.LaunchConfig
import com.valsaro.tmtnavigation.TmtWorkerApplication
import com.valsaro.tmtnavigation.workerParameters
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = TmtWorkerApplication::class)
class TMTLottieWorkerTest {

    private val server = BackEndServer().start(0)
    private val app = RuntimeEnvironment.getApplication() as TmtWorkerApplication

    @After
    fun tearDown() = server.close()

    @Test
    fun theOnDayAnimationIsCachedAndAMissingOffDayIsSkipped() {
        val url = server.baseUrl() + "tmte/v1/animations/on_day_1.json"
        val result = runBlocking {
            app.appConfigPreferences.updateLocalAppConfig(
                AppConfig(apiRetry = ApiRetry(), launchAnimation = LaunchAnimation(LaunchConfig(onDay = Day(url = url)), true))
            )
            TMTLottieWorker(app as Context, workerParameters(Data.EMPTY)).doWork()
        }

        assertEquals(ListenableWorker.Result.success(), result)
        assertTrue(File(app.filesDir, "on_day_1.json").readText().isNotEmpty())
        assertFalse(File(app.filesDir, "off_day_1.json").exists())
    }
}
