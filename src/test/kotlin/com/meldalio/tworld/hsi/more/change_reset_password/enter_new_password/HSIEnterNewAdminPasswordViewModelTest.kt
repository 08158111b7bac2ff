package com.meldalio.tworld.hsi.more.change_reset_password.enter_new_password

import android.app.Application
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HSIEnterNewAdminPasswordViewModelTest {

    init {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    private fun save(result: Resource<Any>): NavigationManager {
        val manager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
            coEvery { updateRouterSettings(any(), "Gateway#2024", "admin", true) } returns result
        }
        val navigation = mockk<NavigationManager>(relaxed = true)
        val holder = HSIUserRouterDataHolder()
        val viewModel = HSIEnterNewAdminPasswordViewModel(
            HSIAnalyticsHelper(mockk(relaxed = true), holder, mockk(relaxed = true), mockk(relaxed = true), manager, mockk<Application>(relaxed = true)),
            holder, navigation, manager, mockk { every { validatePassword(any(), any()) } returns null }
        )
        viewModel.onEvent(HSIEnterNewAdminPasswordEvent.OnAdminPasswordChange("Gateway#2024"))
        viewModel.onEvent(HSIEnterNewAdminPasswordEvent.OnSaveButtonClicked)
        return navigation
    }

    @Test
    fun aSavedPasswordOpensTheSuccessScreen() {
        val navigation = save(Resource.Success(Unit))
        verify { navigation.navigateToRoute("password_change_success") }
    }

    @Test
    fun aRefusedPasswordOpensTheErrorScreen() {
        val navigation = save(Resource.Error())
        verify { navigation.navigateToRoute("password_change_error") }
    }
}
