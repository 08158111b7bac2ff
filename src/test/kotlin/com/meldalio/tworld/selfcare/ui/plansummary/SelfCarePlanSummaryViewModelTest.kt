package com.meldalio.tworld.selfcare.ui.plansummary

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.selfcare.network.api.SelfCareApiClient
import com.meldalio.tworld.selfcare.network.api.SelfCareRepositoryImpl
import com.meldalio.tworld.selfcare.ui.devices.SelfCareDevicesWidgetImpl
import com.meldalio.tworld.selfcare.usecase.SelfCareLineListUseCase
import com.meldalio.tworld.selfcare.usecase.SelfCarePlanSummaryUseCase
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import io.mockk.every
import io.mockk.mockk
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
class SelfCarePlanSummaryViewModelTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    private fun viewModel(soc: String): SelfCarePlanSummaryViewModel {
        val repository = SelfCareRepositoryImpl(
            SelfCareApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), server.baseUrl(), null
            ),
            StandardDispatchersImpl()
        )
        val languageService = LanguageService(
            RuntimeEnvironment.getApplication(),
            mockk(relaxed = true) { every { getTranslationDiff(any()) } returns null },
            mockk(relaxed = true), mockk(relaxed = true)
        )
        return SelfCarePlanSummaryViewModel(
            mockk(relaxed = true), SavedStateHandle(mapOf("plan_soc" to soc)), mockk(relaxed = true),
            SelfCarePlanSummaryUseCase(languageService, repository), SelfCareLineListUseCase(languageService, repository),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), SelfCareDevicesWidgetImpl()
        )
    }

    @Test
    fun aPlansSummaryShowsItsNameAndLinesAndAnUnknownPlanFailsTheScreen() {
        val vm = viewModel("PLANA")
        awaitMain { !vm.state.value.loading && !vm.state.value.areDevicesLoading }
        assertEquals("Unlimited Plus", vm.state.value.planSummaryData?.name)
        assertTrue(vm.state.value.devices!!.isNotEmpty())

        val unknown = viewModel("NONE")
        awaitMain { unknown.state.value.isCompleteScreenError }
        assertTrue(unknown.state.value.isCompleteScreenError)
    }
}
