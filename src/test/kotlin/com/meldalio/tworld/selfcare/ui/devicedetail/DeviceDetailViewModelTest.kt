package com.meldalio.tworld.selfcare.ui.devicedetail

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.selfcare.network.api.SelfCareApiClient
import com.meldalio.tworld.selfcare.network.api.SelfCareRepositoryImpl
import com.meldalio.tworld.selfcare.usecase.SelfCareDeviceDetailsUseCase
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
class DeviceDetailViewModelTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    private fun viewModel(msisdn: String): DeviceDetailViewModel {
        val dispatchers = StandardDispatchersImpl()
        val repository = SelfCareRepositoryImpl(
            SelfCareApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), server.baseUrl(), null
            ),
            dispatchers
        )
        val languageService = LanguageService(
            RuntimeEnvironment.getApplication(),
            mockk(relaxed = true) { every { getTranslationDiff(any()) } returns null },
            mockk(relaxed = true), mockk(relaxed = true)
        )
        return DeviceDetailViewModel(
            mockk(relaxed = true), SavedStateHandle(mapOf("msisdn" to msisdn)), mockk(relaxed = true),
            SelfCareDeviceDetailsUseCase(languageService, repository, dispatchers, mockk(relaxed = true)),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true)
        )
    }

    @Test
    fun aLinesDetailsLoadAndAnUnknownLineShowsTheError() {
        val vm = viewModel("5550100001")
        awaitMain { !vm.state.value.loading }
        assertEquals("5550100001", vm.state.value.deviceDetailsData?.phoneNumber)

        val unknown = viewModel("5550109999")
        awaitMain { !unknown.state.value.loading }
        assertTrue(unknown.state.value.apiErrorOccurred)
    }
}
