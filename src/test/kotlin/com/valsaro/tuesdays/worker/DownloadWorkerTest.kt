package com.valsaro.tuesdays.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import com.valsaro.tmtnavigation.TmtWorkerApplication
import com.valsaro.tmtnavigation.workerParameters
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = TmtWorkerApplication::class)
class DownloadWorkerTest {

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }
    private val app = RuntimeEnvironment.getApplication() as TmtWorkerApplication

    @After
    fun tearDown() {
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    @Test
    fun theBackEndsConfigIsStored() {
        val result = runBlocking { DownloadWorker(app as Context, workerParameters(Data.EMPTY)).doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        val stored = runBlocking { app.appConfigPreferences.getLocalAppConfig() }
        assertTrue(stored?.launchAnimation?.enabled == true)
    }

    @Test
    fun anUnreachableBackEndLeavesTheConfigAsItWas() {
        server.close()
        val result = runBlocking { DownloadWorker(app as Context, workerParameters(Data.EMPTY)).doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        // the bundled basic config, which has no launch animation
        assertNull(runBlocking { app.appConfigPreferences.getLocalAppConfig() }?.launchAnimation)
    }
}
