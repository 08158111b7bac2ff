package com.meldalio.tworld.connect.kids_watch.steps

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import io.mockk.mockk
import java.util.Calendar
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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

    @Test
    fun theOnboardingDayShowsItsStepsHourByHourAgainstTheGoal() {
        val watch = Gson().fromJson("""{"id":"thing-watch","goals":{"dailyActivityGoal":6000}}""", KidsWatch::class.java)
        val onboarding = Calendar.getInstance().apply { add(Calendar.DATE, -2) }.time

        viewModel.onEvent(KidStepEvents.GetKidsActivityDetails(onboarding, watch, "thing-watch"))
        for (round in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.state.value.isDataLoaded) break
            Thread.sleep(20)
        }

        val state = viewModel.state.value
        assertEquals(4100, state.stepsCount)
        assertEquals(6000, state.stepsGoalCount)
        assertEquals(24, state.hourlyActivityList.size)
        assertEquals(4100, state.hourlyActivityList[17].steps)
        assertEquals(3, state.graphDaysCount)
        assertEquals(false, state.showLoading)
    }
}
