package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleSchoolSharedViewModelTest {

    private val server = BackEndServer().start(0)
    private val repository = ConnectModule().providesKidsWatchRepository(
        SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
    )
    private val viewModel = ScheduleSchoolSharedViewModel(
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        SavedStateHandle(mapOf("thing_id" to "thing-watch")), SnackBarDelegate(),
        ScheduleSchoolModeInteractor(repository, StandardDispatchersImpl())
    )

    @After
    fun tearDown() {
        server.close()
    }

    private fun schedules() = runBlocking {
        (repository.fetchWatchSchedule("thing-watch") as NetworkResult.Success).response.data.orEmpty()
    }

    @Test
    fun savesAOneTimeSchoolScheduleAtTheServer() {
        viewModel.onEvent(ScheduleSchoolEvents.OnScheduleTypeChanged(ScheduleSchoolType.ONE_TIME))
        viewModel.onEvent(ScheduleSchoolEvents.OnSchoolTitleNameChanged("Maple School"))
        viewModel.onEvent(ScheduleSchoolEvents.CreateNewSchool)
        awaitMain { viewModel.state.value.refreshSchoolList }

        assertTrue(viewModel.state.value.refreshSchoolList)
        val stored = schedules().single()
        assertEquals("Maple School", stored.title)
        assertEquals(60, stored.duration)
    }

    @Test
    fun anEmptyNameIsRefusedAndNothingIsSent() {
        viewModel.onEvent(ScheduleSchoolEvents.OnScheduleTypeChanged(ScheduleSchoolType.ONE_TIME))
        viewModel.onEvent(ScheduleSchoolEvents.CreateNewSchool)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ValidationState.EMPTY_SCHOOL_NAME, viewModel.state.value.validationState)
        assertEquals(emptyList<Any>(), schedules())
    }
}
