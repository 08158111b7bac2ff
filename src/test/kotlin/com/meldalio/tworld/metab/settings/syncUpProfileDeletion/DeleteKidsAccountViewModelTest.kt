package com.meldalio.tworld.metab.settings.syncUpProfileDeletion

import android.app.Application
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteKidsAccountViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val authProvider = mockk<AuthServiceProvider>(relaxed = true)
    private val snackBar = mockk<SnackBarDelegate>(relaxed = true)
    private val repository = mockk<IConnectRepository>()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun viewModel() = DeleteKidsAccountViewModel(
        mockk(relaxed = true), navigationManager, mockk(relaxed = true), mockk(relaxed = true), authProvider, snackBar, repository
    )

    @Test
    fun deletedProfileRefreshesTheUserAndLeavesConnect() {
        val profile = mockk<UserProfileData>()
        coEvery { repository.deleteUserProfile() } returns NetworkResult.CustomSuccess(null, 204)
        coEvery { authProvider.refreshAccessToken() } returns NetworkResult.Success(mockk<BaseResponse<Any>> { every { data } returns profile })

        viewModel().onEvent(DeleteKidsAccountEvents.OnDeleteAccountClicked)

        verify { authProvider.setUserProfile(profile) }
        verify { navigationManager.dispatchCommand(NavigationBase.clearConnect) }
        verify { snackBar.showSnackBar(message = any(), snackBarType = 0, leftIconRes = any(), duration = any()) }
    }

    @Test
    fun failedDeletionStopsLoadingAndOffersRetry() {
        coEvery { repository.deleteUserProfile() } returns NetworkResult.UnknownError(null)
        val viewModel = viewModel()

        viewModel.onEvent(DeleteKidsAccountEvents.OnDeleteAccountClicked)

        assertFalse(viewModel.currentState.isLoading)
        verify(exactly = 0) { authProvider.setUserProfile(any()) }
        verify { snackBar.showSnackBar(message = any(), snackBarType = 1, leftIconRes = any(), duration = any(), actionText = any()) }
    }
}
