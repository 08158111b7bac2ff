package com.valsaro.core.navigation

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.impl.TestWorkManagerImpl
import com.meldalio.tworld.application.awaitMain
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionWorkerViewModelTest {

    class DoneWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): ListenableWorker.Result = ListenableWorker.Result.success()
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A fresh WorkManager (its own database) for this test's application, working off the main thread.
        val background = Executors.newSingleThreadExecutor()
        val config = Configuration.Builder().setExecutor(background).setTaskExecutor(background).build()
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(app, config, WorkManagerTaskExecutor(background)))
    }

    // The work infos come from a database query, so they may reach the main thread a little later.
    @Suppress("UNCHECKED_CAST")
    private fun awaitInfos(viewModel: ActionWorkerViewModel, until: (List<WorkInfo>) -> Boolean): List<WorkInfo> {
        awaitMain { (viewModel.workInfoLiveData.value as List<WorkInfo>?)?.let(until) == true }
        return (viewModel.workInfoLiveData.value as List<WorkInfo>?).orEmpty()
    }

    @Test
    fun taggedActionWorkIsReported() {
        val viewModel = ActionWorkerViewModel(app)
        val request = OneTimeWorkRequest.Builder(DoneWorker::class.java)
            .addTag(ACTION_WORKER_TAG)
            .build()

        WorkManager.getInstance(app).enqueue(request).result.get()
        val infos = awaitInfos(viewModel) { list -> list.any { it.id == request.id } }

        assertEquals(listOf(request.id), infos.map { it.id })
        assertTrue(infos.single().tags.contains(ACTION_WORKER_TAG))
    }

    @Test
    fun untaggedWorkIsNotReported() {
        val viewModel = ActionWorkerViewModel(app)
        val request = OneTimeWorkRequest.Builder(DoneWorker::class.java).build()

        WorkManager.getInstance(app).enqueue(request).result.get()
        val infos = awaitInfos(viewModel) { true }

        assertTrue(infos.none { it.id == request.id })
    }
}
