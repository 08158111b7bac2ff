package com.meldalio.tworld.selfcare.ui.devices

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.selfcare.network.api.SelfCareApiClient
import com.meldalio.tworld.selfcare.network.api.SelfCareRepositoryImpl
import com.meldalio.tworld.selfcare.usecase.SelfCareDevicesUseCase
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.OkHttpClient
import org.junit.After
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
class SelfCareDevicesViewModelTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    @Test
    fun theDevicesTabListsTheAccountsLinesAndOpensALinesDetails() {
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
        val vm = SelfCareDevicesViewModel(
            mockk(relaxed = true), SelfCareDevicesUseCase(languageService, repository, mockk(relaxed = true) { every { cmsRepository.getCmsConfig() } returns null }),
            SelfCareDevicesWidgetImpl(), navigationManager, mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true) { every { observeUpgradeEligibleLines() } returns emptyFlow() }
        )
        awaitMain { vm.state.value.devicesData != null }

        assertFalse(vm.state.value.isApiErrorFaced)
        val (section, lines) = vm.state.value.devicesData!!.entries.first()
        vm.onEvent(SelfCareDevicesEvents.OnDeviceItemClicked(section, lines.first(), false))
        verify { navigationManager.navigateToRoute(Route.SelfCare.buildDeviceDetailsRoute(lines.first().msisdn)) }
    }
}
