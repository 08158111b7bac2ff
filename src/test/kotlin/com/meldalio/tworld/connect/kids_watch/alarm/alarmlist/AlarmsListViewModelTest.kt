package com.meldalio.tworld.connect.kids_watch.alarm.alarmlist

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.alarm.KidsWatchAlarm
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class AlarmsListViewModelTest {

    private val server = BackEndServer().start(0)
    private val interactor = AlarmsListInteractor(
        ConnectModule().providesAlarmsListRepository(
            SyncUpApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), server.baseUrl(), arrayOf(), null
            )
        ),
        mockk<LanguageService>(relaxed = true)
    )
    private val viewModel = AlarmsListViewModel(
        mockk(relaxed = true), mockk(relaxed = true), interactor, mockk<LanguageService>(relaxed = true),
        CacheManager(Cache(RuntimeEnvironment.getApplication().cacheDir, 1024 * 1024)), SnackBarDelegate()
    )

    @After
    fun tearDown() {
        server.close()
    }

    private fun waitUntil(done: () -> Boolean) {
        awaitMain { done() }
    }

    @Test
    fun listsTheWatchAlarmsAndPausesOneOnTheServer() {
        runBlocking { interactor.createNewAlarm(KidsWatchAlarm(thingId = "thing-watch", startTime = "07:30 PM", title = "Dinner")) }
        viewModel.setThingId("thing-watch")

        viewModel.onEvent(AlarmListEvent.GetAlarmList("thing-watch"))
        waitUntil { viewModel.state.value.alarmsList?.size == 1 && !viewModel.state.value.loading }
        val alarm = viewModel.state.value.alarmsList!!.single()
        assertTrue(alarm.startTime!!.startsWith("07:30"))

        viewModel.onEvent(AlarmListEvent.UpdateAlarm(false, alarm))
        waitUntil { !viewModel.state.value.isAlarmEnableToggle && !viewModel.state.value.isAlarmPauseUnpauseLoading }

        val stored = runBlocking { interactor.getAlarmsList("thing-watch") as NetworkResult.Success }.response.data!!.single()
        assertEquals(false, stored.active)
        assertEquals("Dinner", stored.title)
    }

    @Test
    fun aFailedPauseTurnsTheToggleBack() {
        viewModel.onEvent(AlarmListEvent.UpdateAlarm(true, KidsWatchAlarm(id = "alarm-gone", thingId = "thing-watch", startTime = "08:00 AM")))
        waitUntil { !viewModel.state.value.isAlarmEnableToggle }

        assertFalse(viewModel.state.value.isAlarmEnableToggle)
        assertFalse(viewModel.state.value.isAlarmPauseUnpauseLoading)
    }
}
