package com.meldalio.tworld.connect.kids_watch.steps

import android.app.Application
import com.google.gson.Gson
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.CreateOnboardingRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.DailyActivityItem
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import io.mockk.mockk
import java.util.Date
import kotlinx.coroutines.runBlocking
import java.util.Calendar
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KidStepViewModelTest {

    private val server = BackEndServer().start(0)
    private val repository = ConnectModule().providesKidsWatchRepository(
        SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
    )
    private val viewModel = KidStepViewModel(
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        KidStepInteractor(repository, StandardDispatchersImpl()), SnackBarDelegate()
    )

    @After
    fun tearDown() {
        server.close()
    }

    private fun waitUntil(done: () -> Boolean) {
        awaitMain { done() }
    }

    @Test
    fun theOnboardingDayShowsItsStepsHourByHourAgainstTheGoal() {
        val watch = Gson().fromJson("""{"id":"thing-watch","goals":{"dailyActivityGoal":6000}}""", KidsWatch::class.java)
        val onboarding = Calendar.getInstance().apply { add(Calendar.DATE, -2) }.time

        viewModel.onEvent(KidStepEvents.GetKidsActivityDetails(onboarding, watch, "thing-watch"))
        waitUntil { viewModel.state.value.isDataLoaded }

        val state = viewModel.state.value
        assertEquals(4100, state.stepsCount)
        assertEquals(6000, state.stepsGoalCount)
        assertEquals(24, state.hourlyActivityList.size)
        assertEquals(4100, state.hourlyActivityList[17].steps)
        assertEquals(3, state.graphDaysCount)
        assertEquals(false, state.showLoading)
    }

    @Test
    fun aNewDailyGoalIsStoredForTheWatchAndRatesTheDayAgain() {
        val created = runBlocking {
            SyncUpApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), server.baseUrl(), arrayOf(), null
            ).apiService.createKidsWatch(CreateOnboardingRequest("Mia", null, relation = null, birthdate = null, coppa = null))
                as NetworkResult.Success
        }.response.data!!
        viewModel.onEvent(KidStepEvents.GetKidsActivityDetails(Date(), created, created.id))
        waitUntil { viewModel.state.value.isDataLoaded }
        assertEquals(6000, viewModel.state.value.stepsGoalCount)

        viewModel.updateKidsGoal(8000)
        waitUntil { viewModel.state.value.stepsGoalCount == 8000 }

        assertEquals(8000, viewModel.state.value.stepsGoalCount)
        val stored = runBlocking { repository.getKidsWatchDetails(created.id) as NetworkResult.Success }
        assertEquals(8000, stored.response.data!!.goals.dailyActivityGoal)
    }

    @Test
    fun aWeekStartingBeforeTheFirstRecordedDayIsPaddedDayByDay() {
        val weekStart = Calendar.getInstance().apply { add(Calendar.DATE, -20) }
        fun day(offset: Int) = DateUtils.formatIsoDateTime(
            (weekStart.clone() as Calendar).apply { add(Calendar.DATE, offset) }.time
        )
        val recorded = arrayListOf<DailyActivityItem>()
        (3..9).forEach {
            recorded.add(DailyActivityItem(date = day(it), hourlyActivity = null, secondsAppliedToGoal = 0, steps = 1000, dailyGoal = null))
        }

        val week = KidStepUtil.getDailyRange(6, recorded, weekStart)!!

        assertEquals((0..6).map { day(it) }, week.map { it.date })
        assertEquals(listOf(0, 0, 0, 1000, 1000, 1000, 1000), week.map { it.steps })
    }
}
