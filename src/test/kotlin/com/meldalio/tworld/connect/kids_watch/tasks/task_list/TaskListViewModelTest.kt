package com.meldalio.tworld.connect.kids_watch.tasks.task_list

import android.app.Application
import android.net.Uri
import com.google.gson.Gson
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.kids_watch.tasks.data.SyncUpTaskInteractor
import com.meldalio.tworld.connect.kids_watch.tasks.data.SyncUpTaskRepository
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.SyncUpTaskDetail
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskListViewModelTest {

    private lateinit var server: BackEndServer
    private lateinit var interactor: SyncUpTaskInteractor

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        val apiClient = SyncUpApiClient(
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(),
            server.baseUrl(),
            arrayOf(),
            null
        )
        interactor = SyncUpTaskInteractor(SyncUpTaskRepository(apiClient), StandardDispatchersImpl())
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun waitUntil(done: () -> Boolean) {
        awaitMain { done() }
    }

    @Test
    fun listsTheWatchTasksAndPausesOneOnTheServer() {
        runBlocking {
            val created = interactor.createNewTask(
                SyncUpTaskDetail(thingId = "thing-watch", title = "Brush teeth", message = "Well done", active = true)
            )
            assertTrue(created is NetworkResult.Success<*>)
        }
        val viewModel = TaskListViewModel(
            mockk<IAnalyticsHelper>(relaxed = true),
            mockk<NavigationManager>(relaxed = true),
            interactor,
            mockk<LanguageService>(relaxed = true),
            SnackBarDelegate()
        )
        viewModel.thingId = "thing-watch"

        viewModel.onEvent(TaskListEvents.FetchUserTasks)
        waitUntil { viewModel.state.value.taskList.isNotEmpty() && !viewModel.state.value.isLoading }
        val task = viewModel.state.value.taskList.single()
        assertEquals("Brush teeth", task.title)
        assertEquals(listOf(true), viewModel.activeStates.toList())

        viewModel.onEvent(TaskListEvents.OnPauseTaskToggleChanged(task, false, 0))
        waitUntil { viewModel.state.value.taskList.singleOrNull()?.active == false }

        assertFalse(viewModel.state.value.taskList.single().active)
        assertEquals(listOf(false), viewModel.activeStates.toList())
        @Suppress("UNCHECKED_CAST")
        val stored = (runBlocking { interactor.fetchUserTasks("thing-watch") } as NetworkResult.Success<*>)
            .response as BaseResponse<List<SyncUpTaskDetail>>
        assertFalse(stored.data!!.single().active)
    }

    @Test
    fun openingATaskWhoseTitleHasASlashHandsTheWholeTaskToTheEditScreen() {
        val navigation = mockk<NavigationManager>(relaxed = true)
        val viewModel = TaskListViewModel(
            mockk<IAnalyticsHelper>(relaxed = true),
            navigation,
            interactor,
            mockk<LanguageService>(relaxed = true),
            SnackBarDelegate()
        )
        viewModel.thingId = "thing-watch"
        val task = SyncUpTaskDetail(thingId = "thing-watch", title = "Feed the cat / dog", message = "Well done", active = true)

        viewModel.onEvent(TaskListEvents.OnTaskSelected(task))

        val route = slot<String>()
        verify { navigation.navigateToRoute(capture(route)) }
        // As the nav controller reads the route's segments.
        val segments = Uri.parse("android-app://androidx.navigation/" + route.captured).pathSegments
        assertEquals(listOf("edit_task", "thing-watch"), segments.dropLast(1))
        assertEquals(task, Gson().fromJson(segments.last(), SyncUpTaskDetail::class.java))
    }
}
