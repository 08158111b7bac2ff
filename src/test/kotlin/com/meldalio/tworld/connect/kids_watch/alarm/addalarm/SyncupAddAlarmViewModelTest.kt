package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.connect.kids_watch.alarm.alarmlist.AlarmsListInteractor
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import io.mockk.every
import io.mockk.mockk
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
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncupAddAlarmViewModelTest {

    private val server = BackEndServer().start(0)
    private val languageService = mockk<LanguageService>(relaxed = true).also { service ->
        every { service.getTranslationWithArgs(any(), *anyVararg()) } answers {
            if (firstArg<Int>() == R.string.alarms_list_time_pm) "PM" else "AM"
        }
    }
    private val interactor = AlarmsListInteractor(
        ConnectModule().providesAlarmsListRepository(
            SyncUpApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), server.baseUrl(), arrayOf(), null
            )
        ),
        languageService
    )
    private val viewModel = SyncupAddAlarmViewModel(
        mockk(relaxed = true), SavedStateHandle(mapOf("thing_id" to "thing-watch", "isNew" to true)), languageService,
        interactor, mockk(relaxed = true), SnackBarDelegate(),
        CacheManager(Cache(RuntimeEnvironment.getApplication().cacheDir, 1024 * 1024))
    )

    @After
    fun tearDown() {
        server.close()
    }

    private fun storedAlarms() = runBlocking { interactor.getAlarmsList("thing-watch") as NetworkResult.Success }.response.data!!

    @Test
    fun savesANewAlarmAtThePickedTime() {
        viewModel.onEvent(SyncupAddAlarmScreenEvent.ConfirmButtonClickFromTimePickerDialog(19, 5, false))
        viewModel.onEvent(SyncupAddAlarmScreenEvent.OnAlarmTitleModified("Dinner"))
        assertEquals("07:05 PM", viewModel.state.value.alarm.startTime)

        viewModel.onEvent(SyncupAddAlarmScreenEvent.OnSaveNewAlarmClicked)
        awaitMain { viewModel.state.value.isBackPressed }

        val stored = storedAlarms().single()
        assertEquals("Dinner", stored.title)
        assertEquals("19:05:00", stored.startTime)
        assertEquals(true, stored.active)
    }

    @Test
    fun aRepeatingAlarmWithoutDaysIsNotSent() {
        viewModel.onEvent(SyncupAddAlarmScreenEvent.OnRepeatAlarmToggled(true))
        viewModel.onEvent(SyncupAddAlarmScreenEvent.OnSaveNewAlarmClicked)

        assertTrue(viewModel.state.value.showError)
        assertTrue(storedAlarms().isEmpty())
    }
}
