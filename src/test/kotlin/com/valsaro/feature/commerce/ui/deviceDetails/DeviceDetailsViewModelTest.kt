package com.valsaro.feature.commerce.ui.deviceDetails

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.analytics.AddALineAnalyticManager
import com.valsaro.feature.commerce.network.CommerceApiClient
import com.valsaro.feature.commerce.network.CommerceRepository
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerceinterface.error.ErrorSnackBarHelper
import io.mockk.mockk
import io.mockk.verify
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceDetailsViewModelTest {

    private val server = BackEndServer().start(0)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val viewModel = DeviceDetailsViewModel(
        SavedStateHandle(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        navigationManager, AddALineAnalyticManager(mockk(relaxed = true)), ErrorSnackBarHelper(mockk(relaxed = true)),
        CommerceRepository(
            CommerceApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), server.baseUrl(), CacheManager(Cache(RuntimeEnvironment.getApplication().cacheDir, 1_000_000))
            )
        )
    )

    @After
    fun tearDown() = server.close()

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    @Test
    fun openedWithoutAnEidShowsNoEidError() {
        // The route's eid_value is absent: the field starts empty, with no "enter a valid EID" message.
        assertEquals("", viewModel.state.value.eidNumber.value)
        assertNull(viewModel.state.value.errorMessage)
    }

    @Test
    fun eidOfAnEsimDeviceOpensTheEsimDialogAndItsContinueCreatesTheCart() {
        viewModel.onEvent(DeviceDetailsEvent.OnEIDNumberChange("8904903200000000000000000000012"))
        assertFalse(viewModel.state.value.isConfirmButtonEnabled)
        viewModel.onEvent(DeviceDetailsEvent.OnEIDNumberChange("89049032000000000000000000000123"))
        assertTrue(viewModel.state.value.isConfirmButtonEnabled)

        viewModel.onEvent(DeviceDetailsEvent.OnValidateEidDataClicked)
        waitFor { viewModel.state.value.eSIMAlertDialog }
        assertEquals(AALJourneyType.ESIM, viewModel.state.value.aalJourneyType)

        viewModel.onEvent(DeviceDetailsEvent.OnESimAlertDialogClick)
        waitFor { viewModel.state.value.cartCreateData != null }
        val cartId = viewModel.state.value.cartCreateData!!.cartId
        verify {
            navigationManager.navigateToRoute(match { it.startsWith("your_plan?aalJourneyType=ESIM&byodActivatingOption=SAME_DEVICE&cart_id=$cartId&") })
        }
    }
}
