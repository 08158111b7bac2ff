package com.meldalio.tworld.connect.kids_watch.school_mode

import android.app.Application
import android.content.Context
import androidx.compose.material3.SheetValue
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.connect.di.ConnectPreference
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.CreateSilentScheduleRequest
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SchoolModeViewModelTest {

    private val server = BackEndServer().start(0)
    private val repository = ConnectModule().providesKidsWatchRepository(
        SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
    )
    private val navigation = mockk<NavigationManager>(relaxed = true)
    private val viewModel = SchoolModeViewModel(
        mockk(relaxed = true), SchoolModeInteractor(repository, StandardDispatchersImpl()), SnackBarDelegate(),
        mockk(relaxed = true),
        ConnectPreference(RuntimeEnvironment.getApplication().getSharedPreferences("school", Context.MODE_PRIVATE)),
        navigation
    ).also { it.setThingId("thing-watch") }

    @After
    fun tearDown() {
        server.close()
    }

    private fun waitUntil(done: () -> Boolean) {
        awaitMain { done() }
    }

    @Test
    fun listsTheSchedulesAndSwitchesOneOnAtTheServer() {
        runBlocking {
            repository.createSilentSchedule(
                CreateSilentScheduleRequest("School", "thing-watch", "2026-12-15", "08:00:00", 360, null, null, false)
            )
        }
        viewModel.onEvent(SchoolModeEvent.GetScheduleList(mockk(relaxed = true), "thing-watch"))
        waitUntil { viewModel.state.value.scheduleList?.size == 1 }
        val schedule = viewModel.state.value.scheduleList!!.single()
        assertEquals(listOf(false), viewModel.state.value.switchStates.toList())

        viewModel.onEvent(SchoolModeEvent.UpdateSilentSchedule(0, true, schedule))
        waitUntil { viewModel.state.value.scheduleList?.single()?.active == true }

        assertEquals(listOf(true), viewModel.state.value.switchStates.toList())
        val stored = runBlocking { repository.fetchWatchSchedule("thing-watch") as NetworkResult.Success }
        assertEquals(true, stored.response.data!!.single().active)
    }

    @Test
    fun theFirstScheduleAsksAboutAutomaticSchoolModeUntilTheUserOptsOut() {
        viewModel.onEvent(SchoolModeEvent.CreateNewSchoolMode)
        assertTrue(viewModel.state.value.isAutomaticsSchoolModeDialogShowing)
        assertEquals(SheetValue.Expanded, viewModel.state.value.schoolModeBottomSheetState)

        viewModel.onEvent(SchoolModeEvent.DoNotSHowSchoolModeDialog(true))
        viewModel.onEvent(SchoolModeEvent.OnDismissSchoolModeDialog)
        viewModel.onEvent(SchoolModeEvent.CreateNewSchoolMode)

        verify { navigation.navigateToRoute("NavGraphAddNewSchoolMode/thing-watch/false") }
    }
}
