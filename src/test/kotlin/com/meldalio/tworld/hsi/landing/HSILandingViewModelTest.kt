package com.meldalio.tworld.hsi.landing

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.master.RCMState
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HSILandingViewModelTest {

    private val home = gateway("SN-HOME")
    private val office = gateway("SN-OFFICE")
    private val routerState = MutableStateFlow(RCMState(listOf(home, office), isLoading = false))
    private val routerCommunicationManager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
        every { observeState() } returns routerState
    }
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val holder = HSIUserRouterDataHolder()

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    private fun viewModel(vararg args: Pair<String, Any>) = HSILandingViewModel(
        navigationManager,
        holder,
        mockk(relaxed = true),
        SavedStateHandle(mapOf(*args)),
        SnackBarDelegate(),
        routerCommunicationManager,
    )

    @Test
    fun theAskedRouterIsSelectedAndTheOverviewOpens() {
        val viewModel = viewModel("routerUniqueId" to "sn-office")

        assertEquals(office, holder.userRouter)
        assertEquals(RCMState(listOf(home, office), isLoading = false), viewModel.rcmState.value)
        verify { navigationManager.navigateWithOptions(any(), "overview") }
    }

    @Test
    fun withoutARouterIdTheFirstRouterIsSelected() {
        viewModel()

        assertEquals(home, holder.userRouter)
    }

    @Test
    fun nothingIsSelectedWhileTheRoutersAreLoading() {
        routerState.value = RCMState(emptyList(), isLoading = true)

        val viewModel = viewModel("routerUniqueId" to "SN-HOME")

        assertNull(holder.userRouter)
        assertEquals(true, viewModel.rcmState.value.isLoading)
        verify(exactly = 0) { navigationManager.navigateWithOptions(any(), any()) }

        routerState.value = RCMState(listOf(home), isLoading = false)

        assertEquals(home, holder.userRouter)
        verify { navigationManager.navigateWithOptions(any(), "overview") }
    }

    private fun gateway(serial: String) = UserRouter(
        imei = "",
        msisdn = "",
        isRGMEnabled = true,
        chServiceId = null,
        manufacturer = "Arcadyan",
        serialNumber = serial,
        model = "KVD21",
        name = "Gateway $serial",
        productClass = "",
        softwareVersion = "",
        onboardingFlag = true,
        sourceType = RouterSourceType.PROFILE,
        isFromHSILine = true,
    )
}
