package com.meldalio.tworld.hsi.devices.mesh_details.rename_access_point

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coEvery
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HSIRenameAccessPointViewModelTest {

    private val holder = HSIUserRouterDataHolder().apply { userRouter = UserRouter(imei = "IMEI-1", manufacturer = "sercomm") }
    private val routerCommunicationManager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
        every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
    }
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val snackBarDelegate = mockk<SnackBarDelegate>(relaxed = true)

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    private fun viewModel() = HSIRenameAccessPointViewModel(
        SavedStateHandle(mapOf("access_point_name" to "Hall", "mesh_service_id" to "MESH-7")),
        HSIAnalyticsHelper(mockk(relaxed = true), holder, mockk(relaxed = true), navigationManager, routerCommunicationManager, mockk<Application>(relaxed = true)),
        holder, snackBarDelegate, routerCommunicationManager, mockk(relaxed = true), navigationManager
    )

    @Test
    fun theEditedNameIsSentAndARenameGoesBackToTheStartButAFailureStays() {
        coEvery { routerCommunicationManager.changeWifiPassword(any(), "MESH-7", "Kitchen") } returns Resource.Success("Kitchen")
        coEvery { routerCommunicationManager.changeWifiPassword(any(), "MESH-7", "") } returns Resource.Error()

        val viewModel = viewModel()
        viewModel.onEvent(HSIRenameAccessPointEvent.OnNameChange("Kitchen"))
        viewModel.onEvent(HSIRenameAccessPointEvent.OnContinueClicked)
        verify(exactly = 1) { navigationManager.navigateToRoot() }

        viewModel.onEvent(HSIRenameAccessPointEvent.OnCrossClicked)
        viewModel.onEvent(HSIRenameAccessPointEvent.OnContinueClicked)
        verify(exactly = 1) { navigationManager.navigateToRoot() }
        verify(exactly = 2) { snackBarDelegate.showSnackBar(message = any(), leftIconRes = any(), leftIconTintType = any()) }
        assertFalse(viewModel.state.value.isLoading)
    }

    @Test
    fun theScreenStartsWithTheGivenNameSoAnUntouchedCancelLeavesWithoutTheDialog() {
        val viewModel = viewModel()
        assertEquals("Hall", viewModel.state.value.accessPointName)

        viewModel.onEvent(HSIRenameAccessPointEvent.OnCancelClicked)
        assertFalse(viewModel.state.value.isCancelDialogVisible)
        verify(exactly = 1) { navigationManager.navigateToRoot() }
    }

    @Test
    fun aBlankNameLeavesContinueDisabled() {
        val viewModel = viewModel()
        viewModel.onEvent(HSIRenameAccessPointEvent.OnNameChange("Kitchen"))
        assertTrue(viewModel.state.value.isContinueButtonEnable)

        viewModel.onEvent(HSIRenameAccessPointEvent.OnNameChange("   "))
        assertFalse(viewModel.state.value.isContinueButtonEnable)
    }
}
