package com.valsaro.tmte.controller.welcome.splash

import android.app.Application
import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.valsaro.tmte.utils.RemoteConfigManager
import io.mockk.mockk
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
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
@Config(application = Application::class)
class DownloadWorkerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }

    @After
    fun stop() {
        server.close()
        System.clearProperty("tworld.backend.url")
    }

    private fun worker(input: Data): DownloadWorker {
        val direct = Executor { it.run() }
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, direct,
            WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            mockk(relaxed = true), mockk(relaxed = true)
        )
        return DownloadWorker(context, params)
    }

    private fun fetchConfig() {
        val fetched = CountDownLatch(1)
        RemoteConfigManager.getInstance().fetchConfig(true) { fetched.countDown() }
        assertTrue(fetched.await(10, TimeUnit.SECONDS))
    }

    @Test
    fun downloadsTheLaunchAnimationsTheConfigurationNames() {
        fetchConfig()

        assertEquals(ListenableWorker.Result.success(), worker(Data.EMPTY).doWork())

        assertTrue(File(context.filesDir, "on_day_1.json").readText().contains("on_day_1"))
        assertTrue(File(context.filesDir, "off_day_1.json").readText().contains("off_day_1"))
    }

    @Test
    fun aMissingAnimationIsNotWritten() {
        val put = URL(server.baseUrl() + "tmte/v1/config").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use {
            it.write("""{"launchAnimation":{"on_day":{"name":"gone","url":"tmte/v1/animations/gone.json"}}}""".toByteArray())
        }
        assertEquals(200, put.responseCode)
        fetchConfig()

        worker(Data.EMPTY).doWork()

        assertFalse(File(context.filesDir, "on_day_1.json").exists())
        assertFalse(File(context.filesDir, "off_day_1.json").exists())
    }

    @Test
    fun aClipboardRequestOnlyStoresTheSetting() {
        worker(Data.Builder().putBoolean("kill_clipboard_listener", true).build()).doWork()

        val prefs = context.getSharedPreferences("tmte_app_config", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("killClipboardListener", false))
        assertFalse(File(context.filesDir, "on_day_1.json").exists())
    }
}
