package com.valsaro.core.navigation

import android.app.Application
import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.mockk.mockk
import io.mockk.mockkClass
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The worker reaches its singletons through a Hilt entry point on the application; this application
 * answers that entry point and records which singletons the worker asked for.
 */
class EntryPointApplication : Application(), GeneratedComponentManager<Any> {
    val requested = mutableListOf<String>()

    private val component: Any by lazy {
        val entryPoint = Class.forName("com.valsaro.core.navigation.ActionWorker\$WorkerProviderEntryPoint")
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(entryPoint, GeneratedComponent::class.java)) { _, method, _ ->
            requested += method.name
            mockkClass(method.returnType.kotlin, relaxed = true)
        }
    }

    override fun generatedComponent(): Any = component
}

@RunWith(RobolectricTestRunner::class)
@Config(application = EntryPointApplication::class)
class ActionWorkerTest {

    private val app = RuntimeEnvironment.getApplication() as EntryPointApplication

    private fun worker(input: Data): ActionWorker {
        val direct = Executor { it.run() }
        val params = WorkerParameters(
            UUID.randomUUID(),
            input,
            listOf(ACTION_WORKER_TAG),
            WorkerParameters.RuntimeExtras(),
            1,
            0,
            direct,
            WorkManagerTaskExecutor(direct),
            WorkerFactory.getDefaultWorkerFactory(),
            mockk(relaxed = true),
            mockk(relaxed = true)
        )
        return ActionWorker(app as Context, params)
    }

    @Test
    fun actionIdIsHandedBackAsOutput() {
        val input = Data.Builder().putString("ACTION_ID", "offer-42").build()

        val result = runBlocking { worker(input).doWork() }

        assertEquals(ListenableWorker.Result.success(input), result)
        assertTrue(app.requested.containsAll(listOf("getNavigationManager", "getAppApiMonitor")))
    }

    @Test
    fun missingActionIdFails() {
        val result = runBlocking { worker(Data.EMPTY).doWork() }

        assertEquals(ListenableWorker.Result.failure(), result)
    }

    @Test
    fun emptyActionIdFails() {
        val input = Data.Builder().putString("ACTION_ID", "").build()

        val result = runBlocking { worker(input).doWork() }

        assertEquals(ListenableWorker.Result.failure(), result)
    }
}
