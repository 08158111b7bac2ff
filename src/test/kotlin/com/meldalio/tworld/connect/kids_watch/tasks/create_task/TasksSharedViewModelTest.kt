package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.kids_watch.tasks.data.SyncUpTaskInteractor
import com.meldalio.tworld.connect.kids_watch.tasks.data.SyncUpTaskRepository
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.SyncUpTaskDetail
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.TaskTypeModel
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TasksSharedViewModelTest {

    private val server = BackEndServer().start(0)
    private val interactor = SyncUpTaskInteractor(
        SyncUpTaskRepository(
            SyncUpApiClient(
                Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(NetworkResponseAdapterFactory()),
                OkHttpClient(), server.baseUrl(), arrayOf(), null
            )
        ),
        StandardDispatchersImpl()
    )
    private val navigation = mockk<NavigationManager>(relaxed = true)
    private val viewModel = TasksSharedViewModel(
        mockk(relaxed = true), navigation, mockk(relaxed = true), interactor,
        SavedStateHandle(mapOf("thing_id" to "thing-watch")), SnackBarDelegate(),
        CacheManager(Cache(RuntimeEnvironment.getApplication().cacheDir, 1024 * 1024))
    )

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun createsTheChosenTaskForTheWatch() {
        viewModel.onEvent(TaskEvents.OnTaskTypeSelected(TaskTypeModel(title = "Brush teeth")))
        viewModel.onEvent(TaskEvents.AddTaskSchedule)
        verify { navigation.navigateToRoute("schedule_new_task") }

        viewModel.onEvent(TaskEvents.CreateNewTask)
        awaitMain { viewModel.state.value.refreshTaskList }

        assertTrue(viewModel.state.value.refreshTaskList)
        @Suppress("UNCHECKED_CAST")
        val stored = (runBlocking { interactor.fetchUserTasks("thing-watch") } as NetworkResult.Success<*>)
            .response as BaseResponse<List<SyncUpTaskDetail>>
        val task = stored.data!!.single()
        assertEquals("Brush teeth", task.title)
        assertEquals("thing-watch", task.thingId)
    }

    @Test
    fun aTaskWithoutANameStaysOnTheFirstStep() {
        viewModel.onEvent(TaskEvents.AddTaskSchedule)

        assertEquals(ValidationState.EMPTY_TASK_NAME, viewModel.state.value.validationState)
        verify(exactly = 0) { navigation.navigateToRoute(any()) }
    }
}
