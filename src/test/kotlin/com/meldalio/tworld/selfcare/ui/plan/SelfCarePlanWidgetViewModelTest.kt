package com.meldalio.tworld.selfcare.ui.plan

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.selfcare.network.api.SelfCareApiClient
import com.meldalio.tworld.selfcare.network.api.SelfCareRepositoryImpl
import com.meldalio.tworld.selfcare.usecase.SelfCarePlanDetailsUseCase
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class SelfCarePlanWidgetViewModelTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    @Test
    fun thePlansTabLoadsTheAccountsPlansAndOpensAPlansDetails() {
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
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val vm = SelfCarePlanWidgetViewModel(
            mockk(relaxed = true), navigationManager, SelfCarePlanDetailsUseCase(languageService, repository),
            mockk(relaxed = true), repository, languageService, mockk(relaxed = true), mockk(relaxed = true),
            SelfCarePlansWidgetImpl()
        )
        awaitMain { !vm.state.value.isLoading && !vm.state.value.isUsageApiLoading }

        val plan = vm.state.value.plans.first { it.soc == "PLANA" }
        assertFalse(vm.state.value.isApiErrorFaced)
        assertEquals(true, plan.devices.isNotEmpty())
        // the line's hotspot usage is shown as hotspot, not as the plan's data
        assertEquals("12.5GB / 50GB", plan.dataUsageHotspotText)

        vm.onEvent(SelfCarePlanWidgetEvents.OnPlanDetailsClicked(plan))
        verify { navigationManager.navigateToRoute(Route.SelfCare.buildPlanDetailsRoute(planSoc = "PLANA")) }
    }
}
