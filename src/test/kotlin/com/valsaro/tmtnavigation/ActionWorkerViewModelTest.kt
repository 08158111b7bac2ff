package com.valsaro.tmtnavigation

import android.content.Context
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.workDataOf
import com.meldalio.tworld.application.TWorldApplication
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.componentViewModel
import java.util.concurrent.Executors
import navigation.ReactionsListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TWorldApplication::class)
class ActionWorkerViewModelTest {

    class ReactionWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success(workDataOf("TYPE" to "NAVIGATE", "MODULE_ACTION" to "open", "ANIMATED" to true))
    }

    @Test
    fun succeededActionWorkBringsItsReactions() {
        val app = RuntimeEnvironment.getApplication()
        val background = Executors.newSingleThreadExecutor()
        val config = Configuration.Builder().setExecutor(background).setTaskExecutor(background).build()
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(app, config, WorkManagerTaskExecutor(background)))
        val viewModel = componentViewModel(ActionWorkerViewModel::class.java)

        val request = OneTimeWorkRequest.Builder(ReactionWorker::class.java).addTag(ReactionsListener.ACTION_WORKER_TAG).build()
        WorkManager.getInstance(app).enqueue(request).result.get()
        // The work infos come from a database query, so they reach the main thread a little later.
        awaitMain { viewModel.reactionsLiveData.value != null }

        val reactions = viewModel.reactionsLiveData.value!!
        assertEquals("NAVIGATE", reactions.type)
        assertEquals("open", reactions.moduleAction)
        assertEquals(true, reactions.animated)
    }
}
