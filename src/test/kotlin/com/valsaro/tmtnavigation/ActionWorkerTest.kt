package com.valsaro.tmtnavigation

import android.app.Application
import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.mockk.mockk
import io.mockk.verify
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.ApiRepository
import repository.CacheManager
import standin.BackEndServer

/**
 * Answers the tmt workers' entry points with the singletons TMTModule provides, built here over the
 * stand-in server for participant P-1001.
 */
class TmtWorkerApplication : Application(), GeneratedComponentManager<Any> {
    val navigationManager = mockk<NavigationManager>(relaxed = true)
    val buildInfo by lazy { AppBuildInfo() }
    val coreUtility by lazy { CoreUtility(this) }
    val appConfigPreferences by lazy { AppConfigPreferences(this, coreUtility) }
    val prefUtil by lazy {
        PrefUtil(AesEncryptionUtil(this), this, RsaEncryptionUtil(), buildInfo).also {
            runBlocking { it.storeIsLoggedInStatus(true); it.storeParticipantKey("P-1001") }
        }
    }
    val globalInfo by lazy {
        TMTGlobalInfo(this, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility)
    }
    val appApiMonitor by lazy { AppApiMonitor(globalInfo) }
    private val bindings by lazy {
        mapOf(
            "getApiRepository" to ApiRepository(prefUtil, buildInfo, CacheManager()),
            "getConfigRepository" to ApiRepository(prefUtil, buildInfo, CacheManager()),
            "getPreferences" to appConfigPreferences,
            "getNavigator" to Navigator(navigationManager),
            "getTmtAppApiMonitor" to appApiMonitor,
            "getTmtGlobalInfo" to globalInfo,
            "getTmtAppConfigPreferences" to appConfigPreferences,
            "getCoreUtility" to coreUtility
        )
    }

    override fun generatedComponent(): Any = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(
            Class.forName("com.valsaro.tmtnavigation.ActionWorker\$ActionWorkerEntryPoint"),
            CreateWalletPassWorker.CreateWalletPassWorkerEntryPoint::class.java,
            com.valsaro.tmtnetworking.common.worker.TMTLottieWorker.WorkerDependencies::class.java,
            com.valsaro.tuesdays.worker.DownloadWorker.WorkerDependencies::class.java,
            GeneratedComponent::class.java
        )
    ) { _, method, _ -> bindings.getValue(method.name) }
}

fun workerParameters(input: Data): WorkerParameters {
    val direct = Executor { it.run() }
    return WorkerParameters(
        UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, direct,
        WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), mockk(relaxed = true), mockk(relaxed = true)
    )
}

@RunWith(RobolectricTestRunner::class)
@Config(application = TmtWorkerApplication::class)
class ActionWorkerTest {

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }
    private val app = RuntimeEnvironment.getApplication() as TmtWorkerApplication

    @After
    fun tearDown() {
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    private fun run(actionId: String) = runBlocking {
        ActionWorker(app as Context, workerParameters(Data.Builder().putString("ACTION_ID", actionId).build())).doWork()
    }

    @Test
    fun closeReactionClosesTheScreenAndIsHandedBack() {
        val result = run("DISMISS-WELCOME")

        val output = (result as ListenableWorker.Result.Success).outputData
        assertEquals("INTERACTIVE", output.getString("TYPE"))
        assertEquals("CLOSE", output.getString("MODULE_ACTION"))
        verify { app.navigationManager.closeScreen() }
        assertFalse(app.appApiMonitor.tmtVolatileAction.value.isRefreshHome)
    }

    @Test
    fun aDealIsSavedOnceAndRefreshesHome() {
        assertTrue(run("SAVE-INC-13") is ListenableWorker.Result.Success)
        assertTrue(app.appApiMonitor.tmtVolatileAction.value.isRefreshHome)

        assertEquals(ListenableWorker.Result.failure(), run("SAVE-INC-13"))
    }

    @Test
    fun missingActionIdFailsWithoutACall() {
        assertEquals(ListenableWorker.Result.failure(), run(""))
    }
}
